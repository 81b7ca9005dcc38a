/*
 * Named integer codes 1 to 4 for how a step jumps, as compile-time constants.
 */
package com.valmevik.cattaskcore.entity

//步骤跳转类型（1:不跳转 2:跳转app到应用市场  3：webview打开 4：浏览器打开）
object CpaTaskProductOpenType {
    const val OPEN_TYPE_NONE = 1
    const val OPEN_TYPE_APP = 2
    const val OPEN_TYPE_URL_INAPP = 3
    const val OPEN_TYPE_URL = 4
}
