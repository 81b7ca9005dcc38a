/*
 * One row of a date-grouped list. A header row carries the title and every item of its group. A
 * content row wraps a single item, and getList returns null for it.
 */
package com.hjq.demo.widget.section;

import com.chad.library.adapter.base.entity.SectionEntity;
import com.hjq.demo.entity.MainNormalSectionItem;

import java.util.List;

/**
 *    desc   : 提现记录按日期的分组：标题行带着这一组的全部条目，内容行是其中一条
 */
public final class MainTxSection extends SectionEntity<MainNormalSectionItem> {

    /** 这一组的全部条目，只有标题行有 */
    private List<MainNormalSectionItem> mList;

    public MainTxSection(boolean isHeader, String header, List<MainNormalSectionItem> list) {
        super(isHeader, header);
        mList = list;
    }

    public MainTxSection(MainNormalSectionItem item) {
        super(item);
    }

    public List<MainNormalSectionItem> getList() {
        return mList;
    }
}
