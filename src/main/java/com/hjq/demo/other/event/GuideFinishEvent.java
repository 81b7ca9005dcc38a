package com.hjq.demo.other.event;

/**
 *    desc   : 引导结束事件
 */
public class GuideFinishEvent {

    public String text;

    public GuideFinishEvent(String text) {
        this.text = text;
    }
}
