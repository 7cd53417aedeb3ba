/*
 * Package-private string constants for the food safety screens. One group holds web page
 * addresses, several of them Wikipedia articles. The other holds text keys and values that screens
 * in this package pass around, such as TAG_PAGE_SOURCE and the TAG_FOCUS_ tags. All are static
 * final and fixed when compiled, and only classes in this package can read them.
 */
package com.evnemex.safefood;

public class ProjObj_SF {

    static final String URL_VERSION = "http://app-blog.example/search/label/%E5%8F%B0%E7%81%A3%E9%A3%9F%E5%93%81%E5%AE%89%E5%85%A8APP";

    static final String URL_ADDRESS_FOODSAFETY_LAW = "https://zh.wikipedia.org/wiki/%E5%8F%B0%E6%B9%BE%E9%A3%9F%E5%93%81%E5%AE%89%E5%85%A8#%E6%B3%95%E5%88%B6%E5%8F%8A%E6%A9%9F%E6%A7%8B";

    static final String URL_ADDRESS_TW_FOODSAFETY_EVENT = "https://zh.wikipedia.org/wiki/%E5%8F%B0%E7%81%A3%E9%A3%9F%E5%93%81%E5%AE%89%E5%85%A8%E4%BA%8B%E4%BB%B6%E5%88%97%E8%A1%A8";
    static final String URL_ADDRESS_2014_EVENT = "https://zh.wikipedia.org/wiki/2014%E5%B9%B4%E5%8F%B0%E7%81%A3%E5%8A%A3%E8%B3%AA%E6%B2%B9%E5%93%81%E4%BA%8B%E4%BB%B6";
    static final String URL_ADDRESS_2013_EVENT = "https://zh.wikipedia.org/wiki/2013%E5%B9%B4%E8%87%BA%E7%81%A3%E9%A3%9F%E7%94%A8%E6%B2%B9%E6%B2%B9%E5%93%81%E4%BA%8B%E4%BB%B6";

    //食品藥物管理署
    static final String URL_ADDRESS_FDA = "https://zh.wikipedia.org/wiki/%E8%A1%9B%E7%94%9F%E7%A6%8F%E5%88%A9%E9%83%A8%E9%A3%9F%E5%93%81%E8%97%A5%E7%89%A9%E7%AE%A1%E7%90%86%E7%BD%B2";

    /**
     * PAGE_SOURCE_RSS and TAG_PAGE_SOURCE are plain strings, so editing either text changes the
     * stored value or key itself.
     */
    static final String PAGE_SOURCE_RSS = "PageSourceRss";

    static final String TAG_PAGE_SOURCE = "TagPageSource";

    static final String TAG_FOCUS_HOME = "TagFocusHome";
    static final String TAG_FOCUS_MAP = "TagFocusMap";
    static final String TAG_FOCUS_RSS = "TagFocuRss";
    static final String TAG_FOCUS_QA = "TagFocusQa";
    static final String TAG_FOCUS_PREVIOUS = "TagFocusPrevious";
    static final String TAG_FOCUS_LAW = "TagFocusLaw";
    static final String TAG_FOCUS_MARKET = "TagFocusMarket";
    static final String TAG_FOCUS_DEVELOP = "TagFocusDevelop";
    static final String TAG_FOCUS_EVENT = "TagFocusEvent";
}
