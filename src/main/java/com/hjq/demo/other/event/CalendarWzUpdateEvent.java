/*
 * Holds a public section item plus a description string; both are null until assigned.
 */
package com.hjq.demo.other.event;

import com.hjq.demo.entity.MainNormalSectionItem;

/**
 *    desc   : 日历记录更新事件
 */
public class CalendarWzUpdateEvent {

    public MainNormalSectionItem sectionItem;
    public String description;
}
