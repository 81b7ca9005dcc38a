/*
 * Keyboard-state event that always sets the inherited show flag and carries the TextView to fill.
 */
package com.hjq.demo.other.event;

import android.widget.TextView;

/**
 *    desc   : 显示数字键盘事件
 */
public class ShowNumberKeyboardEvent extends KeyboardStateEvent {

    public TextView view;

    public ShowNumberKeyboardEvent(TextView view) {
        this.view = view;
        this.show = true;
    }
}
