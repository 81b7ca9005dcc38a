/*
 * Identifies a category to delete by cashbook code, its own code, parent code and type. isSelf is
 * an int, so it reads 0 when its setter is never called.
 */
package com.hjq.demo.model.params;

public class CategoryDeleteParams {

    private String cashbookTypeCode;
    private String code;
    private int isSelf;
    private String parentCode;
    private String type;

    public void setCashbookTypeCode(String cashbookTypeCode) {
        this.cashbookTypeCode = cashbookTypeCode;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setIsSelf(int isSelf) {
        this.isSelf = isSelf;
    }

    public void setParentCode(String parentCode) {
        this.parentCode = parentCode;
    }

    public void setType(String type) {
        this.type = type;
    }
}
