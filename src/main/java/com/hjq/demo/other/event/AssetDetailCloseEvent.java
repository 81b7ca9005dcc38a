package com.hjq.demo.other.event;

/**
 *    desc   : 关闭资产详情事件
 */
public class AssetDetailCloseEvent extends AssetRecordUpdateEvent {
}
