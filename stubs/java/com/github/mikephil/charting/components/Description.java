package com.github.mikephil.charting.components;

/**
 * Stand-in for MPAndroidChart: the description text of a chart (none is drawn; the project turns it off).
 */
public class Description extends ComponentBase {
}
