/*
 * Sets the text field inherited from ShowGuideEvent through its constructor.
 */
package com.hjq.demo.other.event;

/**
 *    desc   : 引导结束事件
 */
public class GuideFinishEvent extends ShowGuideEvent {

    public GuideFinishEvent(String text) {
        this.text = text;
    }
}
