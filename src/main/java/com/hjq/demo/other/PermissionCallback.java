package com.hjq.demo.other;

import com.hjq.permissions.OnPermission;

/**
 *    desc   : 权限申请回调
 */
public interface PermissionCallback extends OnPermission {
}
