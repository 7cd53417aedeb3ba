/*
 * Robolectric tests for four unrelated pieces: the reward-video button before any ad has loaded,
 * reward subscription values that go out to Firebase and come back into preferences, a WebView
 * that loads with cookies from a shared store and detaches when the page finishes, and an icon bar
 * that shows or hides icons by flag and reports clicks by index. The reward test works through
 * static fields of GoogleAdReward, so the button and the ad object are shared state rather than
 * per-instance.
 */
package com.evnemex.safefood;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.evnemex.fbdata.ap.SF.ad.RewardAd;
import com.evnemex.fbdata.ap.SF.ad.UserInfo;
import com.evnemex.util.PreferenceUsage;
import com.evnemex.util.ProjObj_PU;
import com.evnemex.util.reward.GoogleAdReward;
import com.evnemex.util.rss.AndroidPart;
import com.firebase.client.DataSnapshot;
import com.firebase.client.Firebase;
import com.firebase.client.FirebaseError;
import com.firebase.client.ValueEventListener;
import com.valriria.core.net.CookieStoreHolder;
import com.valriria.widget.CookieWebView;
import com.valriria.widget.IconBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.net.HttpCookie;
import java.net.URI;
import java.util.Calendar;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(AppRunner.class)
public class AdsDataWidgetsTest {

    final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void theRewardButtonShowsNothingBeforeAnAdHasLoaded() {
        // setup() runs the activity through create, start and resume, so the reward code gets a
        // live activity to start anything from.
        Activity activity = Robolectric.buildActivity(ActivityBlog.class).setup().get();
        GoogleAdReward reward = new GoogleAdReward(activity);
        // The button goes into the static field before showVideoButtonInit, the same order
        // NtAdActivity follows.
        GoogleAdReward.showVideoButton = new Button(activity);
        reward.showVideoButtonInit();
        reward.loadRewardedVideoAd();

        // The click comes right after the load request, while nothing has loaded, so it must start
        // no activity.
        GoogleAdReward.showVideoButton.performClick();

        assertFalse(GoogleAdReward.rewardedVideoAd.isLoaded());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void rewardDataTravelsThroughFirebaseIntoPreferences() throws Exception {
        // Reads the same preference file that RewardAd writes into, which is where the waits below
        // look for the Firebase values.
        PreferenceUsage pu = new PreferenceUsage(app, ProjObj_PU.PRES_NAME);
        new UserInfo(app, "Some.One");
        Calendar nextWeek = Calendar.getInstance();
        nextWeek.add(Calendar.DATE, 7);

        // The count and date are written remotely; the wait returns only after both have come back
        // into the local preferences.
        RewardAd.updateSubCount("Some.One", 3);
        RewardAd.updateSubDate("Some.One", nextWeek);
        // The date check uses the year of nextWeek itself, so it still holds when adding seven
        // days crosses into a new year.
        AndroidPart.idleUntil(() -> pu.readSingleStrVar(RewardAd.TAG_SUB_COUNT).equals("3")
                && pu.readSingleStrVar(RewardAd.TAG_SUB_DATE).startsWith(String.valueOf(nextWeek.get(Calendar.YEAR))));
        assertEquals(3, RewardAd.getSubCount(app));
        // Validity is recomputed from the stored date before it is read; after the date moves to
        // last week the same recompute is repeated and must turn it false.
        RewardAd.updateIsPowerVersionValide(app);
        assertTrue(RewardAd.isPowerVersionValid(app));

        Calendar lastWeek = Calendar.getInstance();
        lastWeek.add(Calendar.DATE, -7);
        // The expected text comes from the same date formatter, so the wait can compare the stored
        // string exactly.
        String lastWeekText = com.evnemex.util.DateTimeUtil.getCalendarString(lastWeek);
        RewardAd.updateSubDate("Some.One", lastWeek);
        AndroidPart.idleUntil(() -> pu.readSingleStrVar(RewardAd.TAG_SUB_DATE).equals(lastWeekText));
        RewardAd.updateIsPowerVersionValide(app);
        assertFalse(RewardAd.isPowerVersionValid(app));

        AtomicReference<Object> record = new AtomicReference<>();
        // The listener is attached before the record is written, so the first non-null value it
        // sees is the record added below, at the path expected for this user and index 1.
        new Firebase(RewardAd.FB_URL_AP_SF_REWARD_USER + "/someDOTone/SubRecord/1").addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                record.set(snapshot.getValue());
            }

            @Override
            public void onCancelled(FirebaseError error) {
            }
        });
        RewardAd.addSubRecord("Some.One", 1);
        AndroidPart.idleUntil(() -> record.get() != null);
        // The stored value must be a timestamp made of a four-digit year, two-digit month and day,
        // a space, then hours, minutes and seconds separated by colons.
        assertTrue(String.valueOf(record.get()).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
    }

    @Test
    public void cookieWebViewLoadsWithTheSharedCookiesAndLeavesWhenFinished() throws Exception {
        // Two cookies for two hosts: only the one for site.test may reach the CookieManager for
        // that page, so the expected header is exactly the session cookie.
        CookieStoreHolder.getCookieStore().add(new URI("http://site.test/"), new HttpCookie("session", "abc"));
        CookieStoreHolder.getCookieStore().add(new URI("http://other.test/"), new HttpCookie("elsewhere", "xyz"));
        Activity activity = Robolectric.buildActivity(ActivityBlog.class).setup().get();
        FrameLayout parent = new FrameLayout(activity);
        CookieWebView view = new CookieWebView(activity);
        // The view needs a parent so that its removal after the page finishes can be seen through
        // getParent.
        parent.addView(view);

        view.loadUrl("http://site.test/page");
        assertEquals("session=abc", CookieManager.getInstance().getCookie("http://site.test/page"));
        assertEquals("http://site.test/page", shadowOf(view).getLastLoadedUrl());

        // Drives the view's own WebViewClient directly, as if loading had completed.
        shadowOf(view).getWebViewClient().onPageFinished(view, "http://site.test/page");
        assertNull(view.getParent());
    }

    @Test
    public void iconBarShowsTheAllowedIconsAndReportsAClickByIndex() {
        IconBar bar = new IconBar(app, LinearLayout.HORIZONTAL);
        int[] clicked = {-1};

        // Five flags give five slots; a false flag keeps its slot but hides it, so child indexes
        // still match flag indexes.
        bar.bindIcons(new boolean[]{true, false, true, false, false}, 48, idx -> clicked[0] = idx);

        assertEquals(5, bar.getChildCount());
        assertEquals(View.VISIBLE, bar.getChildAt(0).getVisibility());
        assertEquals(View.GONE, bar.getChildAt(1).getVisibility());
        ((ViewGroup) bar.getChildAt(2)).getChildAt(0).performClick();
        assertEquals(2, clicked[0]);
    }
}
