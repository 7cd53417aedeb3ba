/*
 * Loads one URL into a WebView with JavaScript and built-in zoom enabled. The constructor chosen
 * sets the mode: with a ProgressBar, page progress drives the bar and hides it when loading
 * completes, and without one a plain chrome client is used. Construct the object, then call
 * webViewLoadPage to start loading.
 */
package com.evnemex.util;

import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

public class ObjectWebView {

    /**
     * Set to 1 or 2 by the constructors; webViewLoadPage does nothing for any other value.
     */
    int intObjectType = 0;
    WebView wvSource;
    ProgressBar pbSource;
    String strUrlSource;

    public ObjectWebView(WebView wvSourceInput, ProgressBar pbSourceInput, String strUrlSourceInput) {

        wvSource = wvSourceInput;
        pbSource = pbSourceInput;
        strUrlSource = strUrlSourceInput;

        intObjectType = 2;

    }

    public ObjectWebView(WebView wvSourceInput, String strUrlSourceInput) {

        wvSource = wvSourceInput;
        strUrlSource = strUrlSourceInput;

        intObjectType = 1;

    }

    public void webViewLoadPage() {

        switch (intObjectType) {

            case 1:
                webViewLoadPageType1();
                break;
            case 2:
                webViewLoadPageType2();
                break;

        }

    }

    private void webViewLoadPageType1() {

        wvSource.getSettings().setJavaScriptEnabled(true);
        wvSource.getSettings().setBuiltInZoomControls(true);

        // Shows the zoom controls right away instead of waiting for a touch.
        wvSource.invokeZoomPicker();

        // A WebViewClient with no overrides keeps clicked links inside this WebView instead of
        // handing them to a browser app.
        wvSource.setWebViewClient(new WebViewClient());
        wvSource.setWebChromeClient(new WebChromeClient());
        wvSource.loadUrl(strUrlSource);

    }

    private void webViewLoadPageType2_bk() {

        WebSettings webSettings = wvSource.getSettings();
        webSettings.setJavaScriptEnabled(true); //啟用 JavaScript
        webSettings.setAllowFileAccess(true); //啟用檔案存取
        webSettings.setGeolocationEnabled(true); //啟用地理定位

    }

    private void webViewLoadPageType2() {

        wvSource.getSettings().setJavaScriptEnabled(true);
        wvSource.getSettings().setBuiltInZoomControls(true);

        wvSource.invokeZoomPicker();

        wvSource.setWebViewClient(new WebViewClient());
        wvSource.setWebChromeClient(new WebChromeClient()
        {
            @Override
            public void onProgressChanged(WebView view, int progress) {

                pbSource.setProgress(progress);
                // The bar is visible while progress is below 100 (at 40 it shows 40%) and is GONE
                // at 100. It shows again when a later page starts loading.
                pbSource.setVisibility(progress < 100 ? ProgressBar.VISIBLE : ProgressBar.GONE);

            }
        });

        wvSource.loadUrl(strUrlSource);

    }

}
