package com.hjq.demo.other.event;

/**
 *    desc   : 资产账户变更事件
 */
public class AssetAccountChangeEvent extends AssetUpdateEvent {
}
