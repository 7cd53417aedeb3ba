/*
 * Drives the main screen through its navigation drawer, options menu, back key and lifecycle. Each
 * test checks which panel is visible, which URL the web view loaded, which activity was started or
 * which dialog appeared. Each test gets a fresh activity from MainActivityTest.controller in
 * launch. The helpers pick, back and settle advance the main looper by hand, because the drawer
 * slide and any posted work run only when the test idles it. Each call to started consumes one
 * started intent, so every check reads the intent fired by the action just before it.
 */
package com.evnemex.safefood;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.evnemex.ntad.NtAdActivity;
import com.evnemex.ntapps.NtAppsActivity;
import com.evnemex.util.rss.AndroidPart;
import com.evnemex.util.rss.RssFragment;
import com.google.android.material.navigation.NavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

@RunWith(AppRunner.class)
public class MainScreenTest {

    /**
     * Kept so tests can recreate, pause or stop the same activity instance.
     */
    ActivityController<MainActivity> controller;
    MainActivity activity;
    DrawerLayout drawer;

    @Before
    public void launch() {
        controller = MainActivityTest.controller();
        activity = controller.get();
        drawer = activity.findViewById(R.id.drawer_layout);
    }

    /**
     * Android's frames, which Robolectric doesn't draw here: each moves the drawer's slide on.
     */
    void settle() {
        // Sixty 16 ms steps advance about 960 ms of looper time, and openDrawer's assertion relies
        // on that being enough for the slide. computeScroll applies each step of the drawer's
        // scroller, since no frame is drawn.
        for (int frame = 0; frame < 60; frame++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(16));
            drawer.computeScroll();
        }
    }

    void openDrawer() {
        drawer.openDrawer(GravityCompat.START);
        settle();
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
    }

    void pick(int item) {
        // Items are picked from an open drawer, so the check after settle proves the pick also
        // closed it.
        openDrawer();
        ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
        settle();
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
    }

    void back() {
        // Only the key-down event is sent, so the tests rely on the activity acting on it alone.
        // Idling then lets any dialog or finish it posts take effect.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        shadowOf(getMainLooper()).idle();
    }

    String loaded() {
        // The URL most recently passed to the activity's web view, as recorded by its Robolectric
        // shadow.
        return shadowOf(activity.wv).getLastLoadedUrl();
    }

    Intent started() {
        // getNextStartedActivity removes the intent it returns, so a second call yields the next
        // intent or null.
        return shadowOf(activity).getNextStartedActivity();
    }

    static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void eachDrawerItemShowsItsPageOrStartsItsScreenAndClosesTheDrawer() {
        pick(R.id.nav_map);
        assertEquals(View.VISIBLE, activity.rlWebView.getVisibility());
        assertEquals("https://www.taiwan.net.tw/m1.aspx?sNo=0001040", loaded());
        // The market item loads into the same web view as the map, and only the fixed prefix of
        // its link is checked.
        pick(R.id.nav_market);
        assertTrue(loaded().startsWith("https://www.google.com/maps/d/viewer?mid="));
        pick(R.id.nav_develop);
        assertEquals(View.VISIBLE, activity.rlKnowledge.getVisibility());
        pick(R.id.nav_news);
        assertEquals(View.VISIBLE, activity.rlMain.getVisibility());
        assertEquals(View.GONE, activity.rlKnowledge.getVisibility());

        // From here on, each item starts another activity instead of changing a panel.
        pick(R.id.nav_qa);
        assertEquals(ActivityRssQa.class.getName(), started().getComponent().getClassName());
        pick(R.id.nav_napps);
        assertEquals(NtAppsActivity.class.getName(), started().getComponent().getClassName());
        pick(R.id.nav_googleplay);
        assertEquals("market://details?id=com.evnemex.safefood", started().getDataString());
        pick(R.id.nav_share);
        // The share item starts a chooser-style intent, and the text to share travels inside its
        // wrapped EXTRA_INTENT.
        Intent share = started().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("分享好用APP-台灣食品安全,由此下載 https://play.google.com/store/apps/details?id=com.evnemex.safefood",
                share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void aKnowledgeChildOpensItsWikipediaPageAndBackReturnsToTheList() {
        pick(R.id.nav_develop);
        ExpandableListAdapter groups = activity.expandableListView.getExpandableListAdapter();
        assertEquals(3, groups.getGroupCount());
        assertEquals("▼食安法規 ", groups.getGroup(1));
        assertEquals("食安法(Wiki)", groups.getChild(1, 0));

        activity.expandableListView.expandGroup(0);
        // With group 0 expanded, group 0 sits at flat position 0 and its children at 1, 2 and so
        // on. Flat position 2 is therefore the second child of group 0, which should load the
        // event page.
        activity.expandableListView.performItemClick(null, 2, 0);
        assertEquals(View.VISIBLE, activity.rlWebView.getVisibility());
        assertEquals(ProjObj_SF.URL_ADDRESS_2014_EVENT, loaded());

        // Back from a page opened from the knowledge list returns to that list, with its focus tag
        // restored, rather than going home.
        back();
        assertEquals("TagFocusDevelop", activity.flagFocus);
        assertEquals(View.VISIBLE, activity.rlKnowledge.getVisibility());
    }

    @Test
    public void theOptionsMenu() {
        shadowOf(activity).clickMenuItem(R.id.action_settings);
        assertEquals("感謝您愛用範例科技APP", ShadowToast.getTextOfLatestToast());
        shadowOf(activity).clickMenuItem(R.id.action_upgrade);
        assertEquals(NtAdActivity.class.getName(), started().getComponent().getClassName());
        shadowOf(activity).clickMenuItem(R.id.action_upgrade_information);
        Intent blog = started();
        assertEquals(Intent.ACTION_VIEW, blog.getAction());
        assertTrue(blog.getDataString().startsWith("http://apps-blog.example/search/label/"));

        shadowOf(activity).clickMenuItem(R.id.action_help);
        // The help text follows the panel in focus: from home it is the home help. The offline
        // line stays hidden while a network is up.
        Dialog help = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.help_home), text(help, R.id.TvHelpMessage));
        assertEquals(View.GONE, help.findViewById(R.id.TvHelpOffline).getVisibility());
        help.findViewById(R.id.BtnHelpClose).performClick();
        assertFalse(help.isShowing());

        RssFragment shown = activity.maov.fragNews;
        // Reload puts a new news fragment instance in place and brings it to resumed, rather than
        // refreshing the one already shown.
        shadowOf(activity).clickMenuItem(R.id.action_reload);
        assertNotSame(shown, activity.maov.fragNews);
        assertTrue(activity.maov.fragNews.isResumed());
    }

    @Test
    public void helpOfflineAddsTheOfflineLine() {
        pick(R.id.nav_map);
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is what makes the help dialog add its offline line in this test.
        shadowOf(cm).setActiveNetworkInfo(null);

        shadowOf(activity).clickMenuItem(R.id.action_help);

        Dialog help = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.help_map), text(help, R.id.TvHelpMessage));
        assertEquals(View.VISIBLE, help.findViewById(R.id.TvHelpOffline).getVisibility());
    }

    @Test
    public void backAtHomeAsksBeforeLeaving() {
        // At home, back opens a confirmation dialog instead of finishing, and Stay only dismisses
        // it.
        back();
        Dialog close = ShadowDialog.getLatestDialog();
        close.findViewById(R.id.BtnCloseStay).performClick();
        assertFalse(close.isShowing());
        assertFalse(activity.isFinishing());

        // A second back opens a fresh dialog, whose Leave button finishes the activity.
        back();
        ShadowDialog.getLatestDialog().findViewById(R.id.BtnCloseLeave).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backElsewhereClosesAnOpenDrawerThenRestartsTheScreen() {
        pick(R.id.nav_market);
        openDrawer();
        // With the drawer open, the first back only closes it, and settle lets the slide finish
        // before the check.
        back();
        settle();
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertFalse(activity.isFinishing());

        // The second back starts MainActivity again with the market focus tag as the
        // TagFocusPrevious extra, and finishes this instance.
        back();
        Intent restart = started();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        assertEquals("TagFocusMarket", restart.getStringExtra("TagFocusPrevious"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void fiveSecondsAfterResumeTheHomePageIsBackWithTheChosenFeed() throws Exception {
        // Choosing a feed first lets the test show that the return home keeps that same fragment
        // instead of making a new one.
        activity.maov.btnUdn.performClick();
        RssFragment udn = activity.maov.fragNews;
        pick(R.id.nav_develop);
        assertEquals(View.VISIBLE, activity.rlKnowledge.getVisibility());

        // Advances the looper until the delayed return sets the focus back to home.
        AndroidPart.idleUntil(() -> activity.flagFocus.equals("TagFocusHome"));

        assertEquals(View.VISIBLE, activity.rlMain.getVisibility());
        assertEquals(View.GONE, activity.rlKnowledge.getVisibility());
        assertSame(udn, activity.maov.fragNews);
        // The chosen feed button keeps its top padding at the activity's 30 dp pixel value.
        assertEquals(activity.maov.int30DpAsPx, activity.maov.btnUdn.getPaddingTop());
    }

    @Test
    public void afterARotationTheFeedButtonsReplaceTheRestoredFeed() {
        // recreate destroys and rebuilds the activity as a rotation does, so the fragment manager
        // comes back holding the restored feed fragment.
        controller.recreate();
        activity = controller.get();

        activity.maov.btnUdn.performClick();
        activity.maov.btnEt.performClick();

        // Exactly one fragment is left, so the feed buttons must replace the restored fragment
        // rather than add one beside it.
        assertEquals(List.of(activity.maov.fragNews), activity.getSupportFragmentManager().getFragments());
    }

    @Test
    public void noReturnHomeOnceTheScreenIsLeft() throws Exception {
        pick(R.id.nav_qa);
        Object fragments = activity.getSupportFragmentManager().getFragments();
        // Once the state is saved, committing fragment transactions is not allowed, so any late
        // swap after leaving the screen would show up here.
        controller.pause().stop().saveInstanceState(new Bundle());

        // Waits past the five-second return delay before draining the main looper.
        Thread.sleep(5500);
        shadowOf(getMainLooper()).idle();

        assertEquals(fragments, activity.getSupportFragmentManager().getFragments());
    }

    @Test
    public void aPageSendsItsEventToTheTracker() throws Exception {
        pick(R.id.nav_market);

        // In dry-run mode, hits are only logged under the GAv4 tag, so the wait polls those logs
        // until the market label appears.
        AndroidPart.idleUntil(() -> ShadowLog.getLogsForTag("GAv4").stream().anyMatch(log -> log.msg.contains("el=sf_market")));

        // The ui category and the sf_market label must appear in the same logged hit.
        assertTrue(ShadowLog.getLogsForTag("GAv4").stream().anyMatch(log -> log.msg.contains("ec=ui") && log.msg.contains("el=sf_market")));
    }
}
