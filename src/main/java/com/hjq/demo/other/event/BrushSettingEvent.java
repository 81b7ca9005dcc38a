package com.hjq.demo.other.event;

/**
 *    desc   : 刷单设置变更事件
 */
public class BrushSettingEvent extends SettingBrushUpdateEvent {
}
