/*
 * Launches MainActivity through the shared test helper, runs the services that launch started,
 * then drains the main looper so their results reach the screen. It then prints the page in focus
 * and each home feed row title, and renders the window into a bitmap written as a PNG.
 */
package com.evnemex.safefood;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ListAdapter;

import com.evnemex.util.rss.AndroidPart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The app's start (see README): MainActivity launched as Android's launcher would, left to settle,
 * then what the home page shows is printed and its window saved as target/home.png.
 */
@RunWith(AppRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        MainActivity activity = MainActivityTest.launch();
        // Services run first, then the looper is drained, so work they posted back to the main
        // thread is handled before the page is read.
        AndroidPart.runStartedServices();
        shadowOf(getMainLooper()).idle();

        System.out.println("Page in focus: " + activity.flagFocus);
        ListAdapter rows = activity.maov.fragNews.listView.getAdapter();
        // A list that has no adapter yet counts as zero rows instead of throwing.
        int count = rows == null ? 0 : rows.getCount();
        System.out.println("Feed rows: " + count + (count == 0 ? " (the stored feed holds no items yet)" : ""));
        for (int i = 0; i < count; i++) {
            System.out.println("  " + MainActivityTest.rowTitle(activity, i));
        }

        View window = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size; the qualifiers give a 360 by 640 dp
        // screen at xhdpi, two pixels per dp, so 720 by 1280 pixels, and NATIVE graphics mode
        // makes draw paint real pixels.
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        // The path is relative to the working directory, so the target folder must already exist
        // there; try-with-resources closes the file even if compress throws.
        try (FileOutputStream out = new FileOutputStream("target/home.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/home.png");
    }
}
