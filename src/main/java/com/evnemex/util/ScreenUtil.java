/*
 * Converts dp to pixels by multiplying by the display density and rounding half up, so 10 dp at
 * density 2.625 gives 26.
 */
package com.evnemex.util;

import android.app.Activity;

public class ScreenUtil {
    public static int dpToPx(Activity actSource, int dp) {
        float density = actSource.getResources().getDisplayMetrics().density;
        int px=(int) (dp * density + 0.5f);
        return px;
    }

}
