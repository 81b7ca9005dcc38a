/*
 * Holds a public section item plus a boxed index that stays null when unset.
 */
package com.hjq.demo.other.event;

import com.hjq.demo.entity.MainNormalSectionItem;

/**
 *    desc   : 日历提现记录更新事件
 */
public class CalendarTxUpdateEvent {

    public MainNormalSectionItem sectionItem;
    public Integer index;
}
