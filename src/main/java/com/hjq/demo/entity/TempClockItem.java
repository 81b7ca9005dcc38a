/*
 * Pairs an Android EditText with a ClockInInfo.CustomsBean so code holding one can reach the
 * other; both references stay null until their setters run.
 */
package com.hjq.demo.entity;

import android.widget.EditText;

public class TempClockItem {
    private EditText editText;
    private ClockInInfo.CustomsBean bean;

    public ClockInInfo.CustomsBean getBean() {
        return bean;
    }

    public void setBean(ClockInInfo.CustomsBean bean) {
        this.bean = bean;
    }

    public EditText getEditText() {
        return editText;
    }

    public void setEditText(EditText editText) {
        this.editText = editText;
    }
}
