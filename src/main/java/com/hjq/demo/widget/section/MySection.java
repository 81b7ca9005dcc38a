/*
 * One row of a date-grouped list. A header row carries the title, a local flag, two totals as
 * strings and the group's item list. A content row wraps a single item.
 */
package com.hjq.demo.widget.section;

import com.chad.library.adapter.base.entity.SectionEntity;
import com.hjq.demo.entity.MainNormalSectionItem;

import java.util.List;

/**
 *    desc   : 记账记录按日期的分组：标题行带着当天的收入、支出和全部记录，内容行是其中一条
 */
public final class MySection extends SectionEntity<MainNormalSectionItem> {

    /** 是否本地数据（本地数据没有服务器算好的合计） */
    private boolean mLocal;
    /** 收入合计 */
    private String mFirstValue;
    /** 支出合计 */
    private String mSecondValue;
    /**
     * The items of this row's group; only header rows set it.
     */
    private List<MainNormalSectionItem> mList;

    public MySection(boolean isHeader, boolean isLocal, String header, String firstValue, String secondValue,
                     List<MainNormalSectionItem> list) {
        super(isHeader, header);
        mLocal = isLocal;
        mFirstValue = firstValue;
        mSecondValue = secondValue;
        mList = list;
    }

    /**
     * Content rows keep the defaults: the local flag stays false, and both totals and the list
     * stay null.
     */
    public MySection(MainNormalSectionItem item) {
        super(item);
    }

    public boolean isLocal() {
        return mLocal;
    }

    public String getFirstValue() {
        return mFirstValue;
    }

    public String getSecondValue() {
        return mSecondValue;
    }

    public List<MainNormalSectionItem> getList() {
        return mList;
    }
}
