package com.github.mikephil.charting.components;

/**
 * Stand-in for MPAndroidChart: a part of a chart that can be turned off.
 */
public abstract class ComponentBase {

    boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
