/*
 * Reads the boolean stored under TAG_IS_PREMIUM through PrfUsg, defaulting to false when unset.
 * The instance form reuses a given or newly built PrfUsg, while the static form builds one on each
 * call.
 */
package com.evnemex.ntad.NtAdIab;

import android.content.Context;

import com.evnemex.ntprf.PrfUsg;

public class IsPremiumSetup {
    //取得SKU是否為付費版 TagIsPremium

    public static final String TAG_IS_PREMIUM = "TagIsPremium";
    PrfUsg pu;
    public IsPremiumSetup(PrfUsg puInput){
        pu = puInput;
    }

    public IsPremiumSetup(Context ctx){
        pu = new PrfUsg(ctx);
    }

    public boolean getIsPreminumSetup(){
        boolean result = pu.readSingleBoolVar(TAG_IS_PREMIUM, false);
        return result;
    }

    public static boolean getIsPreminumSetup(Context ctx){
        PrfUsg pu = new PrfUsg(ctx);
        boolean result = pu.readSingleBoolVar(TAG_IS_PREMIUM, false);
        return result;
    }
}
