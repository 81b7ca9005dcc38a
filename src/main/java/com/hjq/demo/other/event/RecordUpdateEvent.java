/*
 * Base event for record updates: a section item, a description and a boxed index, all null until
 * set.
 */
package com.hjq.demo.other.event;

import com.hjq.demo.entity.MainNormalSectionItem;

/**
 *    desc   : 记录更新事件
 */
public class RecordUpdateEvent {

    public MainNormalSectionItem sectionItem;
    public String description;
    public Integer index;
}
