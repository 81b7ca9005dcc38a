/*
 * Click and dismiss handlers for two task dialogs: one about an order already in progress, one
 * asking to uninstall an app. Each click handler first dismisses the dialog that holds the clicked
 * view, then acts. Giving up is two steps in order: the in-progress order is abandoned, and only
 * after that request succeeds is the newly chosen task grabbed.
 */
package com.valmevik.cattaskcore.app

import android.content.Context
import android.content.DialogInterface
import android.view.View
import com.valmevik.cattaskcore.common.helper.SnackbarUtils
import com.valmevik.cattaskcore.dialog.BaseDialog
import com.valmevik.cattaskcore.entity.CpaTaskingBean
import com.valmevik.cattaskcore.request.TaskApi
import com.valmevik.cattaskcore.request.callback.RequestCallback
import com.valmevik.cattaskcore.request.error.ErrorBody
import com.valmevik.cattaskcore.ui.AppSession
import com.valmevik.cattaskcore.util.CTCAppUtil

/**
 * 进行中任务弹窗「放弃」：放弃进行中的订单，再抢用户选中的任务
 */
class GiveUpClickListener(
    private val context: Context,
    private val taskId: String,
    private val bean: CpaTaskingBean
) : View.OnClickListener {
    override fun onClick(v: View?) {
        BaseDialog.dismissOf(v)
        val params = HashMap<String, Any?>()
        // Request body: the session's user id and the order id of the in-progress task.
        params["userId"] = AppSession.AppInfoProvider.getUserId()
        params["indentId"] = bean.indentId
        TaskApi.sdkGiveUp(params, object : RequestCallback<String> {
            override fun onSuccess(t: String?) {
                CTCTaskManager.sdkGrabCpaTask(context, taskId)
            }

            override fun onError(errorBody: ErrorBody?) {
                // A null error body passes a null message to the toast.
                SnackbarUtils.showToast(errorBody?.message)
            }
        })
    }
}

/**
 * 进行中任务弹窗「继续做」：打开进行中的订单
 */
class ContinueDoClickListener(
    private val context: Context,
    private val taskId: String,
    private val bean: CpaTaskingBean
) : View.OnClickListener {
    override fun onClick(v: View?) {
        BaseDialog.dismissOf(v)
        CTCTaskManager.sdkCpaTaskDetail(context, bean.indentId.toString())
    }
}

/**
 * 卸载提示弹窗「我知道了」：打开黑名单应用的卸载页
 */
class KnownClickListener(private val pkgName: String, private val context: Context) : View.OnClickListener {
    override fun onClick(v: View?) {
        BaseDialog.dismissOf(v)
        CTCAppUtil.uninstallApp(context, pkgName)
    }
}

/**
 * 卸载提示弹窗关闭时，黑名单应用仍在则提示
 */
class DismissListener : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        // Runs on every dismissal, whatever closed the dialog, so the reminder appears while the
        // app is still installed.
        if (CTCTaskManager.checkTargetAppInstall()) {
            SnackbarUtils.showToast("请先卸载该应用后再做任务")
        }
    }
}
