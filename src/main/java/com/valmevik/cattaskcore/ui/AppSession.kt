/*
 * Holds session state for the task module in one process-wide object. The nested AppInfoProvider
 * keeps host-set account and channel values in memory and saves only the user id and oaid. The
 * outer object saves trial records and guide flags. All saved values go to one private
 * SharedPreferences file through prefs(), which needs setContext first; before that, reads return
 * their defaults and writes are dropped. Many outer getters are aliases over the nested fields.
 */
package com.valmevik.cattaskcore.ui

import android.content.Context
import android.content.SharedPreferences
import android.graphics.drawable.Drawable
import com.valmevik.cattaskcore.util.CTCAppUtil

/**
 * 任务模块的会话：宿主设置的账号与渠道信息，以及保存在本地的试玩记录和引导状态
 */
object AppSession {

    /**
     * 宿主通过 CTCTaskManager 设置的信息
     */
    object AppInfoProvider {
        private var context: Context? = null
        private var appChannelId: String = ""
        private var appChannelKey: String = ""
        private var sdkPlatform: Int = 0
        private var userId: String = ""
        private var oaid: String = ""
        private var customerQQ: String = ""
        private var customerQQGroup: String = ""
        private var showCustomer: Boolean = false

        fun setContext(context: Context) {
            // Keeps the application context, so the static field doesn't hold an activity.
            this.context = context.applicationContext
        }

        fun getContext(): Context? = context

        fun setAppChannelId(appChannelId: String) {
            this.appChannelId = appChannelId
        }

        fun setAppChannelKey(appChannelKey: String) {
            this.appChannelKey = appChannelKey
        }

        fun setSdkPlatform(sdkPlatform: Int) {
            this.sdkPlatform = sdkPlatform
        }

        /**
         * 读取上次保存的用户信息
         */
        fun init() {
            // Saved values fill only fields that are still empty, so values set earlier win;
            // before setContext nothing loads.
            prefs()?.let {
                if (userId.isEmpty()) userId = it.getString("userId", "") ?: ""
                if (oaid.isEmpty()) oaid = it.getString("oaid", "") ?: ""
            }
        }

        fun setUserId(userId: String) {
            this.userId = userId
            // The field updates at once, and apply() writes to disk in the background.
            prefs()?.edit()?.putString("userId", userId)?.apply()
        }

        @JvmStatic
        fun getUserId(): String = userId

        fun setOaid(oaid: String) {
            this.oaid = oaid
            prefs()?.edit()?.putString("oaid", oaid)?.apply()
        }

        fun setCustomerQQ(customerQQ: String) {
            this.customerQQ = customerQQ
        }

        fun setCustomerQQGroup(customerQQGroup: String) {
            this.customerQQGroup = customerQQGroup
        }

        fun setShowCustomer(show: Boolean) {
            this.showCustomer = show
        }

        fun getChannelId(): String = appChannelId

        fun getSignKey(): String = appChannelKey

        fun getOaid(): String = oaid

        fun getPlatformSource(): Int = sdkPlatform

        fun getCustomerQQ(): String = customerQQ

        fun getCustomerQQGroup(): String = customerQQGroup

        fun isShowCustomer(): Boolean = showCustomer

        /**
         * Returns the stored oaid, the same value as getOaid.
         */
        @JvmStatic
        fun getDeviceId(): String = oaid

        @JvmStatic
        fun getOsVersion(): Int = android.os.Build.VERSION.SDK_INT
    }

    @JvmField
    val appInfo = AppInfoProvider

    /**
     * instance, actionNames and appInfoProvider all return the outer AppSession, not the nested
     * AppInfoProvider.
     */
    val instance: AppSession get() = this
    val actionNames: AppSession get() = this
    val appInfoProvider: AppSession get() = this

    /**
     * The getter is renamed for the JVM because userId's default getter would clash with
     * getUserId() below; Java calls userIdValue().
     */
    @get:JvmName("userIdValue")
    val userId: String get() = AppInfoProvider.getUserId()
    val isCustomerServiceEnabled: Boolean get() = AppInfoProvider.isShowCustomer()

    /**
     * Memory-only and true until setLoggedIn changes it; isAppInstalled reports this flag.
     */
    private var loggedIn = true

    private fun prefs(): SharedPreferences? =
        AppInfoProvider.getContext()?.getSharedPreferences("cat_task_core_session", Context.MODE_PRIVATE)

    fun getUserId(): String = AppInfoProvider.getUserId()

    fun getUid(): String = AppInfoProvider.getUserId()

    fun getPhoneNumber(): String = ""

    fun getMsaoaid(): String = AppInfoProvider.getOaid()

    fun getAppId(): Int = AppInfoProvider.getPlatformSource()

    fun getPlatformId(): Int = AppInfoProvider.getPlatformSource()

    fun getAppName(): String = CTCAppUtil.getAppName() ?: ""

    fun getAppIcon(): Drawable? = CTCAppUtil.getAppIcon()

    fun setLoggedIn(loggedIn: Boolean) {
        this.loggedIn = loggedIn
    }

    fun isAppInstalled(): Boolean = loggedIn

    /**
     * 浮窗服务与截屏服务使用的 action，以宿主包名区分
     */
    fun showAction(context: Context): String = context.packageName + ".cattaskcore.SHOW_FLOAT"

    /**
     * E.g. host package com.example.host gives com.example.host.cattaskcore.REMOVE_FLOAT, so hosts
     * on one device never share an action.
     */
    fun removeAction(context: Context): String = context.packageName + ".cattaskcore.REMOVE_FLOAT"

    fun getSupportAction(context: Context): String = context.packageName + ".cattaskcore.SCREEN_SUPPORT"

    fun getCaptureAction(context: Context): String = context.packageName + ".cattaskcore.SCREEN_CAPTURE"

    fun pkgInfo(pkgName: String): String = pkgName

    // 试玩记录

    fun setOpenedMarket(opened: Boolean) {
        // Stored under openedMarket, which isAsoAllowed reads; it is false until set.
        prefs()?.edit()?.putBoolean("openedMarket", opened)?.apply()
    }

    /**
     * 打开过应用市场之后才能开始应用商店类任务
     */
    fun isAsoAllowed(): Boolean = prefs()?.getBoolean("openedMarket", false) ?: false

    fun recordOpenTime(pkgName: String, time: Long) {
        // Per-package keys put the package name after a prefix, e.g. openTime_com.example.game; a
        // missing key reads as 0.
        prefs()?.edit()?.putLong("openTime_$pkgName", time)?.apply()
    }

    fun saveAppOpenTime(pkgName: String, time: Long) = recordOpenTime(pkgName, time)

    fun getAppOpenTime(pkgName: String): Long = prefs()?.getLong("openTime_$pkgName", 0L) ?: 0L

    fun clearOpenRecord(pkgName: String) {
        // One edit removes the open time and the award flag; a timeout_ flag from
        // recordTaskTimeOut is left in place.
        prefs()?.edit()?.remove("openTime_$pkgName")?.remove("awarded_$pkgName")?.apply()
    }

    fun markAwarded(pkgName: String) {
        // isAwarded reads this flag back; it is false until set, and false again after
        // clearOpenRecord.
        prefs()?.edit()?.putBoolean("awarded_$pkgName", true)?.apply()
    }

    fun isAwarded(pkgName: String): Boolean = prefs()?.getBoolean("awarded_$pkgName", false) ?: false

    fun recordTaskTimeOut(pkgName: String) {
        prefs()?.edit()?.putBoolean("timeout_$pkgName", true)?.apply()
    }

    // 引导弹窗是否已显示

    fun isCommentGuideShown(): Boolean = guideShown("comment")
    /**
     * Each guide flag lives under guide_<name>, and once marked, nothing here clears it.
     */
    fun markCommentGuideShown() = markGuideShown("comment")
    fun isCommonTaskGuideShown(): Boolean = guideShown("common")
    fun markCommonTaskGuideShown() = markGuideShown("common")
    fun isFastGuideShown(): Boolean = guideShown("fast")
    fun markFastGuideShown() = markGuideShown("fast")
    fun isPictureGuideShown(): Boolean = guideShown("picture")
    fun markPictureGuideShown() = markGuideShown("picture")
    fun isTryGuideShown(): Boolean = guideShown("try")
    fun markTryGuideShown() = markGuideShown("try")

    /**
     * Returns false when there is no context yet.
     */
    private fun guideShown(name: String): Boolean = prefs()?.getBoolean("guide_$name", false) ?: false

    private fun markGuideShown(name: String) {
        prefs()?.edit()?.putBoolean("guide_$name", true)?.apply()
    }
}
