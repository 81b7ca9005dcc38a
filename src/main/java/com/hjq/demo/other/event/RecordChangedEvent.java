/*
 * Extends SectionItemHolderEvent with a no-argument constructor and one that sets the inherited
 * section item, title and description fields.
 */
package com.hjq.demo.other.event;

import com.hjq.demo.entity.MainNormalSectionItem;

/**
 *    desc   : 记录变更事件
 */
public class RecordChangedEvent extends SectionItemHolderEvent {

    public RecordChangedEvent() {
    }

    public RecordChangedEvent(MainNormalSectionItem sectionItem, String title, String description) {
        this.sectionItem = sectionItem;
        this.title = title;
        this.description = description;
    }
}
