/*
 * Editable settings of one cashbook. Most String and int fields have both a getter and a setter,
 * so a caller can read back what it set, but categoryBudgetDtoList, id and typeId only have
 * setters. Money values such as budget and revenueTarget, and startDate too, are Strings, so no
 * number or date check happens here.
 */
package com.hjq.demo.model.params;

import java.util.ArrayList;

public class CashbookUpdateParams {

    private String budget;
    /**
     * An int, so it is 0 until set, unlike defaultAssetAccountName, which stays null.
     */
    private int defaultAssetAccount;
    private String defaultAssetAccountName;
    private String defaultMember;
    private String name;
    private String pageCode;
    private String pageUrl;
    private String revenueTarget;
    private String startDate;
    /**
     * A raw ArrayList, so any element type can be stored. The setter keeps the caller's list by
     * reference, so later changes by the caller show here.
     */
    private ArrayList categoryBudgetDtoList;
    /**
     * id and typeId are ints and stay 0 if never set.
     */
    private int id;
    private int typeId;

    public String getBudget() {
        return budget;
    }

    public void setBudget(String budget) {
        this.budget = budget;
    }

    public int getDefaultAssetAccount() {
        return defaultAssetAccount;
    }

    public void setDefaultAssetAccount(int defaultAssetAccount) {
        this.defaultAssetAccount = defaultAssetAccount;
    }

    public String getDefaultAssetAccountName() {
        return defaultAssetAccountName;
    }

    public void setDefaultAssetAccountName(String defaultAssetAccountName) {
        this.defaultAssetAccountName = defaultAssetAccountName;
    }

    public String getDefaultMember() {
        return defaultMember;
    }

    public void setDefaultMember(String defaultMember) {
        this.defaultMember = defaultMember;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPageCode() {
        return pageCode;
    }

    public void setPageCode(String pageCode) {
        this.pageCode = pageCode;
    }

    public String getPageUrl() {
        return pageUrl;
    }

    public void setPageUrl(String pageUrl) {
        this.pageUrl = pageUrl;
    }

    public String getRevenueTarget() {
        return revenueTarget;
    }

    public void setRevenueTarget(String revenueTarget) {
        this.revenueTarget = revenueTarget;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setCategoryBudgetDtoList(ArrayList categoryBudgetDtoList) {
        this.categoryBudgetDtoList = categoryBudgetDtoList;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }
}
