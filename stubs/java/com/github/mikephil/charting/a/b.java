package com.github.mikephil.charting.a;

import com.github.mikephil.charting.animation.Easing;

/**
 * Stand-in for MPAndroidChart: the Easing class under its obfuscated name.
 */
public class b extends Easing {
}
