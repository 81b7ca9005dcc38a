/*
 * One row of a sectioned list. A header row, built with the three-argument constructor, carries
 * the group title and the group's item list. A content row wraps a single item and leaves the list
 * null.
 */
package com.hjq.demo.widget.section;

import com.chad.library.adapter.base.entity.SectionEntity;
import com.hjq.demo.entity.AssertAccountItem;

import java.util.List;

/**
 *    desc   : 资产账户的分组：标题行带着这一组的全部条目，内容行是其中一条
 */
public final class AssertSection extends SectionEntity<AssertAccountItem> {

    /** 这一组的全部条目，只有标题行有 */
    private List<AssertAccountItem> mList;

    public AssertSection(boolean isHeader, String header, List<AssertAccountItem> list) {
        super(isHeader, header);
        mList = list;
    }

    public AssertSection(AssertAccountItem item) {
        super(item);
    }

    public List<AssertAccountItem> getList() {
        return mList;
    }
}
