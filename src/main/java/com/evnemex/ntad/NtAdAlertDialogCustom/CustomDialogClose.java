package com.evnemex.ntad.NtAdAlertDialogCustom;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.evnemex.ntad.NtAdGoogleAd.CheckIsShowad;
import com.evnemex.ntad.NtAdGoogleAd.GoogleInterstitialAdClose;
import com.evnemex.ntad.R;

/**
 * Asks whether to leave the app. Leaving goes through the interstitial ad when ads are shown and
 * the network was up; otherwise the activity just finishes. Staying closes the dialog.
 */
public class CustomDialogClose extends Dialog {

    private final Activity activity;
    private final boolean isNetworkAvailable;

    public CustomDialogClose(Activity activity, boolean isNetworkAvailable) {
        super(activity);
        this.activity = activity;
        this.isNetworkAvailable = isNetworkAvailable;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_close);

        findViewById(R.id.BtnCloseLeave).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (CheckIsShowad.checkIsShowAd(activity) && isNetworkAvailable) {
                    // shows the ad, then closes the app
                    new GoogleInterstitialAdClose(activity);
                } else {
                    activity.finish();
                }
            }
        });
        findViewById(R.id.BtnCloseStay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
