package com.evnemex.util.VersionCheckDaily;

import android.os.AsyncTask;
import android.util.Log;

import com.evnemex.util.PreferenceUsage;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

import java.io.IOException;

/**
 * Reads the package's store page and stores the online version it shows under
 * CheckVersion.TAG_APP_LATEST_VER. A page that can't be read, or shows no version, stores nothing.
 */
public class GetVersionCode extends AsyncTask<Void, Void, String> {

    private final PreferenceUsage pref;
    private final String strAppDomainName;

    public GetVersionCode(PreferenceUsage pref, String strAppDomainName) {
        this.pref = pref;
        this.strAppDomainName = strAppDomainName;
    }

    @Override
    protected String doInBackground(Void... voids) {
        String strVer = null;
        try {
            Document doc = Jsoup.connect("https://play.google.com/store/apps/details?id=" + strAppDomainName + "&hl=en")
                    .timeout(30000)
                    .referrer("http://www.google.com")
                    .get();
            // the version is the text beside the "Current Version" label
            for (Element label : doc.getElementsContainingOwnText("Current Version")) {
                for (Element sibling : label.siblingElements()) {
                    strVer = sibling.text();
                }
            }
        } catch (IOException e) {
            Log.w("LOG_APPVER", "store page not read: " + e);
        }
        return strVer;
    }

    @Override
    protected void onPostExecute(String strOnlineVer) {
        if (strOnlineVer != null && strOnlineVer.length() > 0) {
            pref.writeSingleStringVar(CheckVersion.TAG_APP_LATEST_VER, strOnlineVer);
        }
    }
}
