/*
 * Singleton facade over UserPrefs: each getter forwards a single call to UserPrefs.getInstance()
 * and keeps no state of its own, so results reflect whatever UserPrefs holds at call time. Several
 * methods are aliases that delegate to another getter in this class, so changing the target getter
 * changes all of its aliases as well.
 */
package com.hjq.demo.other;

import com.hjq.demo.entity.AccountBookItem;
import com.hjq.demo.entity.User;

/**
 *    desc   : 登录状态、当前账本和首页显示设置的读取入口，数据都保存在 UserPrefs 中
 */
public final class AppConfig {

    private static final AppConfig INSTANCE = new AppConfig();

    private AppConfig() {
    }

    public static AppConfig getInstance() {
        return INSTANCE;
    }

    public boolean isLogin() {
        return UserPrefs.getInstance().isLogin();
    }

    public boolean isLoggedIn() {
        return isLogin();
    }

    public User getUser() {
        return UserPrefs.getInstance().getUser();
    }

    /** 当前账本 */
    public AccountBookItem getCashbook() {
        return UserPrefs.getInstance().getCurrentCashbook();
    }

    public AccountBookItem getCurrentCashBook() {
        return getCashbook();
    }

    /**
     * Despite its name, this returns the current cashbook, exactly as getCashbook does.
     */
    public AccountBookItem getCurrentType() {
        return getCashbook();
    }

    /** 汇总内容：1 本金，2 佣金，3 全部 */
    public int getDisplayMode() {
        return UserPrefs.getInstance().getSummaryContentMode();
    }

    public boolean isShowPrincipal() {
        return UserPrefs.getInstance().isWzPrincipalShow();
    }

    public boolean isShowCommission() {
        return UserPrefs.getInstance().isWzCommissionShow();
    }

    public boolean isShowPlatform() {
        return UserPrefs.getInstance().isWzPlatformShow();
    }

    public boolean isShowPlatformName() {
        return isShowPlatform();
    }

    /**
     * Reads the Tx amount flag, which is separate from the Wz flags read above.
     */
    public boolean isShowAmount() {
        return UserPrefs.getInstance().isTxAmountShow();
    }

    /**
     * Maps to the Tx platform flag, not to isShowPlatform, which reads the Wz platform flag.
     */
    public boolean isShowAccount() {
        return UserPrefs.getInstance().isTxPlatformShow();
    }
}
