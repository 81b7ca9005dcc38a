/*
 * Converts an HTML string into styled Spanned text through the platform Html parser.
 */
package com.valmevik.cattaskcore.common.helper

import android.text.Html
import android.text.Spanned

/**
 * 将html字符串转换成可SpannableString子串
 */
object HtmlHelper {

    fun htmlToString(html: String): Spanned {
        return Html.fromHtml(html)
    }

}
