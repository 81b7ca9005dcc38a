package com.hjq.demo.other.event;

/**
 *    desc   : 启动页事件
 */
public class SplashEvent {
}
