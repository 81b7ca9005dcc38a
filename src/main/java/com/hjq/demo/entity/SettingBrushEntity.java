/*
 * Describes one setting item with a code, name, common flag and sort value.
 */
package com.hjq.demo.entity;

import com.google.gson.annotations.SerializedName;

public class SettingBrushEntity {

    private String code;
    private String name;
    /**
     * Gson fills common from either the "common" or the "isCommon" key, so both payload spellings
     * map to one field.
     */
    @SerializedName(value = "common", alternate = {"isCommon"})
    private boolean common;
    private int sort;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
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
