/*
 * Constructors fill inherited fields; a String third argument selects the description form and an
 * Integer selects the index form.
 */
package com.hjq.demo.other.event;

import com.hjq.demo.entity.MainNormalSectionItem;

/**
 *    desc   : 记录变更事件
 */
public class RecordChangeEvent extends RecordChangedEvent {

    public RecordChangeEvent() {
    }

    public RecordChangeEvent(MainNormalSectionItem sectionItem, String title, String description) {
        this.sectionItem = sectionItem;
        this.title = title;
        this.description = description;
    }

    /**
     * Leaves description null because only index is set.
     */
    public RecordChangeEvent(MainNormalSectionItem sectionItem, String title, Integer index) {
        this.sectionItem = sectionItem;
        this.title = title;
        this.index = index;
    }
}
