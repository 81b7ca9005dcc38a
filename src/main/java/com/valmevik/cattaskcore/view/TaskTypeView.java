/*
 * A TextView that turns a numeric task type into its display name through setTaskType.
 */
package com.valmevik.cattaskcore.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 任务类型标签（1 问答 2 截图 3 快捷 4 试玩）
 */
public class TaskTypeView extends TextView {

    public TaskTypeView(Context context) {
        super(context);
    }

    public TaskTypeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTaskType(int taskType) {
        switch (taskType) {
            case 1:
                setText("问答任务");
                break;
            case 2:
                setText("截图任务");
                break;
            case 3:
                setText("快捷任务");
                break;
            case 4:
                setText("试玩任务");
                break;
            // Any other code clears the text, so a reused view never keeps the previous type's
            // label.
            default:
                setText("");
                break;
        }
    }
}
