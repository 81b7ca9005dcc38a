/*
 * Expandable platform row at the top of a two-level list. It holds the platform totals plus a list
 * of MainNormalSectionItem children that is created on first use. Through IExpandable, an
 * expandable adapter reads getLevel, isExpanded and getSubItems to decide whether to show the
 * children, and calls setExpanded when the row is toggled. Children are added one at a time with
 * addSubItem.
 */
package com.hjq.demo.entity;

import com.chad.library.adapter.base.entity.IExpandable;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

public class WzPlatformSummary implements MultiItemEntity, IExpandable<MainNormalSectionItem> {

    private String commission;
    private int count;
    private int exceptionCount;
    private String imgCode;
    private String name;
    private String principal;
    /**
     * Stays null until the first addSubItem, so getSubItems returns null, not an empty list, for a
     * platform with no children.
     */
    private List<MainNormalSectionItem> subItems;
    /**
     * Starts false, so each row begins collapsed.
     */
    private boolean expanded;

    public void addSubItem(MainNormalSectionItem subItem) {
        // The list is created lazily, so rows that never get children allocate no list.
        if (subItems == null) {
            subItems = new ArrayList<>();
        }
        subItems.add(subItem);
    }
    
    /** A platform row is the top level of the list. */
    @Override
    public int getLevel() {
        return 0;
    }
    
    @Override
    public int getItemType() {
        // Same constant as WzCheckPlatformSummary, so both row classes report one item type.
        return 1;
    }

    public String getCommission() {
        return commission;
    }

    public void setCommission(String commission) {
        this.commission = commission;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getExceptionCount() {
        return exceptionCount;
    }

    public void setExceptionCount(int exceptionCount) {
        this.exceptionCount = exceptionCount;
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

    /**
     * Returns the stored list itself, so a caller that changes it changes this row's children.
     */
    public List<MainNormalSectionItem> getSubItems() {
        return subItems;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }
}
