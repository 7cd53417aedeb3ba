/*
 * Wraps one rewarded video ad. The constructor initializes MobileAds with the app ID and stores
 * the ad instance in a static field. loadRewardedVideoAd requests an ad, and the button wired by
 * showVideoButtonInit plays it once loaded. showVideoButton is static and must be assigned before
 * showVideoButtonInit runs, and each new instance overwrites the shared ad field.
 */
package com.evnemex.util.reward;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.evnemex.safefood.R;

public class GoogleAdReward {

    public static RewardedVideoAd rewardedVideoAd;
    public static Button showVideoButton;
    Context ctx = null;

    public GoogleAdReward(Context ctxInput) {
        ctx = ctxInput;

        MobileAds.initialize(ctxInput, ctxInput.getResources().getString(R.string.APP_ID));
        rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(ctx);
    }

    public void showVideoButtonInit() {
        showVideoButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                showRewardedVideo();
            }
        });
    }


    /**
     * The request is skipped while an ad is already loaded, so a ready ad is kept rather than
     * replaced.
     */
    public void loadRewardedVideoAd(){
        if (!rewardedVideoAd.isLoaded()) {
            rewardedVideoAd.loadAd(ctx.getResources().getString(R.string.AD_UNIT_ID),
                                    new AdRequest.Builder().build());
        }
    }

    /**
     * A click before loading has finished does nothing, and the user has to click again later.
     */
    private void showRewardedVideo() {
        if (rewardedVideoAd.isLoaded()) {
            rewardedVideoAd.show();
        }
    }

}
