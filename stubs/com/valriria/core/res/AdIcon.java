/*
 * Stand-in for the outside library's icon set, which can't be had here: each icon is a plain
 * solid circle, a different colour for each index so the icons are told apart.
 */
package com.valriria.core.res;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

public enum AdIcon {
    download;

    private static final int[] COLORS = {0xFF2E7D32, 0xFF1565C0, 0xFFEF6C00, 0xFF3949AB, 0xFF00A152};

    public Drawable getDrawable(Context ctx, int index) {
        GradientDrawable icon = new GradientDrawable();
        icon.setShape(GradientDrawable.OVAL);
        icon.setColor(COLORS[index % COLORS.length]);
        int size = (int) (48 * ctx.getResources().getDisplayMetrics().density);
        icon.setSize(size, size);
        return icon;
    }
}
