/*
 * Builds SpannableStrings for rewards, counts and step tips. A number can keep full size while the
 * text around it shrinks to 70%, a reward can be bolded after a prefix, and quoted names and
 * numbers in tips are coloured. Several methods are aliases of format, formatAmount or
 * formatStepText.
 */
package com.valmevik.cattaskcore.util

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.graphics.Typeface

/**
 * 金额、数量与任务步骤提示的显示格式
 */
object PriceFormatter {

    @JvmField
    val instance: PriceFormatter = this

    private val HIGHLIGHT = Color.parseColor("#FFFF6A00")
    /**
     * Matches digits with an optional decimal part, such as "12" or "12.5", without any sign.
     */
    private val NUMBER = Regex("[0-9]+(\\.[0-9]+)?")

    /**
     * "+12.5元"：金额原大小，前面的符号与后面的单位缩小
     */
    @JvmStatic
    fun format(text: String): SpannableString {
        val s = SpannableString(text)
        // Only the first number counts. In "+12.5元" it covers indexes 1 to 4, so "+" and "元"
        // shrink. Text with no digits comes back unstyled.
        val number = NUMBER.find(text) ?: return s
        if (number.range.first > 0) {
            s.setSpan(RelativeSizeSpan(0.7f), 0, number.range.first, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        if (number.range.last + 1 < text.length) {
            s.setSpan(RelativeSizeSpan(0.7f), number.range.last + 1, text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return s
    }

    @JvmStatic
    fun formatPrice(text: String): SpannableString = format(text)

    /**
     * 单位缩小显示
     */
    @JvmStatic
    fun formatReward(text: String, unit: String): SpannableString {
        val s = SpannableString(text)
        // The unit shrinks only when the text ends with it; an empty unit changes nothing.
        if (unit.isNotEmpty() && text.endsWith(unit)) {
            s.setSpan(RelativeSizeSpan(0.7f), text.length - unit.length, text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return s
    }

    /**
     * 前缀 + 加粗的金额 + 单位，如「立即赚取 2.50 元」
     */
    @JvmStatic
    fun formatPrefixedReward(prefix: String, reward: String?, unit: String?): SpannableString {
        val value = reward ?: ""
        val s = SpannableString(prefix + value + (unit ?: ""))
        // The bold span covers exactly the reward text. A null reward gives an empty span, and a
        // null unit adds nothing.
        s.setSpan(StyleSpan(Typeface.BOLD), prefix.length, prefix.length + value.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return s
    }

    /**
     * 剩余数量：一万起按「x.x万」显示
     */
    @JvmStatic
    fun formatAmount(num: String): String {
        val n = num.toDoubleOrNull() ?: return num
        // "25000" becomes "2.5万"; values under 10000 and non-numbers come back unchanged.
        return if (n >= 10000) String.format("%.1f万", n / 10000) else num
    }

    @JvmStatic
    fun formatRemaining(num: String): String = formatAmount(num)

    /**
     * 步骤提示：引号中的名字与其中的数字标出颜色
     */
    @JvmStatic
    fun formatStepText(text: String): SpannableString {
        val s = SpannableString(text)
        val start = text.indexOf('“')
        // Only the first pair of curly quotes is coloured, quotes included. Numbers anywhere are
        // coloured too, even inside the quotes.
        val end = text.indexOf('”', start + 1)
        if (start >= 0 && end > start) {
            s.setSpan(ForegroundColorSpan(HIGHLIGHT), start, end + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        NUMBER.findAll(text).forEach {
            s.setSpan(ForegroundColorSpan(HIGHLIGHT), it.range.first, it.range.last + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return s
    }

    @JvmStatic
    fun formatStepNumberText(text: String): SpannableString = formatStepText(text)

    @JvmStatic
    fun formatInstallTip(text: String): SpannableString = formatStepText(text)

    @JvmStatic
    fun formatTryTimeTip(text: String): SpannableString = formatStepText(text)

    @JvmStatic
    fun formatScreenshotTip(text: String): SpannableString = formatStepText(text)

    @JvmStatic
    fun formatCommentTip(text: String): SpannableString = formatStepText(text)
}
