package com.valriria.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.valriria.core.net.CookieStoreHolder;

import java.net.HttpCookie;
import java.net.URI;

public class CookieWebView extends WebView {

    public CookieWebView(Context context) {
        super(context);
        setBackgroundColor(Color.TRANSPARENT);
        getSettings().setJavaScriptEnabled(true);
        getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        setWebViewClient(new PageFinishedClient());
        setVisibility(View.GONE);
    }

    @Override
    public void loadUrl(String url) {
        injectCookies(getContext(), url);
        // the page is loaded at zero size, so it stays unseen
        getLayoutParams().width = 0;getLayoutParams().height = 0;setVisibility(View.VISIBLE);
        super.loadUrl(url);
    }

    private void injectCookies(Context context, String url) {
        CookieSyncManager.createInstance(context);
        final CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        for (final HttpCookie cookie : CookieStoreHolder.getCookieStore().get(URI.create(url))) {
            cookieManager.setCookie(url, cookie.getName() + "=" + cookie.getValue());
            CookieSyncManager.getInstance().sync();
        }
    }

    // removes the view from its parent once the page has finished loading
    private final class PageFinishedClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (getContext() != null && view != null) {
                if (view.getParent() != null)
                    ((ViewGroup) view.getParent()).removeView(view);
            }
        }
    }
}
