/*
 * Binds game task items into a horizontal header row with a rounded icon, the ad name and an
 * earned-amount line, and gives only the last row a 12dp right margin. narrowText builds text
 * whose first and last characters are shrunk relative to the surrounding text size.
 */
package com.valmevik.cattaskcore.app.ui.adapter

import android.text.SpannableString
import android.text.style.RelativeSizeSpan
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.valmevik.cattaskcore.R
import com.valmevik.cattaskcore.common.helper.GlideHelper
import com.valmevik.cattaskcore.entity.CatGameTaskListItemBean
import com.valmevik.cattaskcore.util.DensityUtils
import com.valmevik.ctccore.adapter.BaseQuickAdapter
import com.valmevik.ctccore.adapter.BaseViewHolder

class GameListHeaderAdapter(data: MutableList<CatGameTaskListItemBean>) :
    BaseQuickAdapter<CatGameTaskListItemBean, BaseViewHolder>(
        R.layout.ctc_list_item_gamelist_header,
        data
    ) {


    override fun convert(helper: BaseViewHolder?, bean: CatGameTaskListItemBean?) {
        helper?.let {
            bean?.let { _bean ->
                val cIconEc = it.getView<ImageView>(R.id.vIcon)
                val cLicTitleEc = it.getView<TextView>(R.id.vListItemTitle)
                val cLicDescriptionEc = it.getView<TextView>(R.id.vListItemDescription)
                // Unlike the app header, this loader takes the adapter's context and applies a
                // round transform, with a null icon passed on as empty text.
                GlideHelper.loadImageRoundTransform(mContext, _bean.appIcon ?: "", cIconEc, DensityUtils.dp2px(3f))
                cLicTitleEc.text = _bean.adName
                // For example, earn 3.5 with a null mediaCurrencyName shows "已赚3.5元".
                cLicDescriptionEc.text = "已赚" + _bean.earn + (_bean.mediaCurrencyName ?: "元")
            }
            // The cast requires MarginLayoutParams and runs even when bean is null, so the margin
            // is set for every bound row.
            val params = helper?.itemView?.layoutParams as ViewGroup.MarginLayoutParams
            //最后一个Item多距离点, 其余无需偏移
            if (helper?.layoutPosition == itemCount - 1) {
                params.rightMargin = DensityUtils.dp2px(12f)
            }else{
                // Resetting to zero matters because a recycled view that was last would otherwise
                // keep its 12dp margin.
                params.rightMargin = DensityUtils.dp2px(0f)
            }
        }
    }

    // 缩小首尾字符的字体
    private fun narrowText(s: String): SpannableString {
        // The first character is scaled to 0.8 and the last to 0.9. An empty string makes the
        // first span throw, and a one-character string gets both spans on that character.
        val builder = SpannableString(s)
        builder.setSpan(RelativeSizeSpan(0.8f), 0, 1, 10)
        builder.setSpan(RelativeSizeSpan(0.9f), s.length - 1, s.length, 10)
        return builder
    }
}
