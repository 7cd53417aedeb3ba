/*
 * Launches the main screen under Robolectric with network permissions granted and analytics in
 * dry-run mode, then checks that a feed stored in preferences shows up as titled rows in the home
 * list. The other screen tests reuse the static launch, controller and rowTitle helpers.
 * controller has to grant permissions and switch analytics before setup, because setup drives the
 * activity through its lifecycle straight away.
 */
package com.evnemex.safefood;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.evnemex.ntprf.PrfUsg;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.evnemex.util.rss.AndroidPart;
import com.evnemex.util.rss.ProjObj_Rss;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.TimeZone;

import static com.evnemex.util.rss.Feeds.item;
import static com.evnemex.util.rss.Feeds.rss;

@RunWith(AppRunner.class)
public class MainActivityTest {

    @Before
    public void utc() {
        // Fixes the default zone to UTC so the midnight GMT publication dates keep their calendar
        // day in the row titles. In a zone behind GMT, the same items would show the previous day.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
    }

    /**
     * Starts MainActivity as the launcher does, the manifest's normal permissions granted as at
     * install; analytics runs dry, logging each hit instead of sending it.
     */
    public static MainActivity launch() {
        return controller().get();
    }

    public static ActivityController<MainActivity> controller() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE);
        GoogleAnalytics.getInstance(RuntimeEnvironment.getApplication()).setDryRun(true);
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        // setup() runs create, start, post-create, resume and visible in that order, so the
        // returned controller already holds an activity on screen.
        return Robolectric.buildActivity(MainActivity.class, launcher).setup();
    }

    public static String rowTitle(MainActivity activity, int row) {
        ListAdapter adapter = activity.maov.fragNews.listView.getAdapter();
        // Passes no recycled view, so the adapter builds a fresh row and the title is read without
        // the list needing a layout pass.
        View view = adapter.getView(row, null, activity.maov.fragNews.listView);
        return ((TextView) view.findViewById(R.id.itemTitle)).getText().toString();
    }

    @Test
    public void homeShowsTheStoredEtFeed() throws Exception {
        // The feed is stored under the ET service link before launch, so the home feed can read it
        // from preferences as soon as the activity starts.
        new PrfUsg(RuntimeEnvironment.getApplication()).writeSingleStringVar(ProjObj_Rss.SERVICE_LINK_ET, rss(
                item("Oil recall", "http://news.test/1", "Mon, 14 Dec 2026 00:00:00 GMT", "http://127.0.0.1:1/1.png"),
                item("Egg check", "http://news.test/2", "Tue, 15 Dec 2026 00:00:00 GMT", "http://127.0.0.1:1/2.png")));

        MainActivity activity = launch();
        // Runs any services the launch started before the list is checked.
        AndroidPart.runStartedServices();

        assertEquals("TagFocusHome", activity.flagFocus);
        assertEquals(View.VISIBLE, activity.rlMain.getVisibility());
        assertEquals(2, activity.maov.fragNews.listView.getAdapter().getCount());
        // Each row title is the item title, a hyphen, then the date as year/month/day.
        assertEquals("Oil recall-2026/12/14", rowTitle(activity, 0));
        assertEquals("Egg check-2026/12/15", rowTitle(activity, 1));
    }
}
