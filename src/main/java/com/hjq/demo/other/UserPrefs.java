/*
 * Keeps the app's per-user settings, session data and cached server objects in one named
 * SharedPreferences file, reached through a lazily created singleton. Each getter and setter pair
 * reads or writes one fixed string key through the shared SPUtils store. Simple flags and numbers
 * are stored directly, each getter supplying its own default when the key is absent. Objects and
 * lists are turned into JSON with Gson on write and parsed back on every read, so each read
 * returns a new object. clearAll and clearLoginData are the only methods that delete keys, and
 * they differ in how much they remove.
 */
package com.hjq.demo.other;

import android.os.Build;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.cmcm.cmgame.utils.DeviceHelper;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.demo.common.MyApplication;
import com.hjq.demo.entity.AccountBookItem;
import com.hjq.demo.entity.AdStrategy;
import com.hjq.demo.entity.SettingBrushEntity;
import com.hjq.demo.entity.User;
import com.hjq.demo.entity.UserSummary;

import java.util.ArrayList;
import java.util.List;

public class UserPrefs {

    /**
     * Name of the one preferences file behind every key in this class, so clearing the store
     * affects all of them together, registrationId and deviceId included.
     */
    private static final String PREF_NAME = "cashbook_user_data";
    /**
     * Declared volatile so that a thread taking the unlocked fast path in getInstance sees a fully
     * constructed object, not a half-built one.
     */
    private static volatile UserPrefs instance;

    /**
     * Assigned once in the private constructor; every accessor goes through this same SPUtils
     * instance for PREF_NAME.
     */
    private volatile SPUtils store;

    private UserPrefs() {
        store = SPUtils.getInstance(PREF_NAME);
    }

    /**
     * Double-checked locking: the outer null test skips the lock once the singleton exists, and
     * the inner test stops a second thread that also passed the outer test from building another
     * instance after the first releases the lock.
     */
    public static UserPrefs getInstance() {
        if (instance == null) {
            synchronized (UserPrefs.class) {
                if (instance == null) {
                    instance = new UserPrefs();
                }
            }
        }
        return instance;
    }

    public boolean isVip() {
        // Reads false when the key is absent, and also after clearLoginData removes it.
        return store.getBoolean("isVip", false);
    }

    public void setVip(boolean isVip) {
        store.put("isVip", isVip);
    }

    public boolean isVipOpen() {
        // Unlike isVip this defaults to true, and clearLoginData does not remove it, so a stored
        // false survives logout.
        return store.getBoolean("isVipOpen", true);
    }

    public void setVipOpen(boolean vipOpen) {
        store.put("isVipOpen", vipOpen);
    }

    public boolean isWz() {
        return store.getBoolean("isWz", true);
    }

    public void setWz(boolean wz) {
        store.put("isWz", wz);
    }

    public boolean isDataInit() {
        // With no default argument, SPUtils returns false for a missing boolean key, so a fresh
        // install reads false for this and the other flags read the same way.
        return store.getBoolean("isDataInit");
    }

    public void setDataInit(boolean dataInit) {
        store.put("isDataInit", dataInit);
    }


    public boolean isGuideActivity() {
        return store.getBoolean("isGuideActivity");
    }

    public void setGuideActivity(boolean guideActivity) {
        store.put("isGuideActivity", guideActivity);
    }

    public boolean isDefaultCashbookSelect() {
        return store.getBoolean("isDefaultCashbookSelect");
    }

    public void setDefaultCashbookSelect(boolean defaultCashbookSelect) {
        store.put("isDefaultCashbookSelect", defaultCashbookSelect);
    }

    public String getToken() {
        // Without a default, SPUtils returns an empty string rather than null for a missing key,
        // so callers see an empty token after clearLoginData.
        return store.getString("token");
    }

    public void setToken(String token) {
        store.put("token", token);
    }

    public boolean isLogin() {
        return store.getBoolean("isLogin");
    }

    public void setLogin(boolean login) {
        store.put("isLogin", login);
    }

    public boolean isSyncAllData() {
        return store.getBoolean("isSyncAllData");
    }

    public void setSyncAllData(boolean syncAllData) {
        store.put("isSyncAllData", syncAllData);
    }

    public String getCashbookTypeCode() {
        return store.getString("cashbookTypeCode");
    }

    public void setCashbookTypeCode(String typeCode) {
        store.put("cashbookTypeCode", typeCode);
    }


    /**
     * A new Gson parse runs on each call, so if nothing is stored Gson yields null and callers
     * must check for it. Changing the returned object does nothing to the stored copy until it is
     * passed back to setCurrentCashbook.
     */
    public AccountBookItem getCurrentCashbook() {
        Gson gson = new Gson();
        String json = store.getString("currentCashbook");
        return gson.fromJson(json, AccountBookItem.class);
    }

    /**
     * Passing null makes Gson write the text null, which getCurrentCashbook later parses back to
     * null.
     */
    public void setCurrentCashbook(AccountBookItem cashbook) {
        Gson gson = new Gson();
        String json = gson.toJson(cashbook);
        store.put("currentCashbook", json);
    }

    /**
     * Parsed the same way as the current cashbook. The stored user is kept by clearLoginData, so
     * it can still be read after logout until clearAll runs.
     */
    public User getUser() {
        Gson gson = new Gson();
        String json = store.getString("user");
        return gson.fromJson(json, User.class);
    }

    public void setUser(User user) {
        Gson gson = new Gson();
        String json = gson.toJson(user);
        store.put("user", json);
    }

    public int getLastLoginType() {
        // Defaults to -1 until a value is stored, and clearLoginData keeps this key.
        return store.getInt("lastLoginType", -1);
    }

    public void setLastLoginType(int lastLoginType) {
        store.put("lastLoginType", lastLoginType);
    }

    public String getLoginType() {
        return store.getString("loginType");
    }

    public void setLoginType(String loginType) {
        store.put("loginType", loginType);
    }

    public String getWechatNickName() {
        return store.getString("wechatNickName");
    }

    public void setWechatNickName(String wechatNickName) {
        store.put("wechatNickName", wechatNickName);
    }

    public UserSummary getUserSummary() {
        Gson gson = new Gson();
        String json = store.getString("userSummary");
        return gson.fromJson(json, UserSummary.class);
    }

    public void setUserSummary(UserSummary userSummary) {
        Gson gson = new Gson();
        String json = gson.toJson(userSummary);
        store.put("userSummary", json);
    }

    public String getEmail() {
        return store.getString("email");
    }

    public void setEmail(String email) {
        store.put("email", email);
    }

    public int getCurrentAssetId() {
        // No default is passed, so SPUtils supplies -1 when the key has never been written or
        // after clearAll.
        return store.getInt("currentAssetId");
    }

    public void setCurrentAssetId(int currentAssetId) {
        store.put("currentAssetId", currentAssetId);
    }

    public List<SettingBrushEntity> getSettingList() {
        Gson gson = new Gson();
        // The stored JSON is parsed once here only to test whether a list exists. Malformed JSON
        // makes Gson throw instead of returning null, so the fallback below does not cover that
        // case.
        List<SettingBrushEntity> settingList = gson.fromJson(store.getString("settingList"), new TypeToken<List<SettingBrushEntity>>() {
        }.getType());
        if (settingList == null) {
            // Reached when no list is stored or the stored text is null. The list built by
            // CategoryDataLoader is returned without being saved, so each call builds it again
            // until setSettingList stores one.
            return CategoryDataLoader.getSettingBrushList();
        }
        // The same JSON is parsed a second time, and that second list is what the caller receives.
        return gson.fromJson(store.getString("settingList"), new TypeToken<List<SettingBrushEntity>>() {
        }.getType());
    }

    /**
     * Example: setSettingList(null) stores the text null, which parses back to null, so
     * getSettingList falls back to CategoryDataLoader again.
     */
    public void setSettingList(List<SettingBrushEntity> list) {
        Gson gson = new Gson();
        String json = gson.toJson(list);
        store.put("settingList", json);
    }

    public boolean isWzMainMode() {
        return store.getBoolean("isWzMainMode", true);
    }

    public void setWzMainMode(boolean model) {
        store.put("isWzMainMode", model);
    }

    public boolean isPlatformIconShow() {
        return store.getBoolean("isPlatformIconShow", false);
    }

    public void setPlatformIconShow(boolean isIconShow) {
        store.put("isPlatformIconShow", isIconShow);
    }

    public int getSummaryMode() {
        // Each integer key has its own default: 1 here, 3 for summaryContentMode and 1 for
        // wzShowMode. A fresh install reads those numbers, not 0.
        return store.getInt("summaryMode", 1);
    }

    public void setSummaryMode(int summaryMode) {
        store.put("summaryMode", summaryMode);
    }

    public int getSummaryContentMode() {
        return store.getInt("summaryContentMode", 3);
    }

    public void setSummaryContentMode(int mode) {
        store.put("summaryContentMode", mode);
    }

    public boolean isWzPlatformShow() {
        return store.getBoolean("isWzPlatformShow", true);
    }

    public void setWzPlatformShow(boolean wzPlatformShow) {
        store.put("isWzPlatformShow", wzPlatformShow);
    }

    public boolean isWzStatusShow() {
        return store.getBoolean("isWzStatusShow", true);
    }

    public void setWzStatusShow(boolean wzStatusShow) {
        store.put("isWzStatusShow", wzStatusShow);
    }

    public boolean isWzPlatformSummary() {
        return store.getBoolean("isWzPlatformSummary", false);
    }

    public void setWzPlatformSummary(boolean wzPlatformSummary) {
        store.put("isWzPlatformSummary", wzPlatformSummary);
    }

    public boolean isWzOrderShow() {
        return store.getBoolean("isWzOrderShow", true);
    }

    public void setWzOrderShow(boolean wzOrderShow) {
        store.put("isWzOrderShow", wzOrderShow);
    }

    public boolean isWzTargetShow() {
        return store.getBoolean("isWzTargetShow", true);
    }

    public void setWzTargetShow(boolean wzTargetShow) {
        store.put("isWzTargetShow", wzTargetShow);
    }

    public int getWzShowMode() {
        return store.getInt("wzShowMode", 1);
    }

    public void setWzShowMode(int wzShowMode) {
        store.put("wzShowMode", wzShowMode);
    }

    public boolean isWzPrincipalShow() {
        return store.getBoolean("isWzPrincipalShow", true);
    }

    public void setWzPrincipalShow(boolean wzPrincipalShow) {
        store.put("isWzPrincipalShow", wzPrincipalShow);
    }

    public boolean isWzCommissionShow() {
        return store.getBoolean("isWzCommissionShow", true);
    }

    public void setWzCommissionShow(boolean wzCommissionShow) {
        store.put("isWzCommissionShow", wzCommissionShow);
    }

    public boolean isTxPlatformShow() {
        return store.getBoolean("isTxPlatformShow", true);
    }

    public void setTxPlatformShow(boolean txPlatformShow) {
        store.put("isTxPlatformShow", txPlatformShow);
    }

    public boolean isTxAmountShow() {
        return store.getBoolean("isTxAmountShow", true);
    }

    public void setTxAmountShow(boolean txAmountShow) {
        store.put("isTxAmountShow", txAmountShow);
    }

    public boolean isClockCountShow() {
        return store.getBoolean("isClockCountShow", false);
    }

    public void setClockCountShow(boolean clockCountShow) {
        store.put("isClockCountShow", clockCountShow);
    }

    /**
     * Lookup order is the stored id, then the JPush id, then DeviceUtils.getUniqueDeviceId(). The JPush result is not
     * written back here, so JPush is asked again on every call until setRegistrationId stores a
     * value.
     */
    public String getRegistrationId() {
        // TextUtils.isEmpty is true for both null and an empty string, so an empty stored id falls
        // through to the JPush lookup.
        if (!TextUtils.isEmpty(store.getString("registrationId"))) {
            return store.getString("registrationId");
        } else if (!TextUtils.isEmpty(JPushInterface.getRegistrationID(MyApplication.getAppContext()))) {
            // JPushInterface.getRegistrationID is called a second time to get the value it
            // returns, rather than reusing the result of the test above.
            return JPushInterface.getRegistrationID(MyApplication.getAppContext());
        }
        // Reached only when both the stored id and the JPush id are empty.
        return DeviceUtils.getUniqueDeviceId();
    }

    public void setRegistrationId(String registrationId) {
        store.put("registrationId", registrationId);
    }

    /**
     * Above API 28 only the value passed to setDeviceId is returned. On API 28 and below the
     * stored value is ignored and DeviceHelper.getAndroidId is used instead.
     */
    public String getDeviceId() {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            // Returns an empty string until setDeviceId has run, and again after clearAll, since
            // clearAll deletes this key.
            return store.getString("deviceId");
        } else {
            // Here the stored deviceId key is never read, so setDeviceId has no visible effect on
            // these API levels.
            return DeviceHelper.getAndroidId(MyApplication.getAppContext());
        }
    }

    public void setDeviceId(String deviceId) {
        store.put("deviceId", deviceId);
    }

    public void setWzDayCalendarCheckMode(boolean wzDayCalendarCheckMode) {
        store.put("wzDayCalendarCheckMode", wzDayCalendarCheckMode);
    }

    public boolean isWzDayCalendarCheckMode() {
        // Both day calendar check modes default to true when never set.
        return store.getBoolean("wzDayCalendarCheckMode", true);
    }

    public void setTxDayCalendarCheckMode(boolean txDayCalendarCheckMode) {
        store.put("txDayCalendarCheckMode", txDayCalendarCheckMode);
    }

    public boolean isTxDayCalendarCheckMode() {
        return store.getBoolean("txDayCalendarCheckMode", true);
    }


    public void setRememberLastAsset(boolean rememberLastAsset) {
        store.put("isRememberLastAsset", rememberLastAsset);
    }

    public boolean isRememberLastAsset() {
        // This flag and the record vibration flag default to false, so they are off until a setter
        // stores true.
        return store.getBoolean("isRememberLastAsset", false);
    }

    public void setRecordVibration(boolean recordVibration) {
        store.put("isRecordVibration", recordVibration);
    }

    public boolean isRecordVibration() {
        return store.getBoolean("isRecordVibration", false);
    }

    public void setExceptionTaskPush(boolean push) {
        store.put("exceptionTaskPush", push);
    }

    public boolean isExceptionTaskPush() {
        // Each task and withdraw push flag defaults to false, and clearLoginData leaves all of
        // them in place.
        return store.getBoolean("exceptionTaskPush", false);
    }

    public void setProductTaskPush(boolean push) {
        store.put("productTaskPush", push);
    }

    public boolean isProductTaskPush() {
        return store.getBoolean("productTaskPush", false);
    }

    public void setReservationTaskPush(boolean push) {
        store.put("reservationTaskPush", push);
    }

    public boolean isReservationTaskPush() {
        return store.getBoolean("reservationTaskPush", false);
    }

    public void setTaskAuditPush(boolean push) {
        store.put("taskAuditPush", push);
    }

    public boolean isTaskAuditPush() {
        return store.getBoolean("taskAuditPush", false);
    }

    public void setWithdrawPush(boolean push) {
        store.put("withdrawPush", push);
    }

    public boolean isWithdrawPush() {
        return store.getBoolean("withdrawPush", false);
    }

    public void setAdCustomOpen(boolean isAdCustomOpen) {
        store.put("isAdCustomOpen", isAdCustomOpen);
    }

    public boolean isAdCustomOpen() {
        // Every isAd...Open getter from here to the red envelope list defaults to false, so none
        // of them is on until its setter stores true.
        return store.getBoolean("isAdCustomOpen", false);
    }

    public void setAdPlatformListOpen(boolean isAdPlatformListOpen) {
        store.put("isAdPlatformListOpen", isAdPlatformListOpen);
    }

    public boolean isAdPlatformListOpen() {
        return store.getBoolean("isAdPlatformListOpen", false);
    }

    public void setAdDqbhOpen(boolean isAdDqbhOpen) {
        store.put("isAdDqbhOpen", isAdDqbhOpen);
    }

    public boolean isAdDqbhOpen() {
        return store.getBoolean("isAdDqbhOpen", false);
    }

    public void setAdSelectTaskTypeOpen(boolean isAdSelectTaskTypeOpen) {
        store.put("isAdSelectTaskTypeOpen", isAdSelectTaskTypeOpen);
    }

    public boolean isAdSelectTaskTypeOpen() {
        return store.getBoolean("isAdSelectTaskTypeOpen", false);
    }

    public void setAdSelectTaskAccountOpen(boolean isAdSelectTaskAccountOpen) {
        store.put("isAdSelectTaskAccountOpen", isAdSelectTaskAccountOpen);
    }

    public boolean isAdSelectTaskAccountOpen() {
        return store.getBoolean("isAdSelectTaskAccountOpen", false);
    }

    public void setAdSelectPlatformAccountOpen(boolean isAdSelectPlatformAccountOpen) {
        store.put("isAdSelectPlatformAccountOpen", isAdSelectPlatformAccountOpen);
    }

    public boolean isAdSelectPlatformAccountOpen() {
        return store.getBoolean("isAdSelectPlatformAccountOpen", false);
    }

    public void setAdSelectAssetsAccountOpen(boolean isAdSelectAssetsAccountOpen) {
        store.put("isAdSelectAssetsAccountOpen", isAdSelectAssetsAccountOpen);
    }

    public boolean isAdSelectAssetsAccountOpen() {
        return store.getBoolean("isAdSelectAssetsAccountOpen", false);
    }

    public void setAdServiceModuleOpen(boolean isAdServiceModuleOpen) {
        store.put("isAdServiceModuleOpen", isAdServiceModuleOpen);
    }

    public boolean isAdServiceModuleOpen() {
        return store.getBoolean("isAdServiceModuleOpen", false);
    }

    public void setAdRedEnvelopeGetDialogOpen(boolean isAdRedEnvelopeGetDialogOpen) {
        store.put("isAdRedEnvelopeGetDialogOpen", isAdRedEnvelopeGetDialogOpen);
    }

    public boolean isAdRedEnvelopeGetDialogOpen() {
        return store.getBoolean("isAdRedEnvelopeGetDialogOpen", false);
    }

    public void setAdRedEnvelopeListOpen(boolean isAdRedEnvelopeListOpen) {
        store.put("isAdRedEnvelopeListOpen", isAdRedEnvelopeListOpen);
    }

    public boolean isAdRedEnvelopeListOpen() {
        return store.getBoolean("isAdRedEnvelopeListOpen", false);
    }

    public void setAdStrategyTime(int value) {
        store.put("AdStrategyTime", value);
    }

    public int getAdStrategyTime() {
        // Returns 600 when no value has been stored. Neither clear method's key list includes this
        // key apart from clearAll.
        return store.getInt("AdStrategyTime", 600);
    }

    public void setAdCodeList(List<AdStrategy.AdPositionVoListBean> list) {
        Gson gson = new Gson();
        // Gson writes the whole list as one JSON array under a single key, so saving replaces any
        // earlier list entirely.
        String json = gson.toJson(list);
        store.put("adCodeList", json);
    }

    public List<AdStrategy.AdPositionVoListBean> getAdCodeList() {
        Gson gson = new Gson();
        // First parse, used only to decide whether a list is stored.
        List<AdStrategy.AdPositionVoListBean> adCodeList = gson.fromJson(store.getString("adCodeList"), new TypeToken<List<AdStrategy.AdPositionVoListBean>>() {
        }.getType());
        if (adCodeList == null) {
            // The fallback is a new empty list that is not saved, so adding to it does not persist
            // anything.
            return new ArrayList<>();
        }
        // The list returned to the caller comes from this second parse of the stored JSON.
        return gson.fromJson(store.getString("adCodeList"), new TypeToken<List<AdStrategy.AdPositionVoListBean>>() {
        }.getType());
    }


    public void setAdCustomCodeList(List<AdStrategy.CustomAdPositionVo> list) {
        Gson gson = new Gson();
        String json = gson.toJson(list);
        store.put("adCustomCodeList", json);
    }

    public List<AdStrategy.CustomAdPositionVo> getAdCustomCodeList() {
        Gson gson = new Gson();
        // Same two-parse pattern as getAdCodeList, under its own key. An empty new list is
        // returned when nothing is stored.
        List<AdStrategy.CustomAdPositionVo> adCodeList = gson.fromJson(store.getString("adCustomCodeList"), new TypeToken<List<AdStrategy.CustomAdPositionVo>>() {
        }.getType());
        if (adCodeList == null) {
            return new ArrayList<>();
        }
        return gson.fromJson(store.getString("adCustomCodeList"), new TypeToken<List<AdStrategy.CustomAdPositionVo>>() {
        }.getType());
    }


    public void clearAll() {
        // Removes every key in the file, including ones that clearLoginData keeps. Afterwards each
        // getter returns its default, and the list getters fall back to their own defaults as
        // well.
        store.clear();
    }

    /**
     * Only the keys listed below are passed to store.remove. user, loginType, lastLoginType,
     * wechatNickName, currentCashbook, registrationId and deviceId are not in the list.
     * dialogFindList is never read or written anywhere else in this class.
     */
    public void clearLoginData() {

        // remove cache data
        store.remove("token");
        store.remove("isLogin");
        store.remove("isSyncAllData");
        store.remove("userSummary");
        store.remove("email");
        // With settingList gone, the next getSettingList call falls back to CategoryDataLoader.
        store.remove("settingList");
        // Removing the key makes isVip read its default of false, while isVipOpen keeps whatever
        // was stored.
        store.remove("isVip");
        store.remove("dialogFindList");
    }
}
