package com.valmevik.cattaskcore.permission

/**
 * 权限申请结果
 */
interface PermissionListener {
    /**
     * @param isAll 申请的权限是否全部授予
     */
    fun onGranted(permissions: MutableList<String>?, isAll: Boolean)

    /**
     * @param isNever 是否被设为不再询问
     */
    fun onDenied(permissions: MutableList<String>?, isNever: Boolean)
}
