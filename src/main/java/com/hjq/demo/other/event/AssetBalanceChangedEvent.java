package com.hjq.demo.other.event;

/**
 *    desc   : 资产余额变更事件
 */
public class AssetBalanceChangedEvent extends AssetUpdateEvent {
}
