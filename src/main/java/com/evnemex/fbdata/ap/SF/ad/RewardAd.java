package com.evnemex.fbdata.ap.SF.ad;

import android.content.Context;
import android.util.Log;

import com.firebase.client.Firebase;
import com.evnemex.util.DateTimeUtil;
import com.evnemex.util.PreferenceUsage;
import com.evnemex.util.ProjObj_PU;

import java.util.Calendar;

public class RewardAd {
    public static String FB_REWARD_URL = "https://reward-db.example";
    public static String FB_URL_AP_SF_REWARD_USER = FB_REWARD_URL + "/ap/SF/reward/user";
    public static String TAG = "LOG_FBA";
    public static String TAG_IS_POWER_VERSION_VALID = "IsPowerVersionValid";
    public static String TAG_SUB_COUNT = "SubCount";
    public static String TAG_SUB_DATE = "SubDate";
    public static String TAG_SUB_RECORD = "SubRecord";

    public static boolean checkIsPowerVerionValid(Context ctxInput) {
        boolean boolReturn = false;
        Calendar calSubDate = getSubDate(ctxInput);
        if (calSubDate != null) {
            boolReturn = DateTimeUtil.isCalendDateLargetThanNow(calSubDate);
        }
        return boolReturn;
    }

    public static boolean addSubRecord(String strUserid,int intSubCount){
        boolean boolReturn;
        strUserid=UserInfoData.getTransferUserId(strUserid);

        String strUserRecordPath = FB_URL_AP_SF_REWARD_USER + "/" + strUserid + "/SubRecord";
        Firebase mFireBase=new Firebase(strUserRecordPath);
        Firebase mFireBaseChild=mFireBase.child(String.valueOf(intSubCount));
        mFireBaseChild.setValue(DateTimeUtil.getNowString());
        boolReturn=false;
        return boolReturn;
    }

    public static boolean isPowerVersionValid(Context ctxInput) {
        PreferenceUsage pu = new PreferenceUsage(ctxInput, ProjObj_PU.PRES_NAME);
        return pu.readSingleBoolVar(TAG_IS_POWER_VERSION_VALID, false);
    }

    public static int getSubCount(Context ctxInput){
        int intReturn=0;
        String strCount="";
        PreferenceUsage pu = new PreferenceUsage(ctxInput, ProjObj_PU.PRES_NAME);
        strCount=pu.readSingleStrVar(TAG_SUB_COUNT,"");
        Log.i(TAG,"strCount from PU:"+strCount);
        if((strCount.length()>0)&!strCount.contains("null")){
            intReturn=Integer.parseInt(strCount);
        }
        Log.i(TAG,"intReturn from getSubCount:"+intReturn);
        return intReturn;
    }

    public static Calendar getSubDate(Context ctxInput){
        Calendar calReturn=null;
        PreferenceUsage pu = new PreferenceUsage(ctxInput, ProjObj_PU.PRES_NAME);
        calReturn=pu.readCalendarVar(TAG_SUB_DATE);

        return calReturn;
    }

    public static boolean updateIsPowerVersionValide(Context ctxInput){
        boolean boolReturn;
        boolean boolValid=checkIsPowerVerionValid(ctxInput);

        PreferenceUsage pu = new PreferenceUsage(ctxInput, ProjObj_PU.PRES_NAME);
        pu.writeSingleBoolVar(TAG_IS_POWER_VERSION_VALID,boolValid);

        boolReturn=true;
        return boolReturn;
    }

    public static boolean updateSubCount(String strUserid,int intCount){
        boolean boolReturn;
        // 更新抽獎進度。
        strUserid=UserInfoData.getTransferUserId(strUserid);

        Firebase firebaseUser=new Firebase(FB_URL_AP_SF_REWARD_USER);

        firebaseUser.child(strUserid+"/"+TAG_SUB_COUNT).setValue(intCount);
        boolReturn=false;
        return boolReturn;
    }

    public static boolean updateSubDate(String strUserid,Calendar calDatetime){
        boolean boolReturn;
        strUserid= UserInfoData.getTransferUserId(strUserid);
        Firebase firebaseUser=new Firebase(FB_URL_AP_SF_REWARD_USER);

        firebaseUser.child(strUserid+"/"+TAG_SUB_DATE).setValue(DateTimeUtil.getCalendarString(calDatetime));
        boolReturn=false;

        return boolReturn;
    }
}
