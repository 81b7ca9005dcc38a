/*
 * Makes a set of RadioButtons that need not share a RadioGroup behave as one. Checking any of them
 * unchecks the others and reports the checked button to an optional listener. Both constructors
 * attach this helper as each button's checked listener, and release detaches it and drops the
 * list.
 */
package com.hjq.demo.helper;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import androidx.annotation.IdRes;

import java.util.ArrayList;
import java.util.List;

public final class RadioGroupHelper implements CompoundButton.OnCheckedChangeListener {

    /**
     * True while the other buttons are being unchecked, so the nested callbacks those calls
     * trigger return at once.
     */
    private boolean isUpdating;
    private OnCheckedListener listener;
    private List<RadioButton> buttons;

    public RadioGroupHelper(RadioButton... buttons) {
        this.buttons = new ArrayList<>(buttons.length - 1);
        for (RadioButton button : buttons) {
            // Only this constructor rejects buttons without an id; the other one looks buttons up
            // by id instead.
            if (button.getId() == View.NO_ID) {
                throw new IllegalArgumentException("The resource id must be set for the RadioButton");
            }
            button.setOnCheckedChangeListener(this);
            this.buttons.add(button);
        }
    }

    public RadioGroupHelper(View parent, @IdRes int... ids) {
        this.buttons = new ArrayList<>(ids.length - 1);
        for (int id : ids) {
            // Each id must name a RadioButton under parent, because the lookup result is used
            // without a null check.
            RadioButton rb = parent.findViewById(id);
            rb.setOnCheckedChangeListener(this);
            this.buttons.add(rb);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Uncheck events are ignored, so only the newly checked button drives the loop.
        if (!isChecked || isUpdating) {
            return;
        }

        // 防止修改其他按钮状态时再次进入此回调
        isUpdating = true;
        // 取消其他 RadioButton 的选中状态
        for (CompoundButton button : buttons) {
            if (button != buttonView && button.isChecked()) {
                button.setChecked(false);
            }
        }

        if (listener != null) {
            // Runs after the others are unchecked, so the listener sees a single checked button.
            listener.onChecked((RadioButton) buttonView, buttonView.getId());
        }
        // 恢复可修改的状态
        isUpdating = false;
    }

    /**
     * clearChecked iterates the list, so it must not be called after release. Calling release a
     * second time returns at once.
     */
    public void release() {
        if (buttons == null) {
            return;
        }
        for (CompoundButton button : buttons) {
            button.setOnCheckedChangeListener(null);
        }
        buttons.clear();
        buttons = null;
    }

    public void clearChecked() {
        for (CompoundButton button : buttons) {
            if (button.isChecked()) {
                button.setChecked(false);
            }
        }
    }

    public void setOnCheckedListener(OnCheckedListener listener) {
        this.listener = listener;
    }

    public interface OnCheckedListener {

        void onChecked(RadioButton button, @IdRes int checkedId);
    }
}
