/*
 * A mutable holder for one chart row: an int drawable, a name, a count and a progress maximum.
 * Values start at 0 or null, and nothing here checks num against progressMax, so a count can
 * exceed the maximum.
 */
package com.hjq.demo.entity;

public class ChartAccountItem {

    private int drawable;
    private String name;
    private int num;
    private int progressMax;

    public int getDrawable() {
        return drawable;
    }

    public void setDrawable(int drawable) {
        this.drawable = drawable;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getProgressMax() {
        return progressMax;
    }

    public void setProgressMax(int progressMax) {
        this.progressMax = progressMax;
    }
}
