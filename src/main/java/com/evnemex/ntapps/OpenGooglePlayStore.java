package com.evnemex.ntapps;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class OpenGooglePlayStore {

    /**
     * Opens the package's page in the store app, or on the web when no app handles market links.
     */
    public static void openGooglePlayStore(Context ctx, String strPackageName) {
        try {
            ctx.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + strPackageName)));
        } catch (ActivityNotFoundException e) {
            ctx.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + strPackageName)));
        }
    }
}
