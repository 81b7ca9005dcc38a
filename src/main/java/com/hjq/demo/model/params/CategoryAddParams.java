/*
 * Values for a new category: cashbook code and id, image code, name, parent code and name, and
 * type. cashbookTypeId is an Integer, so it stays null rather than 0 when no id is given, and the
 * rest are Strings.
 */
package com.hjq.demo.model.params;

public class CategoryAddParams {

    private String cashbookTypeCode;
    private Integer cashbookTypeId;
    private String imgCode;
    private String name;
    private String parentCode;
    private String parentName;
    private String type;

    public void setCashbookTypeCode(String cashbookTypeCode) {
        this.cashbookTypeCode = cashbookTypeCode;
    }

    public void setCashbookTypeId(Integer cashbookTypeId) {
        this.cashbookTypeId = cashbookTypeId;
    }

    public void setImgCode(String imgCode) {
        this.imgCode = imgCode;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setParentCode(String parentCode) {
        this.parentCode = parentCode;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }

    public void setType(String type) {
        this.type = type;
    }
}
