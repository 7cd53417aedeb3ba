/*
 * Checks PcWorldRssParser on small feeds built by Feeds. The tests cover which items and enclosure
 * images each isImage mode keeps, that the first pubDate in a document is consumed before any
 * item, how titles gain a date suffix, which long titles are dropped, and that input that is not
 * RSS throws. Each test parses a string through StreamStringUtil, with the default time zone
 * pinned to UTC.
 */
package com.evnemex.util.rss;

import static com.evnemex.util.rss.Feeds.item;
import static com.evnemex.util.rss.Feeds.rss;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.evnemex.safefood.AppRunner;
import com.evnemex.util.StreamStringUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.List;
import java.util.TimeZone;

@RunWith(AppRunner.class)
public class PcWorldRssParserTest {

    static final String MIDNIGHT = "Mon, 14 Dec 2026 00:00:00 GMT";
    static final String WITH_IMAGE = item("Pictured", "http://news.test/1", MIDNIGHT, "http://img.test/1.png");
    static final String WITHOUT_IMAGE = item("Plain", "http://news.test/2", MIDNIGHT, null);

    @Before
    public void utc() {
        // The expected title suffixes assume UTC. In a zone west of it, midnight GMT would fall on
        // the previous day.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
    }

    /**
     * The assertions below fix the modes. 1 keeps only items with an enclosure, 0 keeps every item
     * and drops images, and 2 keeps every item and its image where present.
     */
    static List<RssItem> parse(int isImage, String xml) throws Exception {
        return new PcWorldRssParser(isImage).parse(StreamStringUtil.StringToStream(xml));
    }

    @Test
    public void isImageDecidesWhichItemsAndImagesAreKept() throws Exception {
        List<RssItem> onlyPictured = parse(1, rss(WITH_IMAGE, WITHOUT_IMAGE));
        assertEquals(1, onlyPictured.size());
        // A kept title gets a hyphen and the pubDate as year/month/day appended.
        assertEquals("Pictured-2026/12/14", onlyPictured.get(0).getTitle());
        assertEquals("http://img.test/1.png", onlyPictured.get(0).getImage());

        List<RssItem> noImages = parse(0, rss(WITH_IMAGE, WITHOUT_IMAGE));
        assertEquals(2, noImages.size());
        assertNull(noImages.get(0).getImage());

        List<RssItem> imagesWhenPresent = parse(2, rss(WITH_IMAGE, WITHOUT_IMAGE));
        assertEquals(2, imagesWhenPresent.size());
        assertEquals("http://img.test/1.png", imagesWhenPresent.get(0).getImage());
        assertEquals("http://news.test/2", imagesWhenPresent.get(1).getLink());
        assertNull(imagesWhenPresent.get(1).getImage());
    }

    @Test
    public void theFirstPubDateIsSkipped() throws Exception {
        // With no channel pubDate, the first item's pubDate is the one skipped, so that item never
        // completes and only the second one is returned.
        String withoutChannelDate = "<rss version=\"2.0\"><channel>" + WITHOUT_IMAGE
                + item("Second", "http://news.test/3", MIDNIGHT, null) + "</channel></rss>";

        List<RssItem> items = parse(0, withoutChannelDate);

        assertEquals(1, items.size());
        assertEquals("Second-2026/12/14", items.get(0).getTitle());
    }

    @Test
    public void datesAndLongTitles() throws Exception {
        // This is a 101-character title of x. Only its item is dropped, while the 100-character
        // title built from it is kept.
        String longTitle = new String(new char[101]).replace('\0', 'x');
        List<RssItem> items = parse(0, rss(
                item("Taipei time", "http://news.test/4", "Mon, 14 Dec 2026 10:30:00 +0800", null),
                item(longTitle, "http://news.test/5", MIDNIGHT, null),
                item(longTitle.substring(1), "http://news.test/6", MIDNIGHT, null)));

        assertEquals(2, items.size());
        // A pubDate with a numeric offset keeps its original text in the suffix, with the offset
        // shown as UTC+8, instead of the year/month/day form.
        assertEquals("Taipei time-Mon, 14 Dec 2026 10:30:00 UTC+8", items.get(0).getTitle());
        assertEquals("http://news.test/6", items.get(1).getLink());
    }

    @Test(expected = org.xmlpull.v1.XmlPullParserException.class)
    public void aDocumentThatIsNotRssIsRefused() throws Exception {
        parse(0, "<html><title>x</title></html>");
    }
}
