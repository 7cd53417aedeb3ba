/*
 * Wraps SharedPreferences for one named preferences file, opened through whichever Activity,
 * AppCompatActivity, Service or Context was passed to the constructor. Each constructor records
 * its source and an integer type code, and getNewSettings switches on that code to open the file
 * anew on every read and write. Strings, booleans and ints are stored directly, bitmaps as Base64
 * text through Base64Util, and calendars as text through DateTimeUtil. Writes use commit, so they
 * finish synchronously before returning.
 */
package com.evnemex.util;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Calendar;

public class PreferenceUsage {
    /**
     * Source for type codes 1, 4 and 7; the other sources stay null for those instances.
     */
    public Activity actPreference;
    /**
     * Source for type codes 2 and 5, and checked for null before use.
     */
    public Service srvSource;
    public String strPreferenceName;
    /**
     * Source for type codes 3 and 6.
     */
    public Context contextSource;
    public String TAG_PRE_NAME = "PRES_NAME";
    /**
     * Each constructor overwrites the initial 0.
     */
    private int intPreType = 0;  // 0:Default, 1:Activity with PRE_Name , 2: Service with PRE_NAME, 3:Context, 4:Activity without PRE_NAME, 5:Service without PRE_NAME, 6:Context without PRE_NAME, 7: AppCompatActivity

    public PreferenceUsage (Activity actPreferenceInit,String strPreferenceNameInit){
        super();
        actPreference=actPreferenceInit;
        strPreferenceName=strPreferenceNameInit;
        intPreType=1;
    }

    /**
     * Overload resolution picks this constructor over the Activity one when the argument's static
     * type is AppCompatActivity; both end up calling getSharedPreferences on the same activity.
     */
    public PreferenceUsage (AppCompatActivity acaInput,String strPreferenceNameInit){
        super();
        actPreference=acaInput;
        strPreferenceName=strPreferenceNameInit;
        intPreType=7;
    }

    public PreferenceUsage (Service srvSourceInput,String strPreferenceNameInput){
        super();
        srvSource=srvSourceInput;
        strPreferenceName=strPreferenceNameInput;
        intPreType=2;
    }

    /**
     * Activities and services are also Contexts, but this overload runs only when the argument's
     * static type is Context or another subtype that is neither Activity nor Service.
     */
    public PreferenceUsage (Context contextSourceInput,String strPreferenceNameInput){
        super();
        contextSource=contextSourceInput;
        strPreferenceName=strPreferenceNameInput;
        intPreType=3;
    }

    /**
     * Without a name, the file is ProjObj_PU.PRES_NAME as it reads at construction time.
     */
    public PreferenceUsage (Activity actPreferenceInit){
        super();
        actPreference=actPreferenceInit;
        strPreferenceName=ProjObj_PU.PRES_NAME;
        intPreType=4;
    }

    public PreferenceUsage (Service srvSourceInput){
        super();
        srvSource=srvSourceInput;
        strPreferenceName=ProjObj_PU.PRES_NAME;
        intPreType=5;
    }

    public PreferenceUsage (Context contextSourceInput){
        super();
        contextSource=contextSourceInput;
        strPreferenceName=ProjObj_PU.PRES_NAME;
        intPreType=6;
    }

    public Boolean readSingleBoolVar(String strVarName, Boolean boolDefaultVar){
        SharedPreferences objPre =  this.getNewSettings();
        Boolean boolResult=objPre.getBoolean(strVarName, boolDefaultVar);
        return boolResult;
    }

    public  String readSingleStrVar(String strVarName){
        SharedPreferences objPre =  this.getNewSettings();
        // A missing key reads as the empty string.
        String strResult=objPre.getString(strVarName, "");
        return strResult;
    }

    public String readSingleStrVar(String strVarName, String strInitValue){
        SharedPreferences objPre =  this.getNewSettings();
        String strResult=objPre.getString(strVarName, strInitValue);
        return strResult;
    }

    public Integer readSingleIntVar(String strVarName){
        SharedPreferences objPre =  this.getNewSettings();
        // A missing key reads as 0.
        Integer intResult=objPre.getInt(strVarName, 0);
        return intResult;
    }

    public Bitmap readBitmapVar(String strVarName, Context ctx, int resid){
        SharedPreferences objPre =  this.getNewSettings();
        String strResult=objPre.getString(strVarName,"");

        Bitmap bitmapResult=null;

        // A missing or empty entry falls back to decoding the drawable resource resid through ctx,
        // which gives a default image before any bitmap has been stored.
        if (strResult.length()==0)
            bitmapResult = BitmapFactory.decodeResource(ctx.getResources(), resid);
        else {
            Base64Util objBase64Util=new Base64Util();
            bitmapResult = objBase64Util.DecodeBase64ToBitmap(strResult);
        }


        return bitmapResult;
    }

    public Calendar readCalendarVar(String strVarName){
        SharedPreferences objPre =  this.getNewSettings();
        String strCalendarValue=objPre.getString(strVarName,"");

        Calendar dtResult=null;
        // An empty or missing value gives null, and a value DateTimeUtil cannot parse also gives
        // null because the exception is swallowed.
        if (strCalendarValue.length()>0){
            try {
                dtResult=DateTimeUtil.stringToCalendar(strCalendarValue);

            } catch (Exception e) {

            }
        }

        return dtResult;
    }

    public Boolean writeSingleBoolVar(String strVarName , Boolean boolVarValue) {
        Boolean boolResult = false;
        SharedPreferences settings = getNewSettings();

        // Returns false only when getNewSettings returned null; commit's own success flag is
        // ignored, so true does not confirm the disk write. The other write methods follow the
        // same rule.
        if (settings != null) {

            SharedPreferences.Editor editor = settings.edit();
            editor.putBoolean(strVarName, boolVarValue);
            editor.commit();

            boolResult = true;
        }

        return boolResult;
    }

    public Boolean writeSingleStringVar(String strVarName   , String strVarValue   ){
        Boolean boolResult=false;
        SharedPreferences settings = getNewSettings();

        if (settings!=null){

            SharedPreferences.Editor editor = settings.edit();
            editor.putString(strVarName, strVarValue);
            editor.commit();

            boolResult=true;
        }

        return boolResult;
    }

    public Boolean writeSingleIntVar(String strVarName   , Integer intVarValue   ){
        Boolean boolResult=false;
        SharedPreferences settings = getNewSettings();

        if (settings!=null){

            SharedPreferences.Editor editor = settings.edit();
            editor.putInt(strVarName, intVarValue);
            editor.commit();

            boolResult=true;
        }

        return boolResult;
    }

    public Boolean writeBitmapVar(String strVarName   , Bitmap bmpVarValue   ){
        Boolean boolResult=false;
        SharedPreferences settings = getNewSettings();

        if (settings!=null){

            SharedPreferences.Editor editor = settings.edit();

            Base64Util objBase64Util=new Base64Util();
            // The bitmap is encoded to a Base64 string so it fits in a string preference, and
            // readBitmapVar decodes it back.
            editor.putString(strVarName, objBase64Util.EncodeBitmapTobase64( bmpVarValue));
            editor.commit();

            boolResult=true;
        }

        return boolResult;
    }

    public boolean writeCalendarVar(String strVarName, Calendar calDt){

        Boolean boolResult=false;
        // Stored as the string DateTimeUtil produces, which readCalendarVar parses back.
        String strCalendarValue=DateTimeUtil.getCalendarString(calDt);
        SharedPreferences settings = getNewSettings();

        if (settings!=null){

            SharedPreferences.Editor editor = settings.edit();

            editor.putString(strVarName, strCalendarValue);
            editor.commit();

            boolResult=true;
        }

        return boolResult;
    }

    /**
     * Any exception is logged and null is returned. The default branch uses actPreference.
     */
    public SharedPreferences getNewSettings(){
        SharedPreferences sp1=null;
        try {
            // Types 1, 4 and 7 use the activity, 3 and 6 the context, and 2 and 5 the service.
            // Only the service branches check for null, so a null activity or context throws
            // inside the try and the method returns null.
            switch (intPreType) {
                case 1:
                    sp1 = actPreference.getSharedPreferences(strPreferenceName, Context.MODE_PRIVATE);
                    break;
                case 2:
                    if (srvSource!=null)
                        sp1 = srvSource.getSharedPreferences(strPreferenceName, Context.MODE_PRIVATE);
                    break;

                case 3:
                    sp1 = contextSource.getSharedPreferences(strPreferenceName, Context.MODE_PRIVATE);
                    break;

                case 4:
                    sp1 = actPreference.getSharedPreferences(strPreferenceName, Context.MODE_PRIVATE);
                    break;

                case 5:
                    if (srvSource!=null)
                        sp1 = srvSource.getSharedPreferences(strPreferenceName, Context.MODE_PRIVATE);
                    break;

                case 6:
                    sp1 = contextSource.getSharedPreferences(strPreferenceName, Context.MODE_PRIVATE);
                    break;

                case 7:
                    sp1 = actPreference.getSharedPreferences(strPreferenceName, Context.MODE_PRIVATE);
                    break;

                default:
                    sp1 = actPreference.getSharedPreferences(strPreferenceName, Context.MODE_PRIVATE);

            }
        }
        catch (Exception ex){
            Log.i("Preference", "Catch Event!!");
        }
        return sp1;
    }


}
