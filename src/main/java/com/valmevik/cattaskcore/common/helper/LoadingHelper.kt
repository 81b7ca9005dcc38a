/*
 * Shows one shared loading Dialog and hides it again, and keeps that dialog in a single
 * object-level field. Each show first calls stopLoadingDialog, which dismisses any showing dialog
 * and clears the field. As a result every show builds a new Dialog from the current context and
 * cancelable flag.
 */
package com.valmevik.cattaskcore.common.helper

import android.app.Dialog
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.valmevik.cattaskcore.R

object LoadingHelper {
    private var dialog: Dialog? = null

    fun showDialogForLoading(
        context: Context?,
        cancelable: Boolean = false,
        loadingText: String? = null
    ) {
        // This always nulls the field, so the null check below always builds a fresh dialog.
        stopLoadingDialog()
        // With a null context, the previous dialog is already gone and nothing new is shown.
        if (context == null) {
            return
        }
        if (dialog == null) {
            dialog = Dialog(context, R.style.CatAppStyle_LoadingDialog)
            dialog?.apply {
                setContentView(R.layout.ctc_dialog_loading)
                setCancelable(cancelable)
                setCanceledOnTouchOutside(cancelable)
            }
        }
        dialog?.apply {
            val vLoadingTips: TextView = findViewById(R.id.vLoadingTips)
            // Null or empty text hides the tip view, and otherwise the view shows the text.
            if (TextUtils.isEmpty(loadingText)) {
                if (vLoadingTips.visibility != View.GONE) {
                    vLoadingTips.visibility = View.GONE
                }
            } else {
                vLoadingTips.text = loadingText
                if (vLoadingTips.visibility != View.VISIBLE) {
                    vLoadingTips.visibility = View.VISIBLE
                }
            }
            if (!isShowing) {
                // An exception from show() is swallowed, and the dialog stays stored until the
                // next stop.
                try {
                    show()
                } catch (e: Exception) {
                }
            }
        }
    }

    fun stopLoadingDialog() {
        if (dialog != null) {
            if (dialog?.isShowing == true) {
                try {
                    dialog?.dismiss()
                } catch (e: Exception) {
                }
            }
        }
        dialog = null
    }
}
