/*
 * Every instance shows a title held in one static field that all instances share.
 */
package com.valmevik.cattaskcore.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 显示游戏列表页标题的文本，标题由 showTitle 在打开页面前给出
 */
public class XWTextView extends TextView {

    private static String title = "";

    public XWTextView(Context context) {
        this(context, null);
    }

    public XWTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The title is read only here, so showTitle must run before the view is created; later
        // calls do not update existing views.
        setText(title);
    }

    public static void showTitle(String newTitle) {
        // A null title is stored as an empty string.
        title = newTitle == null ? "" : newTitle;
    }

    public static String getTitle() {
        return title;
    }
}
