package com.hjq.demo.model.params;

public class CategoryResumeParams {

    private String cashbookTypeCode;
    private String categoryType;
    private String codes;
    private String parentCode;

    public void setCashbookTypeCode(String cashbookTypeCode) {
        this.cashbookTypeCode = cashbookTypeCode;
    }

    public void setCategoryType(String categoryType) {
        this.categoryType = categoryType;
    }

    public void setCodes(String codes) {
        this.codes = codes;
    }

    public void setParentCode(String parentCode) {
        this.parentCode = parentCode;
    }
}
