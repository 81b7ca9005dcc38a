package com.hjq.demo.other;

import com.hjq.permissions.c;

/**
 *    desc   : 权限申请回调
 */
public interface PermissionCallback extends c {
}
