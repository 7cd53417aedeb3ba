package com.evnemex.ntad.NtAdGoogleAd;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.evnemex.ntad.R;

/**
 * Loads an interstitial as soon as it is built, and ends the app once the ad is closed or fails to
 * load.
 */
public class GoogleInterstitialAdClose {
    Context ctx;
    private InterstitialAd mInterstitialAd;
    /**
     * ctx must be an Activity, because closeApp casts it.
     */
    public GoogleInterstitialAdClose(Context ctxInput) {
        ctx = ctxInput;
        LoadInterstitialAd();
    }

    public void LoadInterstitialAd(){
        mInterstitialAd = new InterstitialAd(ctx);
        // A new InterstitialAd and listener are made on every call, so calling this again replaces
        // the earlier instance.
        mInterstitialAd.setAdUnitId(ctx.getResources().getString(R.string.interstitial_ad_unit_id));
        //開啟「廣告關閉時監聽」
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Code to be executed when an ad finishes loading.
                //當螢幕載入完廣告才顯示
                mInterstitialAd.show();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Code to be executed when an ad request fails.
                //當請求廣告失敗後才關閉App
                closeApp();
            }

            @Override
            public void onAdOpened() {
                // Code to be executed when the ad is displayed.
            }

            @Override
            public void onAdClosed() {
                // Code to be executed when the interstitial ad is closed.
                closeApp();
            }
        });
        //進行廣告載入
        requestNewInterstitial();
    }

    public void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mInterstitialAd.loadAd(adRequest);
    }

    /**
     * finishAffinity needs API 16, so older devices only finish this activity. System.exit then
     * ends the process either way.
     */
    private void closeApp(){
        // 關閉App
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            ((Activity) ctx).finishAffinity();
        } else {
            ((Activity) ctx).finish();
        }
        System.exit(0);
    }
}
