/*
 * Open base class with an empty onShowAd(Activity) hook, so a subclass overrides it only when it
 * needs to act.
 */
package com.valmevik.cattaskcore.ui.callback

import android.app.Activity

open class CTCAdCallback {

    open fun onShowAd(context: Activity) {}

}
