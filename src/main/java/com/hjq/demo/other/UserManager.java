/*
 * Singleton that forwards each query straight to UserPrefs.getInstance() and holds no state, so
 * callers see the current preference values.
 */
package com.hjq.demo.other;

import com.hjq.demo.entity.User;

/**
 *    desc   : 登录用户和记账设置的读取入口，数据都保存在 UserPrefs 中
 */
public final class UserManager {

    private static final UserManager INSTANCE = new UserManager();

    private UserManager() {
    }

    public static UserManager getInstance() {
        return INSTANCE;
    }

    public boolean isLogin() {
        return UserPrefs.getInstance().isLogin();
    }

    public User getUser() {
        return UserPrefs.getInstance().getUser();
    }

    /** 提现记录是否显示平台名称 */
    public boolean isShowPlatformName() {
        // Reads the Tx platform flag, the same flag that AppConfig.isShowAccount reads.
        return UserPrefs.getInstance().isTxPlatformShow();
    }

    /** 是否自动填入上次使用的资产账户 */
    public boolean isAutoFillEnabled() {
        // Backed by the remember-last-asset preference.
        return UserPrefs.getInstance().isRememberLastAsset();
    }

    /** 记账键盘是否振动 */
    public boolean isVibrateEnabled() {
        return UserPrefs.getInstance().isRecordVibration();
    }
}
