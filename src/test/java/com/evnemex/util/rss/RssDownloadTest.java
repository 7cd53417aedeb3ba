/*
 * Drives the feed path end to end under Robolectric. RssFragmentAdd puts an RssFragment into
 * MainActivity's container, and AndroidPart then runs the started RssService, waits for its
 * download and idles the main looper so results reach PrfUsg storage, the list and toasts. Local
 * servers supply a good feed, a chunked reply cut short, and an HTML page.
 */
package com.evnemex.util.rss;

import static com.evnemex.util.rss.Feeds.item;
import static com.evnemex.util.rss.Feeds.rss;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.evnemex.ntprf.PrfUsg;
import com.evnemex.safefood.AppRunner;
import com.evnemex.safefood.MainActivity;
import com.evnemex.safefood.MainActivityTest;
import com.evnemex.safefood.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.TimeZone;

@RunWith(AppRunner.class)
public class RssDownloadTest {

    static final String MIDNIGHT = "Mon, 14 Dec 2026 00:00:00 GMT";
    MainActivity activity;

    @Before
    public void home() throws Exception {
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        activity = MainActivityTest.launch();
        // Running the services started by the launch first keeps them out of each test's own
        // runStartedServices call.
        AndroidPart.runStartedServices();
    }

    RssFragment addFeed(String url) {
        RssFragmentAdd add = new RssFragmentAdd(activity, null, url, 0, R.drawable.ic192, R.raw.et);
        add.addRssFragment();
        // The fragment transaction only executes once the main looper idles. Before that,
        // findFragmentById would not see the fragment.
        shadowOf(Looper.getMainLooper()).idle();
        return add.fragment;
    }

    @Test
    public void rssFragmentAddAddsAFeedFragmentToTheContainer() {
        RssFragment fragment = addFeed("http://feed.test/a.rss");

        assertSame(fragment, activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container));
        assertEquals("http://feed.test/a.rss", fragment.getArguments().getString(ProjObj_Rss.TAG_SERVICE_LINK));
        // The latest-title key is the tag prefix joined to the feed URL, so each feed keeps its
        // own latest title.
        assertEquals(ProjObj_Rss.TAG_LATEST_TITLE + "http://feed.test/a.rss",
                fragment.getArguments().getString(ProjObj_Rss.TAG_LATEST_TITLE));
    }

    @Test
    public void aDownloadIsStoredAndReplacesTheList() throws Exception {
        String feed = rss(item("Fresh news", "http://news.test/f", MIDNIGHT, null),
                item("Older news", "http://news.test/o", MIDNIGHT, null));
        try (Loopback server = new Loopback().serve("/feed.rss", "application/rss+xml", feed.getBytes(StandardCharsets.UTF_8))) {
            String url = server.url("/feed.rss");
            RssFragment fragment = addFeed(url);
            AndroidPart.runStartedServices();

            PrfUsg stored = new PrfUsg(activity);
            // The stored value is the served body with a trailing newline, and the latest title
            // comes from the first item.
            assertEquals(feed + "\n", stored.readSingleStrVar(url));
            assertEquals("Fresh news-2026/12/14", stored.readSingleStrVar(ProjObj_Rss.TAG_LATEST_TITLE + url));
            assertEquals(2, fragment.listView.getAdapter().getCount());
            assertEquals("Older news-2026/12/14", ((RssItem) fragment.listView.getAdapter().getItem(1)).getTitle());
        }
    }

    @Test
    public void aDownloadCutShortIsNotStored() throws Exception {
        // A raw socket with a backlog of 1 serves the single connection, and lets the reply end
        // without the chunked encoding's final zero-length chunk.
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            new Thread(() -> {
                try (Socket connection = server.accept()) {
                    // The request is read once and not parsed before the reply is written.
                    connection.getInputStream().read(new byte[4096]);
                    // The chunk size f is hex for 15, the byte length of the chunk data. Closing
                    // the socket then cuts the stream before the terminating chunk.
                    connection.getOutputStream().write(("HTTP/1.1 200 OK\r\nTransfer-Encoding: chunked\r\n\r\n"
                            + "f\r\n<rss><channel>\n\r\n").getBytes(StandardCharsets.UTF_8));
                } catch (IOException ignored) {
                }
            }).start();
            String url = "http://127.0.0.1:" + server.getLocalPort() + "/feed.rss";
            addFeed(url);
            AndroidPart.runStartedServices();

            // An empty string here means the partial body was not kept under the URL key.
            assertEquals("", new PrfUsg(activity).readSingleStrVar(url));
        }
    }

    @Test
    public void aFeedThatDoesNotParseEndsInTheErrorToast() throws Exception {
        // The page comes back with status 200, so the download itself succeeds and only the parse
        // fails, which shows as the toast.
        try (Loopback server = new Loopback().serve("/bad.rss", "text/html", "<html>moved</html>".getBytes(StandardCharsets.UTF_8))) {
            addFeed(server.url("/bad.rss"));
            AndroidPart.runStartedServices();

            assertEquals("An error occurred while downloading the rss feed.", ShadowToast.getTextOfLatestToast());
        }
    }
}
