/*
 * Binds a two-type list of games: type 1 rows show a group header title, and type 2 rows show one
 * game's icon, name, tag badges, optional promotion text, remaining days and reward. The item
 * types are registered with their layouts at construction, and convert picks the branch by
 * itemType. A listener field lets callers learn when the row at layout position 1 is bound.
 */
package com.valmevik.cattaskcore.app.ui.adapter

import android.text.SpannableString
import android.text.TextUtils
import android.text.style.RelativeSizeSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.valmevik.cattaskcore.R
import com.valmevik.cattaskcore.app.ui.gametask.GameGroupHeaderItem
import com.valmevik.cattaskcore.app.ui.gametask.GameTaskItem
import com.valmevik.cattaskcore.common.helper.GlideHelper
import com.valmevik.cattaskcore.util.DateUtil
import com.valmevik.cattaskcore.util.DensityUtils
import com.valmevik.ctccore.adapter.BaseMultiItemQuickAdapter
import com.valmevik.ctccore.adapter.BaseViewHolder
import com.valmevik.ctccore.adapter.entity.MultiItemEntity

class GameListV3Adapter : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(null) {

    interface OnItemShowViewListener {
        fun onItemShow(view: View)
    }

    /**
     * Set by the caller; it is invoked from convert only when a type 2 row is bound at layout
     * position 1, and again on each rebind of that position.
     */
    var onItemShowViewListener: OnItemShowViewListener? = null

    init {
        addItemType(1, R.layout.ctc_list_item_gamelist_title)
        addItemType(2, R.layout.ctc_list_item_gamelist)
    }

    override fun convert(helper: BaseViewHolder?, item: MultiItemEntity?) {
        when (item?.itemType) {
            1 -> {
                val header = item as GameGroupHeaderItem
                helper?.setText(R.id.vListItemTitle, header.getTitle())
            }
            2 -> {
                val gameItem = item as GameTaskItem
                helper?.run {
                    if (layoutPosition == 1) {
                        onItemShowViewListener?.onItemShow(itemView)
                    }
                    val vIconView = getView<ImageView>(R.id.vIcon)
                    val vGameHighBack = getView<View>(R.id.vGameHighBack)
                    val vGameAwardTop = getView<View>(R.id.vGameAwardTop)
                    val vCatTaskTitle = getView<TextView>(R.id.vListItemDescription)
                    val vCatLastDays = getView<TextView>(R.id.vRestTime)
                    val vCatTaskMoney = getView<TextView>(R.id.vListItemMoney)
                    gameItem.item?.apply {
                        this@run.setText(R.id.vListItemTitle, adName ?: "")

                        GlideHelper.loadImage(vIconView, appIcon ?: "", DensityUtils.dp2px(3f))

                        var isHigh = false
                        var isAward = false
                        // Tags are a comma-separated list matched by whole token: "2,3" gives
                        // isHigh false and isAward true, while "12" matches neither; null or empty
                        // tags leave both badges hidden.
                        if (!TextUtils.isEmpty(tags)) {
                            val tagsList = tags.orEmpty().split(",")
                            isHigh = tagsList.contains("1")
                            isAward = tagsList.contains("2")
                        }
                        // Both the visible and the gone state are set on every bind, so a reused
                        // row never keeps a badge from an earlier item.
                        vGameHighBack.visibility = if (isHigh) View.VISIBLE else View.GONE
                        vGameAwardTop.visibility = if (isAward) View.VISIBLE else View.GONE

                        when {
                            TextUtils.isEmpty(promoteTitle ?: "") -> {
                                vCatTaskTitle.visibility = View.GONE
                            }
                            else -> {
                                vCatTaskTitle.visibility = View.VISIBLE
                                vCatTaskTitle.text = promoteTitle
                            }
                        }

                        vCatLastDays.text = "剩余${DateUtil.formatRestDays(endTime)}天"

                        val money = "+$taskTotalReward"
                        // The currency falls back to 元 only when mediaCurrencyName is null; for
                        // example, reward 5 with 元 gives "+5元", and narrowText then shrinks the
                        // plus sign and the last character.
                        vCatTaskMoney.text = narrowText(money + (mediaCurrencyName ?: "元"))
                    }
                }
            }
        }
    }

    /**
     * Shrinks the first character to 80% and the last to 90% of the text size; the string needs at
     * least one character, and both callers pass a leading plus sign.
     */
    private fun narrowText(s: String): SpannableString {
        val spannableString = SpannableString(s)
        spannableString.setSpan(RelativeSizeSpan(0.8f), 0, 1, 10)
        spannableString.setSpan(RelativeSizeSpan(0.9f), s.length - 1, s.length, 10)
        return spannableString
    }
}
