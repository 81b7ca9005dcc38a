/*
 * Mutable bean that pairs a type, a cashbook type code and id with an ordered list of CategoryItem
 * entries; the accessors read and write the fields directly.
 */
package com.hjq.demo.model.params;

import com.hjq.demo.entity.CategoryItem;

import java.util.List;

public class CategorySortParams {

    private String type;
    private String cashbookTypeCode;
    /**
     * Primitive int, so it reads 0 when never set, while the code and type strings read null.
     */
    private int cashbookTypeId;
    /**
     * The setter keeps the given list itself, so reordering that list later changes this bean.
     */
    private List<CategoryItem> subCategoryList;

    public String getCashbookTypeCode() {
        return cashbookTypeCode;
    }

    public void setCashbookTypeCode(String cashbookTypeCode) {
        this.cashbookTypeCode = cashbookTypeCode;
    }

    public int getCashbookTypeId() {
        return cashbookTypeId;
    }

    public void setCashbookTypeId(int cashbookTypeId) {
        this.cashbookTypeId = cashbookTypeId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<CategoryItem> getSubCategoryList() {
        return subCategoryList;
    }

    public void setSubCategoryList(List<CategoryItem> subCategoryList) {
        this.subCategoryList = subCategoryList;
    }
}
