package com.github.mikephil.charting.components;

/**
 * Stand-in for MPAndroidChart: the legend of a chart (none is drawn; the project turns it off and draws its own).
 */
public class Legend extends ComponentBase {
}
