package com.github.mikephil.charting.j;

import com.github.mikephil.charting.utils.Utils;

/**
 * Stand-in for MPAndroidChart: Utils under its obfuscated name.
 */
public class k extends Utils {
}
