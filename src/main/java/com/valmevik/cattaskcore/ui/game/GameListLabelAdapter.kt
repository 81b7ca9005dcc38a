/*
 * Recycler adapter that shows reward-group labels as text rows. The row equal to checkedLabel gets
 * the darker color and the selected state.
 */
package com.valmevik.cattaskcore.ui.game

import android.graphics.Color
import android.widget.TextView
import com.valmevik.cattaskcore.R
import com.valmevik.ctccore.adapter.BaseRecyclerAdapter
import com.valmevik.ctccore.adapter.RecyclerViewHolder

/**
 * 游戏详情页奖励分组下的标签筛选；selectedPosition 记着标签所属的奖励分组
 */
class GameListLabelAdapter : BaseRecyclerAdapter<String, RecyclerViewHolder>(R.layout.ctc_list_item_game_label, null) {

    var selectedPosition: Int = 0

    private var checkedLabel: String? = null

    /**
     * Only stores the label and requests no refresh, so the highlight changes when rows are next
     * bound.
     */
    fun setCheckedLabel(label: String?) {
        checkedLabel = label
    }

    fun setLabels(labels: List<String>?) {
        setNewData(labels?.toMutableList())
    }

    override fun convert(helper: RecyclerViewHolder, item: String) {
        val title = helper.getView<TextView>(R.id.vListItemTitle)
        title.text = item
        title.setTextColor(Color.parseColor(if (item == checkedLabel) "#FF333333" else "#FF999999"))
        title.isSelected = item == checkedLabel
    }
}
