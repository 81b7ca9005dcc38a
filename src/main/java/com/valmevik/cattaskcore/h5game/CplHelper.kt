/*
 * Configures the shared XianWanConfig instance and then opens its ad list, in four variants: type
 * 1 with an ad id or type 2 with a red URL, each under ad type "xianwan" or "xiqu". Each variant
 * sets the msaoaid from AppSession (empty when null) and a title on XWTextView, with a fixed
 * default title when none is given. In every variant openAdList is called only after all the
 * setters. The two id-based variants record the id in cacheAdId, which is the only state shared
 * with notifyChangeTaskStatus.
 */
package com.valmevik.cattaskcore.h5game

import android.content.Context
import android.text.TextUtils
import android.util.Log
import com.valmevik.cattaskcore.ui.AppSession
import com.valmevik.cattaskcore.view.XWTextView

object CplHelper {

    /**
     * Last ad id passed to a navToXQAdDetail or navToXWAdDetail call that did not throw. It is
     * empty until such a call completes, and the red-URL variants never change it.
     */
    private var cacheAdId = ""

    fun navToXQAdDetail(context:Context, adId:String, title:String?) {

        // Exceptions are logged. cacheAdId is set only after the ad list has opened, so it keeps
        // the previous id if opening fails.
        try {
            XianWanConfig.getInstance(context).setType(1)
            XianWanConfig.getInstance(context).setAdId(adId)
            XianWanConfig.getInstance(context).setMsaoaid(AppSession.getMsaoaid() ?: "")
            XWTextView.showTitle(title ?: "蜂赚")
            XianWanConfig.getInstance(context).setAdType("xianwan")
            XianWanConfig.getInstance(context).openAdList()
            cacheAdId = adId

        } catch (e:Exception) {
            Log.e("CplHelper", "openAdList failed", e)
        }
    }

    /**
     * Red-URL counterpart of navToXQAdDetail: it uses type 2 and a URL instead of an ad id, and it
     * leaves cacheAdId untouched, so a later notifyChangeTaskStatus still sees the last id-based
     * ad.
     */
    fun navToXQRedAdDetail(context:Context, redUrl:String, title:String?) {

        try {

            XianWanConfig.getInstance(context).setType(2)
            XianWanConfig.getInstance(context).setAdRedUrl(redUrl)
            XianWanConfig.getInstance(context).setMsaoaid(AppSession.getMsaoaid() ?: "")
            XWTextView.showTitle(title ?: "蜂赚")
            XianWanConfig.getInstance(context).setAdType("xianwan")
            XianWanConfig.getInstance(context).openAdList()

        } catch (e:Exception) {
            Log.e("CplHelper", "openAdList failed", e)
        }
    }

    /**
     * Same flow as navToXQAdDetail but under ad type "xiqu", with the id going to setXiQuAdId
     * rather than setAdId. Here the ad type is set before the id.
     */
    fun navToXWAdDetail(context:Context, adId:String, title:String?) {
        try {

            XianWanConfig.getInstance(context).setType(1)
            XianWanConfig.getInstance(context).setAdType("xiqu")
            XianWanConfig.getInstance(context).setXiQuAdId(adId)
            XianWanConfig.getInstance(context).setMsaoaid(AppSession.getMsaoaid() ?: "")
            XWTextView.showTitle(title ?: "蜂赚")
            XianWanConfig.getInstance(context).openAdList()
            cacheAdId = adId

        } catch (e:Exception) {
            Log.e("CplHelper", "openAdList failed", e)
        }
    }

    fun navToXWRedAdDetail(context:Context, redUrl:String, title:String?) {

        try {

            XianWanConfig.getInstance(context).setType(2)
            XianWanConfig.getInstance(context).setAdRedUrl(redUrl)
            XianWanConfig.getInstance(context).setMsaoaid(AppSession.getMsaoaid() ?: "")
            XWTextView.showTitle(title ?: "蜂赚")
            XianWanConfig.getInstance(context).setAdType("xiqu")
            XianWanConfig.getInstance(context).openAdList()



        } catch (e:Exception) {
            Log.e("CplHelper", "openAdList failed", e)
        }
    }

    fun notifyChangeTaskStatus(context:Context, listener:OnChangeXWTaskStatusListener) {

        // The initial empty string counts as no ad opened, so nothing happens until an id-based
        // navigation has completed without an exception.
        if (TextUtils.isEmpty(cacheAdId)) return

        val params = HashMap<String, Any>()
        params["userId"] = AppSession.getUserId()
        params["taskId"] = cacheAdId
        params["taskStatus"] = -1

    }

}
