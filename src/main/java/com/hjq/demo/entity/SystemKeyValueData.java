/*
 * Carries one integer setting, vipEnable, through a plain getter and setter; it reads 0 until set.
 */
package com.hjq.demo.entity;

public class SystemKeyValueData {

    private int vipEnable;

    public int getVipEnable() {
        return vipEnable;
    }

    public void setVipEnable(int vipEnable) {
        this.vipEnable = vipEnable;
    }
}
