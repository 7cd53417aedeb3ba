package com.evnemex.util.rss;

import java.io.Serializable;

/**
 * One feed entry as PcWorldRssParser builds it. Serializable, since RssService broadcasts lists of
 * them in an Intent extra.
 */
public class RssItem implements Serializable {

    private final String title;
    private final String link;
    private final String image;

    public RssItem(String title, String link, String image) {
        this.title = title;
        this.link = link;
        this.image = image;
    }

    public String getTitle() {
        return title;
    }

    public String getLink() {
        return link;
    }

    /**
     * The enclosure url, or null when the item has none.
     */
    public String getImage() {
        return image;
    }
}
