package com.hjq.demo.entity;

public class SettingBrushEntity {

    private String code;
    private boolean common;
    private int sort;

    public String getCode() {
        return code;
    }

    public boolean isCommon() {
        return common;
    }

    public void setCommon(boolean common) {
        this.common = common;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }
}
