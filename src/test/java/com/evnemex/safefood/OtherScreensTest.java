/*
 * Checks the blog screen, the related-apps list and the upgrade screen, each built on its own with
 * Robolectric. The blog test runs the online case first, then removes the active network before
 * building a second activity. The id and string helpers look resources up by name, which lets one
 * loop cover every app code.
 */
package com.evnemex.safefood;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.Button;

import com.evnemex.ntad.NtAdActivity;
import com.evnemex.ntad.NtAdReward.GoogleAdReward;
import com.evnemex.ntapps.NtAppsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(AppRunner.class)
public class OtherScreensTest {

    @Test
    public void blogLoadsOnlineAndShowsTheOfflineTextWithoutANetwork() {
        ActivityBlog online = Robolectric.buildActivity(ActivityBlog.class).setup().get();
        assertEquals(online.strBlog, shadowOf(online.wvBlog).getLastLoadedUrl());
        assertEquals(View.GONE, online.tvBlog.getVisibility());
        // The blog's help shows the version-info text in the same dialog layout the main screen
        // uses.
        shadowOf(online).clickMenuItem(R.id.action_help);
        assertEquals(online.getString(R.string.help_ver_info), MainScreenTest.text(ShadowDialog.getLatestDialog(), R.id.TvHelpMessage));
        // Reload finishes the blog activity and starts a new one of the same class.
        shadowOf(online).clickMenuItem(R.id.action_reload);
        assertTrue(online.isFinishing());
        assertEquals(ActivityBlog.class.getName(), shadowOf(online).getNextStartedActivity().getComponent().getClassName());

        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Only the activity built after this line sees no network; the first one has already
        // loaded.
        shadowOf(cm).setActiveNetworkInfo(null);
        ActivityBlog offline = Robolectric.buildActivity(ActivityBlog.class).setup().get();
        assertNull(shadowOf(offline.wvBlog).getLastLoadedUrl());
        assertEquals(View.VISIBLE, offline.tvBlog.getVisibility());
    }

    @Test
    public void eachRelatedAppOpensItsStorePageAndSharesItsLink() {
        NtAppsActivity apps = Robolectric.buildActivity(NtAppsActivity.class).setup().get();
        // Each code builds four resource names, for example Sf gives the strings link_sf and
        // title_sf and the ids IbSf and BtnRssItemShareSf. The code is lowercased for the strings
        // and kept as written for the ids.
        for (String app : "Ta Ti Tf Tr Su Tt Mo Ah Uv Sf Fi Sm Bt Mu Ct At Qr".split(" ")) {
            String link = string(apps, "link_" + app.toLowerCase());
            String title = string(apps, "title_" + app.toLowerCase());

            apps.findViewById(id(apps, "Ib" + app)).performClick();
            // Reading the store intent here also consumes it, so the share check below reads the
            // share intent and not this one.
            assertEquals("market://details?id=" + link, shadowOf(apps).getNextStartedActivity().getDataString());

            apps.findViewById(id(apps, "BtnRssItemShare" + app)).performClick();
            Intent share = shadowOf(apps).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals("分享好用APP-" + title + ",由此下載 https://play.google.com/store/apps/details?id=" + link,
                    share.getStringExtra(Intent.EXTRA_TEXT));
        }
        // The entry for this app must carry this app's own package name.
        assertEquals("com.evnemex.safefood", apps.getString(R.string.link_sf));
    }

    static int id(Context ctx, String name) {
        // getIdentifier returns 0 when no resource has that name, so findViewById returns null and
        // the click throws, failing the test.
        return ctx.getResources().getIdentifier(name, "id", ctx.getPackageName());
    }

    static String string(Context ctx, String name) {
        return ctx.getString(ctx.getResources().getIdentifier(name, "string", ctx.getPackageName()));
    }

    @Test
    public void theUpgradeButtonShowsNothingBeforeARewardedVideoHasLoaded() {
        NtAdActivity upgrade = Robolectric.buildActivity(NtAdActivity.class).setup().get();
        Button button = upgrade.findViewById(R.id.BtnShowVideo);
        // The activity hands its button to GoogleAdReward through a static field, which must hold
        // this very object.
        assertSame(button, GoogleAdReward.showVideoButton);
        assertTrue(button.hasOnClickListeners());

        button.performClick();

        // No rewarded video has loaded, and the click starts no activity.
        assertFalse(GoogleAdReward.rewardedVideoAd.isLoaded());
        assertNull(shadowOf(upgrade).getNextStartedActivity());
    }
}
