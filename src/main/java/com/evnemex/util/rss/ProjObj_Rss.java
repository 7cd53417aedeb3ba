/*
 * Holds shared constants for the RSS screens. These are key strings for passing an XML resource
 * id, feed link, image mode, latest title and icon between components, and a broadcast action
 * name. Each feed address is paired with an int image mode as read by PcWorldRssParser. Mode
 * fields without an initializer hold 0, so enclosures are ignored for those feeds. The mode fields
 * are non-final statics, so other code can change them at runtime.
 */
package com.evnemex.util.rss;

public class ProjObj_Rss {

    public static String TAG_XML_RES_ID = "XmlResId";
    public static String TAG_SERVICE_LINK = "TagServiceLink";
    public static String TAG_IS_IMAGE = "IsImage";
    public static String TAG_LATEST_TITLE = "LatestTitle";
    public static String TAG_INT_IV_ICON="IntIvIcon";

    public static String ACTION_RSS_PARSED = "com.simplerssreader.ACTION_RSS_PARSED";

public static final String SERVICE_LINK_QA = "https://app.newsloth.com/fda-gov-tw/V1tbVA.rss";
    public static int SERVICE_LINK_QA_ISIMAGE;
    public static int SERVICE_LINK_EY_ISIMAGE = 0;
    public static final String SERVICE_LINK_EY = "https://app.newsloth.com/fda-gov-tw/UlBUUlA.rss";
    /**
     * Mode 2 belongs to the MIX address declared further down: enclosures are read but not
     * required.
     */
    public static int SERVICE_LINK_MIX_ISIMAGE = 2;

public static final String SERVICE_LINK_ET = "https://app.newsloth.com/ettoday-net/VlBQWg.rss";
    public static int SERVICE_LINK_ET_ISIMAGE = 1;

    public static final String SERVICE_LINK_MIX = "http://www.rssmix.com/u/11763714/rss.xml";
    public static int SERVICE_LINK_UDN_ISIMAGE = 1;
    public static final String SERVICE_LINK_UDN = "https://app.newsloth.com/udn-com/UVRUUFQ.rss";

    public static int SERVICE_LINK_QA_TOOL_ISIMAGE;
    public static final String SERVICE_LINK_QA_TOOL="https://app.newsloth.com/fda-gov-tw/V1pbWw.rss";

    public static int SERVICE_LINK_QA_COSMETICS_ISIMAGE;
    public static final String SERVICE_LINK_QA_COSMETICS="https://app.newsloth.com/fda-gov-tw/V1pbWg.rss";

    public static int SERVICE_LINK_QA_DRUG_ISIMAGE;
    public static final String SERVICE_LINK_QA_DRUG = "https://app.newsloth.com/fda-gov-tw/V1pbVQ.rss";

    public static int SERVICE_LINK_QA_FOOD_ISIMAGE;
    /**
     * Holds the same address as SERVICE_LINK_QA_DRUG, so both constants fetch one feed.
     */
    public static final String SERVICE_LINK_QA_FOOD = "https://app.newsloth.com/fda-gov-tw/V1pbVQ.rss";

}
