/*
 * Extends CalendarTxUpdateEvent with its own title and description fields; a String third
 * constructor argument sets description, and an Integer sets the inherited index.
 */
package com.hjq.demo.other.event;

import com.hjq.demo.entity.MainNormalSectionItem;

/**
 *    desc   : 记录变更事件
 */
public class SectionItemHolderD extends CalendarTxUpdateEvent {

    public String title;
    public String description;

    public SectionItemHolderD() {
    }

    public SectionItemHolderD(MainNormalSectionItem sectionItem, String title, String description) {
        this.sectionItem = sectionItem;
        this.title = title;
        this.description = description;
    }

    /**
     * Leaves description null because only index is given.
     */
    public SectionItemHolderD(MainNormalSectionItem sectionItem, String title, Integer index) {
        this.sectionItem = sectionItem;
        this.title = title;
        this.index = index;
    }
}
