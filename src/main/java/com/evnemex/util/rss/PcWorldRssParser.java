/*
 * Turns an RSS stream into RssItem entries by walking every start tag with a pull parser and
 * collecting title, link, pubDate and, in some modes, the enclosure url. parse opens the parser on
 * the stream, closes the stream however it ends, and hands off to readFeed. readFeed builds an
 * item as soon as all the fields its mode needs are set, then clears them for the next one. The
 * isImage mode chosen at construction decides which fields are needed, and readDate turns dates it
 * can parse into yyyy/MM/dd text.
 */
package com.evnemex.util.rss;

import android.util.Log;
import android.util.Xml;

import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;


public class PcWorldRssParser implements RssParser {

    /**
     * A null namespace in require matches an element in any namespace.
     */
    private final String ns = null;
    private static final String TAG_RSS = "rss";
    private static final String TAG_TITLE = "title";
    private static final String TAG_LINK = "link";
    private static final String TAG_IMAGE = "enclosure";
    private static final String TAG_DATE = "pubDate";
    /**
     * Mode 0 ignores enclosures, mode 1 reads them and needs one per item, and mode 2 reads them
     * but does not wait for one. Any other value emits no items, since neither branch in readFeed
     * matches it.
     */
    private int isImage = 0;



    public PcWorldRssParser(int isImageInput) {
        isImage = isImageInput;
    }


    /**
     * With namespace processing off, tag names are compared as written. nextTag moves to the root
     * element, so readFeed's require sees it, and a root other than rss throws
     * XmlPullParserException.
     */
    public List<RssItem> parse(InputStream in) throws XmlPullParserException, IOException {
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
            parser.setInput(in, null);
            parser.nextTag();
            return readFeed(parser);
        } finally {
            in.close();
        }
    }


    private List<RssItem> readFeed(XmlPullParser parser) throws XmlPullParserException, IOException {
        String strTitle = null;
        String strLink = null;
        String strDate = null;
        String src = null;

        List<RssItem> items = new ArrayList<>();
        parser.require(XmlPullParser.START_TAG, ns, TAG_RSS);

        // the first pubDate in the feed is skipped
        int flag = 1;

        while (parser.next() != XmlPullParser.END_DOCUMENT) {
            if (parser.getEventType() != XmlPullParser.START_TAG) {
                continue;
            }
            String name = parser.getName();
            // Later tags overwrite earlier values, so the channel's own title and link are
            // replaced by the first item's before that item's date completes the set.
            if (name.equals(TAG_TITLE)) {
                strTitle = readTitle(parser);
            } else if (name.equals(TAG_LINK)) {
                strLink = readLink(parser);
            } else if (name.equals(TAG_IMAGE)) {
                if ((isImage == 1) || (isImage == 2)) {
                    src = readImageAttr(parser);
                }
            } else if (name.equals(TAG_DATE)) {
                if (flag == 0) {
                    strDate = readDate(parser);
                } else {
                    flag = 0;
                }
            }

            // The check runs after every start tag, not at the end of an item. In mode 2, an
            // enclosure arriving after the item's date is therefore not part of that item but
            // stays in src for the next one.
            if(isImage==1){
                if ((strTitle != null) && (strLink != null) && (strDate != null) && (src != null)) {
                    // Title "A" and date "D" give the displayed title "A-D"; the link and image
                    // url pass through unchanged.
                    RssItem item = new RssItem((strTitle + "-" + strDate), strLink, src);
                    // A title over 100 characters drops the item, but the fields are still cleared
                    // below so they don't carry into the next item.
                    if(checkTitleLength(strTitle)) {
                        items.add(item);
                    }
                    strTitle = null;
                    strLink = null;
                    strDate = null;
                    src = null;
                }
            }else if((isImage==0)||(isImage==2)){
                if ((strTitle != null) && (strLink != null) && (strDate != null)) {
                    RssItem item = new RssItem((strTitle + "-" + strDate), strLink, src);
                    if(checkTitleLength(strTitle)) {
                        items.add(item);
                    }
                    strTitle = null;
                    strLink = null;
                    strDate = null;
                    src = null;
                }
            }
        }
        return items;
    }

    private String readLink(XmlPullParser parser) throws XmlPullParserException, IOException {
        parser.require(XmlPullParser.START_TAG, ns, TAG_LINK);
        String link = readText(parser);
        parser.require(XmlPullParser.END_TAG, ns, TAG_LINK);
        return link;
    }

    private String readLinkImage(XmlPullParser parser) throws XmlPullParserException, IOException{
        parser.require(XmlPullParser.START_TAG, ns, TAG_IMAGE);
        String image = readText(parser);
        parser.require(XmlPullParser.END_TAG, ns, TAG_IMAGE);
        return image;
    }

    private String readTitle(XmlPullParser parser) throws XmlPullParserException, IOException {
        parser.require(XmlPullParser.START_TAG, ns, TAG_TITLE);
        String title = readText(parser);
        parser.require(XmlPullParser.END_TAG, ns, TAG_TITLE);
        return title;
    }

    private String readDate(XmlPullParser parser) throws XmlPullParserException, IOException {
        parser.require(XmlPullParser.START_TAG, ns, TAG_DATE);
        String date = readText(parser);
        // Only the first matching rewrite is applied. The parse pattern in dateTransfer has no
        // time field, so removing "00:00:00" is what lets a midnight GMT stamp match it.
        if (date.contains("00:00:00 GMT")) {
            date = date.replace("00:00:00 GMT", "GMT");
        } else if (date.contains("+0800")) {
            date = date.replace("+0800", "UTC+8");
        } else if (date.contains("+0000")) {
            date = date.replace("+0000", "UTC");
        }
        parser.require(XmlPullParser.END_TAG, ns, TAG_DATE);
        date = dateTransfer(date);
        return date;
    }

    /**
     * An empty element returns "" with the parser already on its end tag. After text, nextTag
     * moves to the end tag, so the caller's END_TAG require passes either way.
     */
    private String readText(XmlPullParser parser) throws IOException, XmlPullParserException {
        String result = "";
        if (parser.next() == XmlPullParser.TEXT) {
            result = parser.getText();
            parser.nextTag();
        }
        return result;
    }

    /**
     * Reads the url attribute while on the start tag, giving null when it is absent, so mode 1
     * keeps waiting. nextTag then moves to the end tag of a self-closing enclosure.
     */
    private String readImageAttr(XmlPullParser parser) throws IOException, XmlPullParserException {
        String image = parser.getAttributeValue(ns, "url");
        parser.nextTag();
        return image;
    }



    private Boolean checkTitleLength(String strTitle ){
        if(strTitle.length()>100){
            Log.i("LOG_RS","Title to long:"+strTitle );
            return false;
        }
        return true;
    }

    /**
     * A failed parse prints the stack trace and returns the input text as is. A successful one is
     * formatted in the default time zone, so the day shown can differ from the day in the feed's
     * own zone.
     */
    private String dateTransfer(String strDateEng){

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
        Date date;

        try {
            date = new SimpleDateFormat("EEE, dd MMM yyyy Z", Locale.ENGLISH).parse(strDateEng);

        } catch (Exception e) {
            e.printStackTrace();
            return strDateEng;
        }
        return sdf.format(date);
    }
}
