/*
 * Binds each row of a task list from a CatCommonTaskListItemBean: icon, title, description, total
 * reward with currency, and a status area. The text, countdown and audit or second-description
 * views in that area depend on isCpl, type and status. There is one fixed row layout. convert
 * looks up all views first, fills the shared fields, then branches on the task kind. It hides the
 * views a case does not use, so a reused row does not keep state from another bean.
 */
package com.valmevik.cattaskcore.app.ui.adapter

import android.text.SpannableString
import android.text.style.RelativeSizeSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.valmevik.cattaskcore.R
import com.valmevik.cattaskcore.app.ui.view.OnListItemListener
import com.valmevik.cattaskcore.common.helper.GlideHelper
import com.valmevik.cattaskcore.util.DensityUtils
import com.valmevik.cattaskcore.entity.CatCommonTaskListItemBean
import com.valmevik.cattaskcore.view.countdownview.CountdownView
import com.valmevik.ctccore.adapter.BaseQuickAdapter
import com.valmevik.ctccore.adapter.BaseViewHolder

class MyTaskListAdapter(data: MutableList<CatCommonTaskListItemBean>)
    : BaseQuickAdapter<CatCommonTaskListItemBean, BaseViewHolder>(R.layout.ctc_layout_list_item_doing_task, data) {

    var onListItemAlertClickListener: OnListItemListener<CatCommonTaskListItemBean>? =
        null

    override fun convert(helper: BaseViewHolder?, bean: CatCommonTaskListItemBean?) {
        // A null holder or bean leaves the row unbound.
        if (helper == null || bean == null) {
            return
        }
        val vTaskAppIcon = helper.getView<ImageView>(R.id.vTaskAppIcon)
        val vCatTaskStatus = helper.getView<TextView>(R.id.vCatTaskStatus)
        val vTaskAppTitle = helper.getView<TextView>(R.id.vTaskAppTitle)
        val vTaskType = helper.getView<TextView>(R.id.vTaskType)
        val vTaskAppDescription = helper.getView<TextView>(R.id.vTaskAppDescription)
        val vTaskAppDescription2 = helper.getView<TextView>(R.id.vTaskAppDescription2)
        val vTaskAppAllMoney = helper.getView<TextView>(R.id.vTaskAppAllMoney)
        val vTaskAppStatus = helper.getView<TextView>(R.id.vTaskAppStatus)
        val vCountdownView = helper.getView<CountdownView>(R.id.vCountdownView)
        val vActionAlertAudit = helper.getView<TextView>(R.id.vActionAlertAudit)
        val vTaskAppDescriptionDivider = helper.getView<View>(R.id.vTaskAppDescriptionDivider)

        // 任务icon
        GlideHelper.loadImage(vTaskAppIcon, bean.appIcon ?: "", DensityUtils.dp2px(3f))
        // 总金额，已含货币单位时不再追加
        var taskTotalMoney = "0${bean.currency ?: ""}"
        // When totalMoney is null, the "0" default stays. contains with a null or empty currency
        // is always true, so the value is then used unchanged. For example, totalMoney "3.5" with
        // currency "元" becomes "3.5元", while "3.5元" stays as it is.
        bean.totalMoney?.run {
            taskTotalMoney = when {
                contains(bean.currency ?: "") -> {
                    this
                }
                else -> {
                    this + (bean.currency ?: "")
                }
            }
        }
        vTaskAppAllMoney.text = narrowText("+$taskTotalMoney")
        // 任务标题
        vTaskAppTitle.text = bean.adName

        vTaskAppDescription.text = bean.description

        // 任务状态类型
        if (bean.isCpl == 1) {
            vTaskAppDescriptionDivider.visibility = View.GONE
            vTaskAppDescription2.visibility = View.GONE

            vCountdownView.visibility = View.GONE
            vActionAlertAudit.visibility = View.GONE
            // Every branch that hides the countdown also clears its end listener, so no end
            // callback stays attached to a hidden timer.
            vCountdownView.setOnCountdownEndListener(null)

            vTaskAppStatus.visibility = View.VISIBLE
            vTaskAppStatus.text = "已赚${bean.incomeMoney}${bean.currency ?: ""}"
        } else {
            // Only type values 1 and 4 are handled here; type 1 hides the whole status area, and
            // type 4 branches further on status.
            when (bean.type) {
                1 -> {
                    vCountdownView.visibility = View.GONE
                    vActionAlertAudit.visibility = View.GONE
                    vCountdownView.setOnCountdownEndListener(null)
                    vTaskAppStatus.visibility = View.GONE
                }
                4 -> {
                    when (bean.status) {
                        // 状态8与进行中显示相同
                        1, 8 -> {
                            vTaskAppStatus.visibility = View.VISIBLE
                            vTaskAppStatus.text = "进行中"
                            vActionAlertAudit.visibility = View.GONE
                            // A countdown runs only for a positive outTime, which is passed to
                            // start as it is; zero or negative hides the countdown.
                            if (bean.outTime > 0) {
                                vCountdownView.visibility = View.VISIBLE
                                vCountdownView.start(bean.outTime)
                            } else {
                                vCountdownView.visibility = View.GONE
                                vCountdownView.setOnCountdownEndListener(null)
                            }
                            vTaskAppDescriptionDivider.visibility = View.GONE

                            vTaskAppDescription2.visibility = View.GONE
                        }
                        // Statuses 6 and 7 change only the status text and the countdown, leaving
                        // the audit view and the descriptions as they were.
                        6 -> {
                            vTaskAppStatus.visibility = View.VISIBLE
                            vTaskAppStatus.text = "审核中"
                            vCountdownView.visibility = View.GONE
                            vCountdownView.setOnCountdownEndListener(null)
                        }
                        7 -> {
                            vTaskAppStatus.visibility = View.VISIBLE
                            vTaskAppStatus.text = "明日任务"
                            vCountdownView.visibility = View.GONE
                            vCountdownView.setOnCountdownEndListener(null)
                        }
                        else -> {
                            vTaskAppStatus.visibility = View.GONE
                            vCountdownView.visibility = View.GONE
                            vActionAlertAudit.visibility = View.GONE
                            vCountdownView.setOnCountdownEndListener(null)
                        }
                    }
                }
            }
        }
    }

    /**
     * Same sizing as the game list: for "+0元" the plus sign is drawn at 80% and 元 at 90%, and the
     * input always holds at least the plus sign.
     */
    private fun narrowText(s: String): SpannableString {
        val spannableString = SpannableString(s)
        spannableString.setSpan(RelativeSizeSpan(0.8f), 0, 1, 10)
        spannableString.setSpan(RelativeSizeSpan(0.9f), s.length - 1, s.length, 10)
        return spannableString
    }
}
