/*
 * Wraps the app's default SharedPreferences in typed read and write helpers for booleans, strings,
 * ints, Base64-encoded bitmaps and calendar strings. Each constructor records the kind of source
 * it was given in intPreType and stores the source in one of three public fields. getNewSettings
 * later switches on that code to choose which field to pass to PreferenceManager. Every read and
 * write fetches the preferences again through getNewSettings, and every write commits
 * synchronously and returns the commit result.
 */
package com.evnemex.ntprf;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.preference.PreferenceManager;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.evnemex.prfusg.DateTimeUtil;

import java.util.Calendar;

public class PrfUsg {
    //1 "來源為Activity。",
    //2 "來源為Service。",
    //3 "來源為Context。"
    //4 "來源為AppCompatActivity。"
    private int intPreType = 0;
    /**
     * Only the field that matches the constructor used is set; the other two stay null.
     */
    public Activity actPreference;
    public Service srvSource;
    public Context contextSource;

    public PrfUsg(Activity Source){
        actPreference = Source;
        intPreType = 1;

    }
    public PrfUsg(Service Source){
        srvSource = Source;
        intPreType = 2;
    }

    public PrfUsg(Context Source){
        contextSource = Source;
        intPreType = 3;
    }

    /**
     * Java picks the most specific overload, so an AppCompatActivity argument lands here with code
     * 4, not in the Activity constructor; both constructors keep the source in actPreference.
     */
    public PrfUsg(AppCompatActivity Source){
        actPreference = Source;
        intPreType = 4;

    }
    /**
     * 讀取Boolean型別的設定參數
     *
     * @param strVarName 要讀取的參數名稱
     * @param boolDefaultVar 預設的Boolean變數
     */
    public Boolean readSingleBoolVar(String strVarName, Boolean boolDefaultVar){
        SharedPreferences settings = getNewSettings();
        return settings.getBoolean(strVarName, boolDefaultVar);
    }

    /**
     * 讀取String型別的設定參數
     *
     * @param strVarName 要讀取的參數名稱
     * @param strInitValue 預設的String變數
     */
    public String readSingleStrVar(String strVarName, String strInitValue){
        SharedPreferences settings = getNewSettings();
        return settings.getString(strVarName, strInitValue);
    }

    /**
     * 讀取String型別的設定參數
     *
     * @param strVarName 要讀取的參數名稱
     */
    public String readSingleStrVar(String strVarName){
        SharedPreferences settings = getNewSettings();
        // With no default given, an absent key reads as an empty string.
        return settings.getString(strVarName, "");
    }

    /**
     * 讀取整數型別的設定參數
     *
     * @param strVarName 要讀取的參數名稱
     * @param intInit 預設的整數變數
     */
    public Integer readSingleIntVar(String strVarName, int intInit){
        SharedPreferences settings = getNewSettings();
        return settings.getInt(strVarName, intInit);
    }

    /**
     * 讀取整數型別的設定參數
     *
     * @param strVarName 要讀取的參數名稱
     */
    public Integer readSingleIntVar(String strVarName){
        SharedPreferences settings = getNewSettings();
        // With no default given, an absent key reads as 0.
        return settings.getInt(strVarName, 0);
    }

    /**
     * 讀取Bitmap的Preference設定值
     *
     * @param strVarName 所欲存取的變數
     * @param ctx  不可為空
     * @param intDrawable 預設圖片位置
     */
    public Bitmap readBitmapVar(String strVarName, Context ctx, int intDrawable){
        // writeBitmapVar stores bitmaps as Base64 text, so the value is read back as a string.
        SharedPreferences settings = getNewSettings();

        String strBitmap  = settings.getString(strVarName, "");
        Bitmap bmpAnswer;

        // Only an absent or empty entry falls back to the drawable resource; a non-empty entry is
        // decoded as it stands, even if it holds no image data.
        if (strBitmap.length() == 0){
            bmpAnswer = BitmapFactory.decodeResource(ctx.getResources(), intDrawable);
        } else {
            Base64Util classBase64 = new Base64Util();
            bmpAnswer = classBase64.DecodeBase64ToBitmap(strBitmap);
        }
        return bmpAnswer;
    }

    /**
     * 讀取字串並轉換為Calendar
     *
     * @param strVarName 變數名稱
     * @return 無法取得時回傳null
     */
    public Calendar readCalendarVar(String strVarName){
        SharedPreferences settings = getNewSettings();
        String strCalendar  = settings.getString(strVarName, "");

        // An absent or empty entry skips parsing, and any exception thrown by
        // DateTimeUtil.stringToCalendar is swallowed, so the caller gets null in both cases.
        if (strCalendar.length()>0){
            try{
                return DateTimeUtil.stringToCalendar(strCalendar);
            }catch (Exception err){

            }
        }

        return null;
    }

    /**
     * 將Boolean存成SharedPreferences型態
     *
     * @param strVarName 所欲存取的變數
     * @return boolean 成功true，失敗false
     */
    public Boolean writeSingleBoolVar(String strVarName, Boolean boolVarValue){
        SharedPreferences settings = getNewSettings();
        Boolean boolSaved = false;
        // A null from getNewSettings skips the write, and the method returns false.
        if (settings != null){
            SharedPreferences.Editor prefsPrivateEditor = settings.edit();
            prefsPrivateEditor.putBoolean(strVarName, boolVarValue);
            // commit writes synchronously and returns false if saving to storage fails.
            boolSaved = prefsPrivateEditor.commit();
        }

        return boolSaved;
    }

    /**
     * 將String存成SharedPreferences型態
     *
     * @param strVarName 所欲存取的變數
     * @return boolean 成功true，失敗false
     */
    public Boolean writeSingleStringVar(String strVarName, String strVarValue){
        SharedPreferences settings = getNewSettings();
        Boolean boolSaved = false;
        if (settings != null){
            SharedPreferences.Editor prefsPrivateEditor = settings.edit();
            prefsPrivateEditor.putString(strVarName, strVarValue);
            boolSaved = prefsPrivateEditor.commit();
        }

        return boolSaved;
    }

    /**
     * 將整數存成SharedPreferences型態
     *
     * @param strVarName 所欲存取的變數
     * @return boolean 成功true，失敗false
     */
    public Boolean writeSingleIntVar(String strVarName, Integer intVarValue){
        SharedPreferences settings = getNewSettings();
        Boolean boolSaved = false;
        if (settings != null){
            SharedPreferences.Editor prefsPrivateEditor = settings.edit();
            prefsPrivateEditor.putInt(strVarName, intVarValue);
            boolSaved = prefsPrivateEditor.commit();
        }

        return boolSaved;
    }

    /**
     * 將BitMap存成SharedPreferences型態
     *
     * @param strVarName 所欲存取的變數
     * @return boolean 成功true，失敗false
     */
    public Boolean writeBitmapVar(String strVarName, Bitmap bmpVarValue){
        SharedPreferences settings = getNewSettings();
        Boolean boolSaved = false;
        if (settings != null){
            SharedPreferences.Editor prefsPrivateEditor = settings.edit();
            Base64Util classBase64 = new Base64Util();
            // Stores the Base64 form of the bitmap's PNG encoding at quality 100, which
            // readBitmapVar decodes back.
            prefsPrivateEditor.putString(strVarName, classBase64.EncodeBitmapTobase64(bmpVarValue));
            boolSaved = prefsPrivateEditor.commit();
        }
        return boolSaved;
    }

    /**
     * 將Calendar存成SharedPreferences型態
     *
     * @param strVarName 變數名稱
     * @param calDt 時間
     */
    public boolean writeCalendarVar(String strVarName, Calendar calDt){
        // The calendar is turned into text with DateTimeUtil.getCalendarString before the
        // preferences are fetched; readCalendarVar parses that text back with
        // DateTimeUtil.stringToCalendar.
        String strCalendar = DateTimeUtil.getCalendarString(calDt);
        boolean boolSaved = false;
        SharedPreferences settings = getNewSettings();
        if (settings != null){
            SharedPreferences.Editor prefsPrivateEditor = settings.edit();
            prefsPrivateEditor.putString(strVarName, strCalendar);
            boolSaved = prefsPrivateEditor.commit();
        }
        return boolSaved;
    }

    /**
     * Returns the default preferences for the stored source, or null if the lookup throws or a
     * Service source is null. Every branch goes through getDefaultSharedPreferences, so instances
     * built from any context of the same app share one preferences file.
     */
    public SharedPreferences getNewSettings(){
        SharedPreferences settings = null;
        try{
            switch (intPreType){
                case 1:  // 來源為Activity
                case 4:
                case 5:
                case 8:
                    settings = PreferenceManager.getDefaultSharedPreferences(actPreference);
                    break;

                case 2: // 來源為Service
                case 6:
                    if (srvSource!= null) {
                        settings = PreferenceManager.getDefaultSharedPreferences(srvSource);
                    }
                    break;

                case 3:  // 來源為Context
                case 7:
                    settings = PreferenceManager.getDefaultSharedPreferences(contextSource);
                    break;
                default:
                    // Any code not listed, including the initial 0, falls back to actPreference.
                    settings = PreferenceManager.getDefaultSharedPreferences(actPreference); // 預設是取用actPreference
                    break;
            }
        }catch (Exception err){
            // The exception is logged without its details and null is returned, which the write
            // methods turn into false.
            Log.i("Preference", "Catch Event!!");
        }
        return settings;
    }

}
