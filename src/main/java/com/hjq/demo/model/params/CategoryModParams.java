/*
 * Values for editing a category, all Strings: cashbook code, code, image code, name, parent code
 * and type. Unlike CategoryAddParams it has no cashbook id or parent name, and any setter not
 * called leaves its field null.
 */
package com.hjq.demo.model.params;

public class CategoryModParams {

    private String cashbookTypeCode;
    private String code;
    private String imgCode;
    private String name;
    private String parentCode;
    private String type;

    public void setCashbookTypeCode(String cashbookTypeCode) {
        this.cashbookTypeCode = cashbookTypeCode;
    }

    public void setCode(String code) {
        this.code = code;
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

    public void setType(String type) {
        this.type = type;
    }
}
