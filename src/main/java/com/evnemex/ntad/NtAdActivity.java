package com.evnemex.ntad;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.evnemex.ntad.NtAdReward.GoogleAdReward;

/**
 * The upgrade screen: its one button shows a rewarded video once one has loaded.
 */
public class NtAdActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ntad);

        GoogleAdReward googleAdReward = new GoogleAdReward(this);
        GoogleAdReward.showVideoButton = findViewById(R.id.BtnShowVideo);
        googleAdReward.showVideoButtonInit();
        googleAdReward.loadRewardedVideoAd();
    }
}
