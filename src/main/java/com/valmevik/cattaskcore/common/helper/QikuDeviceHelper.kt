/*
 * Checks whether an app-op is in MODE_ALLOWED for the calling uid and this app's package by
 * invoking AppOpsManager.checkOp(int, int, String) through reflection. checkQiKuPermission checks
 * its fixed op code only on KITKAT and later and returns true below that, while check itself
 * returns false below KITKAT.
 */
package com.valmevik.cattaskcore.common.helper

import android.app.AppOpsManager
import android.content.Context
import android.os.Binder
import android.os.Build

/**
 * 检查360系设备的后台弹出界面权限
 */
object QikuDeviceHelper {
    fun checkQiKuPermission(context: Context): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            val op = 24 //后台弹出界面
            check(context, op)
        } else true
    }

    fun check(context: Context, op: Int): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            val `object` = context.getSystemService(Context.APP_OPS_SERVICE)
            try {
                val checkOp =
                    AppOpsManager::class.java.getDeclaredMethod(
                        "checkOp",
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                        String::class.java
                    )
                // Outside an incoming binder call, Binder.getCallingUid returns this process's own
                // uid.
                val result =
                    checkOp.invoke(`object`, op, Binder.getCallingUid(), context.packageName)
                // Any mode other than MODE_ALLOWED, a non-Int result or a reflection failure gives
                // false.
                return result is Int && result == AppOpsManager.MODE_ALLOWED
            } catch (e: Exception) {
                return false
            }
        } else {
            return false
        }
    }
}
