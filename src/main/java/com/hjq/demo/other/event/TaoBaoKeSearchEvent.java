package com.hjq.demo.other.event;

/**
 *    desc   : 淘宝客搜索事件
 */
public class TaoBaoKeSearchEvent {
}
