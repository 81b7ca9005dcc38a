package com.hjq.demo.other.event;

/**
 *    desc   : 订单筛选条件更新事件
 */
public class TaoBaoKeOrderFilterUpdateEvent {
}
