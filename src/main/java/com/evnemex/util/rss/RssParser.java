package com.evnemex.util.rss;

import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/**
 * Turns a feed document into its items.
 */
public interface RssParser {

    List<RssItem> parse(InputStream in) throws XmlPullParserException, IOException;
}
