/*
 * Tests the feed screens without downloading feeds: each test stores feed XML in preferences under
 * the feed's URL, launches MainActivity or ActivityRssQa, runs the services that launch or a
 * button started, and then checks list rows. The checks cover row titles with their formatted day,
 * the fallback icon, the padding that marks the selected button, the intents from clicking and
 * sharing a row, a row image downloaded from a local Loopback server and drawn with rounded
 * corners, a recycled row that must not take an earlier item's image, and the QA screen's feed
 * switch, menu and rotation.
 */
package com.evnemex.safefood;

import static com.evnemex.util.rss.Feeds.item;
import static com.evnemex.util.rss.Feeds.rss;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.evnemex.ntprf.PrfUsg;
import com.evnemex.util.rss.AndroidPart;
import com.evnemex.util.rss.Loopback;
import com.evnemex.util.rss.ProjObj_Rss;
import com.evnemex.util.rss.RssService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.util.List;
import java.util.TimeZone;

@RunWith(AppRunner.class)
public class FeedScreensTest {

    /**
     * A pub date at exactly midnight GMT lands on the same calendar day only in UTC; in any zone
     * west of GMT the formatted day would be one earlier, so the test zone is fixed below.
     */
    static final String MIDNIGHT = "Mon, 14 Dec 2026 00:00:00 GMT";

    @Before
    public void utc() {
        // Runs before every test, so the row titles' day is formatted in UTC.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
    }

    static void store(String url, String xml) {
        // The preference key is the feed URL itself and the value the whole feed XML, which is
        // where the tests expect the service to find the feed.
        new PrfUsg(RuntimeEnvironment.getApplication()).writeSingleStringVar(url, xml);
    }

    static Drawable rowIcon(ListView list, int row) {
        // A null convertView makes the adapter build a fresh row, so nothing from an earlier row
        // leaks in.
        View view = list.getAdapter().getView(row, null, list);
        return ((ImageView) view.findViewById(R.id.IvIcon)).getDrawable();
    }

    @Test
    public void aFeedButtonShowsItsStoredFeedAndIsPaddedAlone() throws Exception {
        store(ProjObj_Rss.SERVICE_LINK_EY, rss(item("Label rules", "http://news.test/ey", MIDNIGHT, null)));
        MainActivity activity = MainActivityTest.launch();
        AndroidPart.runStartedServices();

        // Services run again after the click, since choosing a feed starts a new service.
        activity.maov.btnEy.performClick();
        AndroidPart.runStartedServices();

        // The row title is the item title, a dash and the pub date formatted as year/month/day.
        assertEquals("Label rules-2026/12/14", MainActivityTest.rowTitle(activity, 0));
        // An item without an image shows the app icon ic192.
        assertEquals(R.drawable.ic192, shadowOf(rowIcon(activity.maov.fragNews.listView, 0)).getCreatedFromResId());
        // Only the chosen button is pushed down by 30 dp in pixels; the other three keep zero top
        // padding.
        assertEquals(activity.maov.int30DpAsPx, activity.maov.btnEy.getPaddingTop());
        assertEquals(0, activity.maov.btnEt.getPaddingTop());
        assertEquals(0, activity.maov.btnMix.getPaddingTop());
        assertEquals(0, activity.maov.btnUdn.getPaddingTop());
    }

    /**
     * The feed's icon shows until the row's own image has been downloaded.
     */
    static boolean downloaded(ImageView image) {
        return image.getDrawable() != null && shadowOf(image.getDrawable()).getCreatedFromResId() != R.drawable.ic192;
    }

    static byte[] redPng() {
        // A 100 by 100 solid red PNG, so its centre pixel and any cropped corner are easy to test.
        Bitmap red = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        red.compress(Bitmap.CompressFormat.PNG, 100, png);
        return png.toByteArray();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aRowOpensItsLinkSharesItAndShowsItsImageRounded() throws Exception {
        // The Loopback server serves the PNG at /red.png and is closed by try-with-resources when
        // the test ends.
        try (Loopback server = new Loopback().serve("/red.png", "image/png", redPng())) {
            store(ProjObj_Rss.SERVICE_LINK_ET, rss(item("Oil recall", "http://news.test/oil", MIDNIGHT, server.url("/red.png"))));
            MainActivity activity = MainActivityTest.launch();
            AndroidPart.runStartedServices();
            ListView list = activity.maov.fragNews.listView;
            View row = list.getAdapter().getView(0, null, list);
            ImageView image = row.findViewById(R.id.IvIcon);

            // Waits until the fallback icon has been replaced by the downloaded bitmap.
            AndroidPart.idleUntil(() -> downloaded(image));
            Bitmap shown = ((BitmapDrawable) image.getDrawable()).getBitmap();
            // The rounded-corner cut leaves pixel (0, 0) transparent while the centre pixel (50,
            // 50) keeps the image's red.
            assertEquals(Color.TRANSPARENT, shown.getPixel(0, 0));
            assertEquals(Color.RED, shown.getPixel(50, 50));

            // The title and the image both open the item's link in an ACTION_VIEW intent.
            row.findViewById(R.id.itemTitle).performClick();
            assertEquals("http://news.test/oil", shadowOf(activity).getNextStartedActivity().getDataString());
            image.performClick();
            assertEquals("http://news.test/oil", shadowOf(activity).getNextStartedActivity().getDataString());

            row.findViewById(R.id.BtnRssItemShare).performClick();
            // Sharing starts a chooser; the ACTION_SEND intent sits inside it as EXTRA_INTENT and
            // carries the row title, a space and the link.
            Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SEND, share.getAction());
            assertEquals("Oil recall-2026/12/14 http://news.test/oil", share.getStringExtra(Intent.EXTRA_TEXT));
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aRecycledRowShowsItsOwnItemNotTheEarlierItemsImage() throws Exception {
        try (Loopback server = new Loopback().serve("/red.png", "image/png", redPng())) {
            store(ProjObj_Rss.SERVICE_LINK_MIX, rss(item("Oil recall", "http://news.test/oil", MIDNIGHT, server.url("/red.png")),
                    item("Rice", "http://news.test/rice", MIDNIGHT, null)));
            MainActivity activity = MainActivityTest.launch();
            AndroidPart.runStartedServices();
            activity.maov.btnMix.performClick();
            AndroidPart.runStartedServices();
            ListView list = activity.maov.fragNews.listView;

            // The row is built for item 0, which has an image, then at once reused for item 1,
            // which has none, while item 0's download may still be running.
            View row = list.getAdapter().getView(0, null, list);
            list.getAdapter().getView(1, row, list);
            // downloads run one at a time: once a later one shows, the row's earlier one is over
            ImageView later = list.getAdapter().getView(0, null, list).findViewById(R.id.IvIcon);
            AndroidPart.idleUntil(() -> downloaded(later));

            assertTrue(downloaded(later));
            // The reused row shows item 1, so it must keep the fallback icon and not take the red
            // image that finished for item 0.
            assertEquals(R.drawable.ic192, shadowOf(((ImageView) row.findViewById(R.id.IvIcon)).getDrawable()).getCreatedFromResId());
        }
    }

    @Test
    public void qaOpensOnFoodAndCosmeticsSwitchesFeedRawCopyAndIcon() throws Exception {
        // Only the cosmetics feed is stored; the food feed is the one the screen starts with.
        store(ProjObj_Rss.SERVICE_LINK_QA_COSMETICS, rss(item("Lipstick", "http://qa.test/1", MIDNIGHT, null)));
        ActivityRssQa activity = Robolectric.buildActivity(ActivityRssQa.class).setup().get();
        // Returns the services started so far, each with its feed URL and the raw resource that
        // feed is paired with.
        List<RssService> food = AndroidPart.runStartedServices();
        assertEquals(ProjObj_Rss.SERVICE_LINK_QA_FOOD, food.get(0).strUrl);
        assertEquals(R.raw.qa_food, food.get(0).intXmlResId);

        activity.findViewById(R.id.IbCosmetics).performClick();
        // The click's work is drained on the main looper before the newly started services are
        // run.
        shadowOf(activity.getMainLooper()).idle();
        List<RssService> cosmetics = AndroidPart.runStartedServices();

        assertEquals(ProjObj_Rss.SERVICE_LINK_QA_COSMETICS, cosmetics.get(0).strUrl);
        assertEquals(R.raw.qa_cosmetics, cosmetics.get(0).intXmlResId);
        // Cosmetics rows use the cosmetics icon as their fallback, and its button alone gets the
        // 30 dp top padding.
        assertEquals(R.drawable.icon_cosmetics, shadowOf(rowIcon(activity.fragQa.listView, 0)).getCreatedFromResId());
        assertEquals(activity.int30DpAsPx, activity.findViewById(R.id.IbCosmetics).getPaddingTop());
        assertEquals(0, activity.findViewById(R.id.IbFood).getPaddingTop());

        shadowOf(activity).clickMenuItem(R.id.action_help);
        // The help item opens a dialog whose message view holds help_qa.
        assertEquals(activity.getString(R.string.help_qa), MainScreenTest.text(ShadowDialog.getLatestDialog(), R.id.TvHelpMessage));
        // Reload finishes this activity and starts a new ActivityRssQa.
        shadowOf(activity).clickMenuItem(R.id.action_reload);
        assertTrue(activity.isFinishing());
        assertEquals(ActivityRssQa.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void qaAfterARotationShowsOneFeedThatTheButtonsReplace() {
        ActivityController<ActivityRssQa> controller = Robolectric.buildActivity(ActivityRssQa.class).setup();
        // recreate stands in for a rotation: the activity is destroyed and built again with its
        // saved state.
        controller.recreate();
        ActivityRssQa activity = controller.get();
        // Only one fragment may exist after recreation, so no second feed list is stacked over the
        // restored one.
        assertEquals(1, activity.getSupportFragmentManager().getFragments().size());

        activity.findViewById(R.id.IbCosmetics).performClick();
        shadowOf(activity.getMainLooper()).idle();

        // After switching feeds, the only fragment left is the activity's current fragQa.
        assertEquals(List.of(activity.fragQa), activity.getSupportFragmentManager().getFragments());
    }
}
