/*
 * Keeps the category labels and two tip flags in memory and forwards identity lookups to
 * AppSession. Nothing here is saved, so a new process starts with no labels and both tips enabled.
 */
package com.valmevik.cattaskcore.ui

import com.valmevik.cattaskcore.app.ui.gamelist.CatCategoryLabelBean

/**
 * 任务页面读取的应用信息、分类标签与提示开关
 */
object AppInfoProvider {

    private val labelList = arrayListOf<CatCategoryLabelBean>()
    private var showInstallTips = true
    private var floatWindowTipEnabled = true

    /**
     * 用最新的分类标签替换已有标签，null 时保持不变
     */
    fun setLabelBean(labels: List<CatCategoryLabelBean>?) {
        labels ?: return
        labelList.clear()
        labelList.addAll(labels)
    }

    /**
     * Returns the live list, so a later setLabelBean changes what holders of it see.
     */
    fun getLabelList(): ArrayList<CatCategoryLabelBean> = labelList

    fun getAppName(): String = AppSession.getAppName()

    /**
     * getTaskId and getDefaultChannel both return the channel id.
     */
    fun getTaskId(): String = AppSession.AppInfoProvider.getChannelId()

    fun getUserId(): String = AppSession.AppInfoProvider.getUserId()

    fun getCustomerQQ(): String? = AppSession.AppInfoProvider.getCustomerQQ()

    fun getDefaultChannel(): String = AppSession.AppInfoProvider.getChannelId()

    fun getPlatformCode(): Int = AppSession.AppInfoProvider.getPlatformSource()

    fun showInstallTips(): Boolean = showInstallTips

    fun disableInstallTips() {
        showInstallTips = false
    }

    fun shouldShowFloatWindowTips(): Boolean = floatWindowTipEnabled

    fun setFloatWindowTipEnabled(enabled: Boolean) {
        floatWindowTipEnabled = enabled
    }
}
