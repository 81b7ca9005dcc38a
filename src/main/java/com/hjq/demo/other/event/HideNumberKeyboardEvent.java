/*
 * Keyboard state event whose constructor sets show to false and records the related text view.
 */
package com.hjq.demo.other.event;

import android.widget.TextView;

/**
 *    desc   : 隐藏数字键盘事件
 */
public class HideNumberKeyboardEvent extends KeyboardStateEvent {

    public TextView view;

    public HideNumberKeyboardEvent(TextView view) {
        this.view = view;
        this.show = false;
    }
}
