package com.hjq.demo.other.event;

/**
 *    desc   : 订单筛选事件
 */
public class TaoBaoKeMineOrderFilterEvent extends TaoBaoKeOrderFilterUpdateEvent {
}
