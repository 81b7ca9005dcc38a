package com.hjq.demo.other.event;

/**
 *    desc   : 网络变化事件
 */
public class NetworkChangeEvent {
}
