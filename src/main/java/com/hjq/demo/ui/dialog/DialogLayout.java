/*
 * Builds dialog views in code: a fixed-width white rounded panel stacked vertically, bold centred
 * titles, centred messages, and button rows whose buttons share the width equally. Each factory
 * adds its view to the given parent and returns it, so the order of calls fixes the order on
 * screen. setText ties a text change to visibility.
 */
package com.hjq.demo.ui.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 *    desc   : 对话框的公共布局（白底圆角面板、标题、内容、按钮），这几个对话框没有单独的布局文件
 */
final class DialogLayout {

    private DialogLayout() {}

    static int dp(Context context, float value) {
        // Converts dp to pixels with the display density and truncates. At density 1.5, 10dp is
        // 15px; at 2.75, 12dp is 33px; 290dp at 1.33 gives 385.7, cut to 385.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }

    /** 竖直排列的白色圆角面板 */
    static LinearLayout panel(Context context) {
        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        int padding = dp(context, 20);
        panel.setPadding(padding, padding, padding, dp(context, 8));
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(dp(context, 10));
        panel.setBackground(background);
        // The width is fixed at 290dp on any screen, and the height follows the content.
        panel.setLayoutParams(new ViewGroup.LayoutParams(dp(context, 290), ViewGroup.LayoutParams.WRAP_CONTENT));
        return panel;
    }

    /** 标题 */
    static TextView title(LinearLayout parent) {
        TextView view = text(parent, 17, 0xFF333333);
        view.setTypeface(Typeface.DEFAULT_BOLD);
        view.setGravity(Gravity.CENTER);
        return view;
    }

    /** 内容 */
    static TextView message(LinearLayout parent) {
        TextView view = text(parent, 15, 0xFF666666);
        view.setGravity(Gravity.CENTER);
        view.setPadding(0, dp(parent.getContext(), 12), 0, dp(parent.getContext(), 12));
        return view;
    }

    static TextView text(LinearLayout parent, float sp, int color) {
        TextView view = new TextView(parent.getContext());
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        view.setTextColor(color);
        // Full width in the parent, so centred gravity centres the title and message across the
        // panel.
        parent.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    /** 水平排列的按钮行 */
    static LinearLayout row(LinearLayout parent) {
        LinearLayout row = new LinearLayout(parent.getContext());
        row.setOrientation(LinearLayout.HORIZONTAL);
        parent.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return row;
    }

    /** 按钮，在按钮行中平分宽度 */
    static TextView button(LinearLayout row, CharSequence text, boolean primary) {
        TextView view = new TextView(row.getContext());
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        view.setTextColor(primary ? 0xFFFF8A00 : 0xFF999999);
        int padding = dp(row.getContext(), 12);
        view.setPadding(0, padding, 0, padding);
        // Zero width with weight 1 splits the row: two buttons get half each, and if one is GONE
        // the other takes all of it.
        row.addView(view, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return view;
    }

    /** 有文字时显示，没有时隐藏 */
    static void setText(TextView view, CharSequence text) {
        view.setText(text);
        // Null and empty text both hide the view; any other text, even a single space, shows it.
        view.setVisibility(text == null || text.length() == 0 ? View.GONE : View.VISIBLE);
    }
}
