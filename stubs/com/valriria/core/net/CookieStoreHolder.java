/*
 * Stand-in for the outside library's cookie holder, which can't be had here: one shared cookie
 * store for the app, handing on to the JDK's CookieManager.
 */
package com.valriria.core.net;

import java.net.CookieManager;
import java.net.CookieStore;

public class CookieStoreHolder {

    private static final CookieManager cookieManager = new CookieManager();

    public static CookieStore getCookieStore() {
        return cookieManager.getCookieStore();
    }
}
