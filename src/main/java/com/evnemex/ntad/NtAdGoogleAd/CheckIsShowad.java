/*
 * Reads the premium flag through IsPremiumSetup and RewardAd.isPowerVersionValid, then logs both.
 * Each of the three branches sets result to false, so the method returns false for every
 * combination of the two flags.
 */
package com.evnemex.ntad.NtAdGoogleAd;

import android.content.Context;
import android.util.Log;

import com.evnemex.fbdata.ap.SF.ad.RewardAd;
import com.evnemex.ntad.NtAdIab.IsPremiumSetup;
import com.evnemex.ntprf.PrfUsg;

public class CheckIsShowad {
    public static boolean checkIsShowAd(Context ctx){
        boolean result = false;
        PrfUsg pu = new PrfUsg(ctx);
        Boolean boolIsPower = RewardAd.isPowerVersionValid(ctx);

        IsPremiumSetup iuPremium = new IsPremiumSetup(pu);
        boolean boolIsPremium = iuPremium.getIsPreminumSetup();
        Log.i("LOG_AP" ,"boolIsPremium:" + boolIsPremium + ",isPower:" + boolIsPower);
        if (boolIsPremium == false){ //非付費版
            if (boolIsPower){
                result = false;
            }else{
                result = false;
            }
        }else{
            result = false;
        }
        return result ;
    }
}
