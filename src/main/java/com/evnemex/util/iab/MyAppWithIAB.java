package com.evnemex.util.iab;

import android.app.Application;

import com.evnemex.safefood.R;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

/**
 * The app's Application. It keeps the one Google Analytics tracker that the pages send their
 * events to.
 */
public class MyAppWithIAB extends Application {

    private static MyAppWithIAB instance;
    private Tracker tracker;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    /**
     * The tracker is made on first use from the running application.
     */
    public static synchronized Tracker tracker() {
        if (instance.tracker == null) {
            instance.tracker = GoogleAnalytics.getInstance(instance).newTracker(instance.getString(R.string.ga_tracking_id));
        }
        return instance.tracker;
    }
}
