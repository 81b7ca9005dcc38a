package com.valmevik.cattaskcore.app

/**
 * 任务登录回调
 */
interface CTCOnLoginCallback {
    /**
     * 登录回调
     * @param login 是否登录成功
     */
    fun onLogin(login: Boolean)
}
