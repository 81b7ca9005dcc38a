/*
 * Binds app task items into list rows showing the name, reward, remaining amount and icon, and
 * reports the first row's view to an optional listener. The listener is called from convert
 * whenever position 0 is bound, so it can fire again on rebinds or when scrolling back to the top.
 */
package com.valmevik.cattaskcore.app.ui.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.valmevik.cattaskcore.R
import com.valmevik.cattaskcore.common.helper.GlideHelper
import com.valmevik.cattaskcore.entity.CatAppTaskListItemBeanV1
import com.valmevik.cattaskcore.util.DensityUtils
import com.valmevik.cattaskcore.util.PriceFormatter
import com.valmevik.ctccore.adapter.BaseQuickAdapter
import com.valmevik.ctccore.adapter.BaseViewHolder
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Date

class ApplcationTaskListAdapter(data: List<CatAppTaskListItemBeanV1>) :
    BaseQuickAdapter<CatAppTaskListItemBeanV1, BaseViewHolder>(
        R.layout.ctc_list_item_application,
        data
    ) {

    /**
     * Set by the caller; while it is null, binding the first row reports nothing.
     */
    var onItemShowViewListener: OnItemShowViewListener? = null

    interface OnItemShowViewListener {
        fun onItemShow(view: View)
    }

    override fun convert(helper: BaseViewHolder?, item: CatAppTaskListItemBeanV1?) {
        if (item == null || helper == null) return
        if (helper.layoutPosition == 0) {
            onItemShowViewListener?.onItemShow(helper.itemView)
        }
        helper.setText(R.id.vName, item.name ?: "")
        // An empty price and the three spelled-out zero forms hide the reward. For example,
        // showPrice "1.5" with a null currency shows "+1.5元", while "0.00" leaves the field blank.
        if (!TextUtils.isEmpty(item.showPrice) && item.showPrice != "0" && item.showPrice != "0.0" && item.showPrice != "0.00") {
            helper.setText(R.id.vMoney, "+" + item.showPrice + (item.currency ?: "元"))
        } else {
            helper.setText(R.id.vMoney, "")
        }
        val cIconEc = helper.getView<ImageView>(R.id.vIcon)
        val cLicDescriptionEc = helper.getView<TextView>(R.id.vDescription)
        cLicDescriptionEc.text = "余" + PriceFormatter.formatAmount(item.num.toString())
        val icoIcon = item.img
        GlideHelper.loadImage(cIconEc, icoIcon ?: "", DensityUtils.dp2px(3f))
    }

    /**
     * 判断给定日期是否为今天(yyyy-MM-dd)
     */
    private fun checkTaskStarted(mBeginCaltime: String): Boolean {
        // Compares the given string to today's date, formatted as yyyy-MM-dd in the default time
        // zone, so the input must use exactly that form to match. Any exception yields false.
        try {
            val today: String = timeStamp2Date(System.currentTimeMillis(), "yyyy-MM-dd")
            return mBeginCaltime == today
        } catch (e1: java.lang.Exception) {
        }
        return false
    }

    /**
     * 将时间戳转成指定Formatter时间格式
     */
    private fun timeStamp2Date(timestamp: Long, formats: String): String {
        // SimpleDateFormat uses the default locale and time zone, so the same timestamp can format
        // differently on other devices.
        return try {
            SimpleDateFormat(formats).format(Date(timestamp))
        } catch (e: NumberFormatException) {
            ""
        }
    }

    /**
     * 处理价格Formatter保留两位小数
     */
    private fun stylePrice(price: Double): String {
        return try {
            // "#.##" keeps at most two decimals and drops trailing zeros: 2.0 gives "2", and 1.236
            // gives "1.24".
            DecimalFormat("#.##").format(price).toString()
        } catch (e: Exception) {
            price.toString() + ""
        }
    }
}
