package com.hjq.demo.other.event;

/**
 *    desc   : 资产更新事件
 */
public class AssetUpdateEvent {
}
