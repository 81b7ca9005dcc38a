/*
 * Per-platform totals row for a multi-type list: commission and principal as strings, an image
 * code, a name, a record count and an exception count. Implementing MultiItemEntity lets a
 * multi-type adapter choose the row layout from getItemType.
 */
package com.hjq.demo.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class WzCheckPlatformSummary implements MultiItemEntity {

    private String commission;
    private String imgCode;
    private String name;
    private String principal;
    private int count;
    private int exceptionCount;

    @Override
    public int getItemType() {
        // Always 1, the same value WzPlatformSummary returns, so an adapter keyed on item type
        // treats both classes as one kind of row.
        return 1;
    }

    public String getCommission() {
        return commission;
    }

    public void setCommission(String commission) {
        this.commission = commission;
    }

    public String getImgCode() {
        return imgCode;
    }

    public void setImgCode(String imgCode) {
        this.imgCode = imgCode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPrincipal() {
        return principal;
    }

    public void setPrincipal(String principal) {
        this.principal = principal;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    /**
     * exceptionCount can be set but has no getter here, so it cannot be read back through this
     * class.
     */
    public void setExceptionCount(int exceptionCount) {
        this.exceptionCount = exceptionCount;
    }
}
