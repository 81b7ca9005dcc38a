/*
 * Binds each app task item into a horizontal header row. The icon URL goes to GlideHelper with a
 * 3dp value converted to pixels, and the name fills the title. The description joins a fixed
 * prefix, the display price and the currency. Null item fields fall back to empty text or the
 * default currency unit.
 */
package com.valmevik.cattaskcore.app.ui.adapter

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.valmevik.cattaskcore.R
import com.valmevik.cattaskcore.common.helper.GlideHelper
import com.valmevik.cattaskcore.entity.CatAppTaskListItemBeanV1
import com.valmevik.cattaskcore.util.DensityUtils
import com.valmevik.ctccore.adapter.BaseQuickAdapter
import com.valmevik.ctccore.adapter.BaseViewHolder

class ApplcationListHeaderAdapter(data: MutableList<CatAppTaskListItemBeanV1>) :
    BaseQuickAdapter<CatAppTaskListItemBeanV1, BaseViewHolder>(
        R.layout.ctc_list_item_applist_header,
        data
    ) {

    override fun convert(helper: BaseViewHolder?, item: CatAppTaskListItemBeanV1?) {
        helper?.let {
            val cIconEc = it.getView<ImageView>(R.id.vIcon)
            val cLicTitleEc = it.getView<TextView>(R.id.vListItemTitle)
            val cLicDescriptionEc = it.getView<TextView>(R.id.vListItemDescription)
            val icoImg = item?.img ?: ""
            GlideHelper.loadImage(cIconEc, icoImg, DensityUtils.dp2px(3f))
            val title = item?.name ?: ""
            cLicTitleEc.text = title

            // The description is rewritten only for a non-null item, so a recycled row bound with
            // a null item keeps its earlier text.
            item?.let { _item ->
                cLicDescriptionEc.text = "今日+" + _item.showPrice + (_item.currency ?: "元")
            }

            // The row's layout params must be MarginLayoutParams, or this cast throws.
            val params = it.itemView.layoutParams as ViewGroup.MarginLayoutParams
            if (helper.layoutPosition == itemCount - 1) {
                params.rightMargin = DensityUtils.dp2px(12f)
            } else {
                params.rightMargin = DensityUtils.dp2px(12f)
            }
        }
    }
}
