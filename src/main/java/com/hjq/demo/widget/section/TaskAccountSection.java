/*
 * One row of a sectioned list. A header row carries a title and its group's entities. A content
 * row wraps one entity and leaves the list null.
 */
package com.hjq.demo.widget.section;

import com.chad.library.adapter.base.entity.SectionEntity;
import com.hjq.demo.entity.TaskAccountEntity;

import java.util.List;

/**
 *    desc   : 任务账号的分组：标题行带着这一组的全部条目，内容行是其中一条
 */
public final class TaskAccountSection extends SectionEntity<TaskAccountEntity> {

    /** 这一组的全部条目，只有标题行有 */
    private List<TaskAccountEntity> mList;

    public TaskAccountSection(boolean isHeader, String header, List<TaskAccountEntity> list) {
        super(isHeader, header);
        mList = list;
    }

    public TaskAccountSection(TaskAccountEntity item) {
        super(item);
    }

    public List<TaskAccountEntity> getList() {
        return mList;
    }
}
