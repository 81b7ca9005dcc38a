package com.github.mikephil.charting.j;

import android.graphics.Color;

/**
 * Stand-in for MPAndroidChart: the colour template helper; a(hex) turns "#rrggbb" or "rrggbb" into a colour.
 */
public class a_2 {

    public static int a(String hex) {
        int color = (int) Long.parseLong(hex.replace("#", ""), 16);
        return Color.rgb((color >> 16) & 0xFF, (color >> 8) & 0xFF, color & 0xFF);
    }
}
