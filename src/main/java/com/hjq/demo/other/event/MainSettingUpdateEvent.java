package com.hjq.demo.other.event;

/**
 *    desc   : 首页设置更新事件
 */
public class MainSettingUpdateEvent {
}
