/*
 * Binds each CatTaskDeepDTOBean to a list row with a status icon, a date and an award amount.
 * convert picks the icon from taskStatus and from whether the row is first, last or in between. A
 * dayStatus of 1 then overrides that icon with the current-day image and styles the texts bold in
 * black and red; any other dayStatus styles them grey and normal. The field isTodaySuccessComplete
 * is read only while binding rows whose taskStatus is 2.
 */
package com.valmevik.cattaskcore.ui.task

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableString
import android.text.style.RelativeSizeSpan
import android.widget.ImageView
import android.widget.TextView

import com.valmevik.cattaskcore.R
import com.valmevik.cattaskcore.entity.CatTaskDeepDTOBean
import com.valmevik.ctccore.adapter.BaseQuickAdapter
import com.valmevik.ctccore.adapter.BaseViewHolder
import com.valmevik.ctccore.getResColor

class DeepTaskAdapter :
    BaseQuickAdapter<CatTaskDeepDTOBean, BaseViewHolder>(R.layout.ctc_list_item_deep_task, null) {

    /**
     * Read only inside the taskStatus 2 branch of convert, where the default 0 falls into the else
     * case.
     */
    var isTodaySuccessComplete = 0

    override fun convert(helper: BaseViewHolder, item: CatTaskDeepDTOBean) {
        val ivStatus: ImageView = helper.getView(R.id.ivStatus)
        val tvDate: TextView = helper.getView(R.id.tvDate)
        val tvAmount: TextView = helper.getView(R.id.tvAmount)
        val tvStatus: TextView = helper.getView(R.id.tvStatus)
        // Statuses -3, -2, -1 and 1 all use the gray icons. A value outside -3..2 sets neither the
        // icon nor the status text, so a recycled row keeps its previous ones unless dayStatus is
        // 1.
        when (item.taskStatus) {
            -3 -> {
                // The first row gets the bottom-only variant, the last row the top-only one, and
                // the others both. In a one-row list, position 0 is also itemCount - 1 and this
                // first test wins, so that row gets the bottom variant.
                if (helper.layoutPosition == 0) {
                    ivStatus.setImageResource(R.drawable.cat_icon_have_bottom_gray)
                } else if (helper.layoutPosition == itemCount - 1) {
                    ivStatus.setImageResource(R.drawable.cat_icon_have_top_gray)
                } else {
                    ivStatus.setImageResource(R.drawable.cat_icon_both_have_gray)
                }
                tvStatus.text = ""
            }
            -2 -> {
                if (helper.layoutPosition == 0) {
                    ivStatus.setImageResource(R.drawable.cat_icon_have_bottom_gray)
                } else if (helper.layoutPosition == itemCount - 1) {
                    ivStatus.setImageResource(R.drawable.cat_icon_have_top_gray)
                } else {
                    ivStatus.setImageResource(R.drawable.cat_icon_both_have_gray)
                }
                tvStatus.text = ""
            }
            -1 -> {
                if (helper.layoutPosition == 0) {
                    ivStatus.setImageResource(R.drawable.cat_icon_have_bottom_gray)
                } else if (helper.layoutPosition == itemCount - 1) {
                    ivStatus.setImageResource(R.drawable.cat_icon_have_top_gray)
                } else {
                    ivStatus.setImageResource(R.drawable.cat_icon_both_have_gray)
                }
                tvStatus.text = ""
            }
            // There is no first-row case here, so row 0 gets the both-sides red icon unless it is
            // also the last row. For example, a one-row list shows the top-only red icon.
            0 -> {
                if (helper.layoutPosition == itemCount - 1) {
                    ivStatus.setImageResource(R.drawable.cat_icon_have_top_red)
                } else {
                    ivStatus.setImageResource(R.drawable.cat_icon_both_have_red)
                }
                tvStatus.text = ""
            }
            1 -> {
                if (helper.layoutPosition == 0) {
                    ivStatus.setImageResource(R.drawable.cat_icon_have_bottom_gray)
                } else if (helper.layoutPosition == itemCount - 1) {
                    ivStatus.setImageResource(R.drawable.cat_icon_have_top_gray)
                } else {
                    ivStatus.setImageResource(R.drawable.cat_icon_both_have_gray)
                }
                tvStatus.text = ""
            }
            2 -> {
                if (helper.layoutPosition == 0) {
                    ivStatus.setImageResource(R.drawable.cat_icon_current_day_have_bottom)
                } else if (helper.layoutPosition == itemCount - 1) {
                    ivStatus.setImageResource(R.drawable.cat_icon_current_day_have_top)
                } else {
                    ivStatus.setImageResource(R.drawable.cat_icon_current_day)
                }
                when (isTodaySuccessComplete) {
                    1 -> {
                        tvStatus.text = ""
                    }
                    2 -> {
                        tvStatus.text = ""
                    }
                    else -> {
                        tvStatus.text = ""
                    }
                }
            }
        }
        // This runs after the status switch, so a dayStatus of 1 replaces whatever icon that
        // switch chose. Both branches set every colour and weight, so a recycled row never keeps
        // the previous styling.
        if (item.dayStatus == 1) {
            if (helper.layoutPosition == 0) {
                ivStatus.setImageResource(R.drawable.cat_icon_current_day_have_bottom)
            } else if (helper.layoutPosition == itemCount - 1) {
                ivStatus.setImageResource(R.drawable.cat_icon_current_day_have_top)
            } else {
                ivStatus.setImageResource(R.drawable.cat_icon_current_day)
            }
            tvDate.setTextColor(getMyColor(mContext, R.color.black))
            tvAmount.setTextColor(getMyColor(mContext, R.color.cat_red_FF4B4B))
            tvStatus.setTextColor(getMyColor(mContext, R.color.black))
            tvStatus.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            tvAmount.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            tvDate.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        } else {
            tvDate.setTextColor(getMyColor(mContext, R.color.cat_gray_666666))
            tvAmount.setTextColor(getMyColor(mContext, R.color.cat_gray_666666))
            tvStatus.setTextColor(getMyColor(mContext, R.color.cat_gray_666666))
            tvStatus.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            tvAmount.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            tvDate.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
        }
        tvDate.text = item.startDate
        // For example, an award of 12 becomes "12" with the "1" drawn smaller.
        tvAmount.text = narrowText("${item.taskAward}")
    }

    // Shrinks the first character to 80% of the text size
    private fun narrowText(text: String): SpannableString {
        val spannableString = SpannableString(text)
        val sizeSpan = RelativeSizeSpan(0.8f)
        // The text needs at least one character, because the span covers range 0..1.
        spannableString.setSpan(sizeSpan, 0, 1, 10)
        return spannableString
    }

    /**
     * Resolves a colour resource id through getResColor; convert passes the adapter's mContext.
     */
    fun getMyColor(self: Context, res: Int): Int {
        return getResColor(self, res)
    }
}
