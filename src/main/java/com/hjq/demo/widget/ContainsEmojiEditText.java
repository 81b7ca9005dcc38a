/*
 * Edit text whose filter chain always ends with a filter that rejects a whole insert if any of its
 * chars is a surrogate or an other-symbol char. The constructor and every setFilters call both
 * append that filter.
 */
package com.hjq.demo.widget;

import android.content.Context;
import android.text.InputFilter;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 *    desc   : 不能输入表情符号的输入框
 */
public final class ContainsEmojiEditText extends AppCompatEditText {

    /** 过滤掉表情符号（代理对和其他符号） */
    private static final InputFilter EMOJI_FILTER = (source, start, end, dest, dstart, dend) -> {
        // Scans only the incoming range. Returning "" drops the whole insert, so pasting "ab" plus
        // an emoji inserts nothing. Returning null accepts the source unchanged.
        for (int i = start; i < end; i++) {
            int type = Character.getType(source.charAt(i));
            if (type == Character.SURROGATE || type == Character.OTHER_SYMBOL) {
                return "";
            }
        }
        return null;
    };

    public ContainsEmojiEditText(Context context) {
        this(context, null);
    }

    public ContainsEmojiEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ContainsEmojiEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Routes through the override below, so the emoji filter is installed even when no caller
        // filters exist.
        setFilters(new InputFilter[0]);
    }

    /** 另外设置的过滤器之外，总是带上表情过滤 */
    @Override
    public void setFilters(InputFilter[] filters) {
        // Appends rather than replaces, so a caller's filters, such as a length filter, are kept
        // and the emoji filter runs last. A null array throws here on filters.length.
        InputFilter[] all = new InputFilter[filters.length + 1];
        System.arraycopy(filters, 0, all, 0, filters.length);
        all[filters.length] = EMOJI_FILTER;
        super.setFilters(all);
    }
}
