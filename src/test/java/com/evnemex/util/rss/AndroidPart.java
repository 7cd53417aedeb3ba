package com.evnemex.util.rss;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Android's part, which Robolectric only records: runs each service the app started through the
 * real RssService, waits for its download, and delivers the broadcasts.
 */
public class AndroidPart {

    public static List<RssService> runStartedServices() throws InterruptedException {
        List<RssService> services = new ArrayList<>();
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            RssService service = Robolectric.buildIntentService(RssService.class, intent).create().handleIntent().get();
            service.tGet.join(10000);
            shadowOf(getMainLooper()).idle();
            services.add(service);
        }
        return services;
    }

    /**
     * Idles the main looper until the condition holds, for at most ten seconds.
     */
    public static void idleUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(getMainLooper()).idle();
        }
    }
}
