package com.hjq.demo.other.event;

/**
 *    desc   : 刷单设置更新事件
 */
public class SettingBrushUpdateEvent {
}
