package com.valmevik.cattaskcore.common.helper

/**
 * 居中提示
 */
object ToastUtils {

    @JvmStatic
    fun showToast(content: String?) {
        SnackbarUtils.showToast(content)
    }
}
