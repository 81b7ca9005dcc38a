package com.hjq.demo.other.event;

/**
 *    desc   : 后台停留超时事件
 */
public class ForegroundTimeoutEvent extends SplashEvent {
}
