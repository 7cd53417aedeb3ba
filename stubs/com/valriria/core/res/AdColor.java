/*
 * Stand-in for the outside library's colour table, which can't be had here: only the colour the
 * widgets use.
 */
package com.valriria.core.res;

public enum AdColor {
    endingCardBg(0xFF263238);

    private final int color;

    AdColor(int color) {
        this.color = color;
    }

    /**
     * The colour as an ARGB int.
     */
    public int getColor() {
        return color;
    }
}
