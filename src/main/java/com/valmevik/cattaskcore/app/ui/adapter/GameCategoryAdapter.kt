/*
 * Binds category labels for a selectable side list. The row whose name matches currentCheckedItem
 * is drawn white, bold and 13sp, and the others grey, normal and 12sp. One named category swaps
 * its text for an icon. The highlight moves only when rows are rebound after currentCheckedItem
 * changes.
 */
package com.valmevik.cattaskcore.app.ui.adapter

import android.graphics.Color
import android.graphics.Typeface
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.valmevik.cattaskcore.R
import com.valmevik.cattaskcore.app.ui.gamelist.CatCategoryLabelBean
import com.valmevik.ctccore.adapter.BaseQuickAdapter
import com.valmevik.ctccore.adapter.BaseViewHolder

class GameCategoryAdapter(data: MutableList<CatCategoryLabelBean>?) :
    BaseQuickAdapter<CatCategoryLabelBean, BaseViewHolder>(
        R.layout.ctc_list_item_game_category,
        data
    ) {

    /**
     * Rows are matched to this by name, not by reference, so categories sharing a name are all
     * highlighted. A null value highlights none.
     */
    var currentCheckedItem: CatCategoryLabelBean? = null

    override fun convert(helper: BaseViewHolder, item: CatCategoryLabelBean) {
        val title = helper.getView<TextView>(R.id.vListItemTitle)
        val iconImg = helper.getView<ImageView>(R.id.vListItemIcon)
        val container = helper.getView<View>(R.id.vListItemContainer)
        title.text = item.name

        // Both branches set every style property, so a recycled view never keeps the previous
        // row's highlight.
        if (currentCheckedItem != null && currentCheckedItem?.name == item.name) {
            container.setBackgroundColor(Color.parseColor("#FFFFFFFF"))
            title.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            title.textSize = 13f
            title.setTextColor(Color.parseColor("#FF333333"))
        } else {
            container.setBackgroundColor(Color.parseColor("#FFF6F6F6"))
            title.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            title.textSize = 12f
            title.setTextColor(Color.parseColor("#FF818181"))
        }
        // Only this exact name shows the icon and hides the title; every other row does the
        // reverse, which also resets recycled views.
        if ("充值高返" == item.name) {
            iconImg.visibility = View.VISIBLE
            title.visibility = View.GONE
        } else {
            iconImg.visibility = View.GONE
            title.visibility = View.VISIBLE
        }
    }
}
