/*
 * Names categories by a list of codes under one cashbook code, category type and parent code.
 */
package com.hjq.demo.model.params;

import java.util.List;

public class CategoryResumeParams {

    private String cashbookTypeCode;
    private String categoryType;
    /**
     * Holds the caller's List itself, not a copy, so later edits to that list show here.
     */
    private List<String> codes;
    private String parentCode;

    public void setCashbookTypeCode(String cashbookTypeCode) {
        this.cashbookTypeCode = cashbookTypeCode;
    }

    public void setCategoryType(String categoryType) {
        this.categoryType = categoryType;
    }

    public void setCodes(List<String> codes) {
        this.codes = codes;
    }

    public void setParentCode(String parentCode) {
        this.parentCode = parentCode;
    }
}
