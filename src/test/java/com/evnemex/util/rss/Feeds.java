package com.evnemex.util.rss;

/**
 * Small RSS 2.0 documents for the tests: a channel whose own pubDate comes first, as real feeds
 * have it, then the given items. An item's enclosure comes before its pubDate, which completes it.
 */
public class Feeds {

    public static String rss(String... items) {
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><rss version=\"2.0\"><channel><title>Feed</title>"
                + "<link>http://feed.test/</link><pubDate>Mon, 14 Dec 2026 00:00:00 GMT</pubDate>"
                + String.join("", items) + "</channel></rss>";
    }

    public static String item(String title, String link, String pubDate, String image) {
        return "<item><title>" + title + "</title><link>" + link + "</link>"
                + (image == null ? "" : "<enclosure url=\"" + image + "\" type=\"image/png\"/>")
                + "<pubDate>" + pubDate + "</pubDate></item>";
    }
}
