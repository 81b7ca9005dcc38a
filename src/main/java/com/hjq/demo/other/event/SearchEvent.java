package com.hjq.demo.other.event;

/**
 *    desc   : 搜索事件
 */
public class SearchEvent extends TaoBaoKeSearchEvent {
}
