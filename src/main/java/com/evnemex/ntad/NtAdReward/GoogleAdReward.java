/*
 * Initializes the Mobile Ads SDK with the app id, then loads a rewarded video ad and shows it when
 * a button is clicked. The constructor must run first because it fills the static ad field that
 * the other methods use, and the static button must be assigned before showVideoButtonInit.
 */
package com.evnemex.ntad.NtAdReward;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.evnemex.ntad.R;

public class GoogleAdReward {
    Context ctx = null;
    public static RewardedVideoAd rewardedVideoAd;
    public static Button showVideoButton;

    public GoogleAdReward(Context ctxInput) {
        ctx = ctxInput;

        MobileAds.initialize(ctxInput, ctxInput.getResources().getString(R.string.APP_ID));

        // The field is static, so each new instance replaces the ad object that all instances
        // share.
        rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(ctx);

        Log.i("LOG_AP", "GoogleAdReward pkg name:" + ctx.getPackageName());
    }

    public void showVideoButtonInit() {
        showVideoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showRewardedVideo();
            }
        });
    }

    public void loadRewardedVideoAd() {
        // An ad that is already loaded is kept rather than requested again.
        if (!rewardedVideoAd.isLoaded()) {
            rewardedVideoAd.loadAd(ctx.getResources().getString(R.string.AD_UNIT_ID),
                    new AdRequest.Builder().build());
        }
    }

    public void showRewardedVideo() {
        // A click that comes before loading finishes does nothing.
        if (rewardedVideoAd.isLoaded()) {
            rewardedVideoAd.show();
        }
    }
}
