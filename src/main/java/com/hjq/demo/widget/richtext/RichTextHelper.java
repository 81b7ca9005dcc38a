/*
 * Turns an HTML string into styled text for display, using HtmlCompat in compact mode. Null or
 * empty input gives an empty string.
 */
package com.hjq.demo.widget.richtext;

import android.text.TextUtils;

import androidx.core.text.HtmlCompat;

/**
 *    desc   : 把服务器给的 HTML 说明转成可以显示的文字
 */
public final class RichTextHelper {

    private RichTextHelper() {}

    public static CharSequence parse(String html) {
        if (TextUtils.isEmpty(html)) {
            return "";
        }
        return HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_COMPACT);
    }
}
