/*
 * Holds the settings for two ad-list integrations, told apart by the type strings xianwan and
 * xiqu, in one process-wide instance backed by a single private SharedPreferences file. Most
 * setters ignore empty input; the rest update the in-memory field and write through saveValue.
 * Each getter returns its cached field and, while that field is null, reads it through loadValue
 * with a fixed default. The H5 getters ignore stored urls and pick a fixed address from the
 * in-memory type. openAdList needs the xianwan id, secret and sign, from this run or an earlier
 * one, before starting AdListActivity.
 */
package com.valmevik.cattaskcore.h5game;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.Toast;

import com.valmevik.cattaskcore.app.AdListActivity;

/**
 * Only getInstance creates an instance, because the constructor is private.
 */
public class XianWanConfig {

    private static final String logTag = "XQUtils";

    /**
     * These are the values accepted for the ad type: getAdType falls back to xianWanType, and
     * setAdType stores any non-empty string without checking it against these two.
     */
    public static final String xianWanType = "xianwan";
    public static final String xiQuType = "xiqu";

    /**
     * Every key below is written to this one preferences file. The xiqu keys differ from the
     * xianwan keys only by the xi_qu_ prefix, so both sets sit side by side in it.
     */
    private static final String prefsName = "xian_wan_common_config";
    private static final String adTypeKey = "appAdType";
    private static final String appIdKey = "appId";
    private static final String msaoaidKey = "msaoaid";
    private static final String appSecretKey = "app_secret";
    private static final String appSignKey = "app_sign";
    private static final String appAdIdKey = "app_adId";
    private static final String adRedUrlKey = "app_ad_red_url";
    private static final String actionBarTitleKey = "actionbar_title";
    private static final String actionBarBgColorKey = "actionbar_bg_clolor";
    private static final String actionBarTitleColorKey = "actionbar_title_clolor";
    private static final String appH5UrlKey = "app_h5_url";

    /**
     * getH5Url returns these fixed page addresses: the list page when type is 0, and the cpl page
     * otherwise.
     */
    private static final String listUrl = "https://h5.17xianwan.com/try/try_list_plus?";
    private static final String cplUrl = "https://h5.17xianwan.com/try/try_cpl_plus?";

    private static final String xiQuAppIdKey = "xi_qu_appId";
    private static final String xiQuMsaoaidKey = "xi_qu_msaoaid";
    private static final String xiQuAppSecretKey = "xi_qu_app_secret";
    private static final String xiQuAppSignKey = "xi_qu_app_sign";
    private static final String xiQuAppAdIdKey = "xi_qu_app_adId";
    private static final String xiQuActionBarTitleKey = "xi_qu_actionbar_title";
    private static final String xiQuActionBarBgColorKey = "xi_qu_actionbar_bg_clolor";
    private static final String xiQuActionBarTitleColorKey = "xi_qu_actionbar_title_clolor";
    private static final String xiQuAppH5UrlKey = "xi_qu_app_h5_url";


    /**
     * These are the counterparts used by getXiQuH5Url, chosen by the same type rule.
     */
    private static final String wangZhuanListUrl = "https://h5.wangzhuantianxia.com/try/try_list_plus.aspx?";
    private static final String wangZhuanCplUrl = "https://h5.wangzhuantianxia.com/try/try_cpl_plus.aspx?";



    /**
     * Page selector: 0 means list and anything else means cpl. It is never saved, so a new
     * instance starts at 0 and the H5 getters return list pages until setType changes it.
     */
    private int type;
    /**
     * Starts null, so getAdType loads the stored value, or xianWanType if none was saved.
     */
    private String adType;
    /**
     * In-memory caches of stored values. Null means not loaded yet, so while a key is absent and
     * its default is null, the getter reads the preferences again on every call.
     */
    private String adId;
    private String adRedUrl;
    private String xiQuAdId;
    private String appId;
    private String msaoaid;
    private String xiQuAppId;
    private String appSecret;
    private String xiQuAppSecret;
    private String appSign;
    private String xiQuAppSign;
    private String h5Url;
    private String xiQuH5Url;
    private String actionBarTitle;
    private String xiQuActionBarTitle;
    /**
     * Starts null, so getActionBarBgColor loads the stored value, or "#FF5200" if none was saved.
     */
    private String actionBarBgColor;
    private String actionBarTitleColor;
    /**
     * Parsed once from the default color literals. These ints are not refreshed by the setters; the
     * get...ColorInt methods parse the current strings instead.
     */
    private int actionBarBgColorInt = Color.parseColor("#FF5200");
    private int actionBarTitleColorInt = Color.parseColor("#FFFFFF");
    /**
     * Application context taken in getInstance. It is used for the preferences, the toasts and
     * starting the activity.
     */
    private Context appContext;

    /**
     * Double-checked locking. The unsynchronized null test keeps later calls lock-free. The second
     * test inside the lock stops two threads that both saw null from each building an instance.
     * The volatile field publishes the finished object to other threads. The context argument is
     * used only on the first call; later calls ignore it.
     */
    public static XianWanConfig getInstance(Context context) {
        if (instance == null) {
            synchronized (XianWanConfig.class) {
                if (instance == null) {
                    instance = new XianWanConfig(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    private static volatile XianWanConfig instance;

    private XianWanConfig(Context appContext) {
        this.appContext = appContext;
    }

    /**
     * 闲玩系列的id,secret,sign
     */
    public void setAppInfo(String appId, String appSecret, String appSign) {
        // All three values are checked before any is stored. One empty value shows a toast and
        // leaves the earlier id, secret and sign unchanged, both in memory and on disk.
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(appSecret) || TextUtils.isEmpty(appSign)) {
            Toast.makeText(appContext, "请检查参数", Toast.LENGTH_SHORT).show();
            return;
        }
        this.appId = appId;
        this.appSecret = appSecret;
        this.appSign = appSign;
        saveValue(appIdKey, appId);
        saveValue(appSecretKey, appSecret);
        saveValue(appSignKey, appSign);
    }

    /**
     * 西祺系列的id,secret,sign
     */
    public void setXiQuAppInfo(String appId, String appSecret, String appSign) {
        // Same all-or-nothing check as setAppInfo, but the values are written under the xi_qu_
        // keys.
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(appSecret) || TextUtils.isEmpty(appSign)) {
            Toast.makeText(appContext, "请检查参数", Toast.LENGTH_SHORT).show();
            return;
        }
        this.xiQuAppId = appId;
        this.xiQuAppSecret = appSecret;
        this.xiQuAppSign = appSign;
        saveValue(xiQuAppIdKey, appId);
        saveValue(xiQuAppSecretKey, appSecret);
        saveValue(xiQuAppSignKey, appSign);
    }


    /**
     * 0，列表，其他，cpl
     */
    public int getType() {
        return type;
    }

    /**
     * 0，列表，其他，cpl
     */
    public void setType(int type) {
        // The value is not validated: any value other than 0, negative or large, counts as cpl in
        // the H5 getters.
        this.type = type;
    }


    /**
     * 获取广告类型，xianwan 或 xiqu
     */
    public String getAdType() {
        if (adType == null) {
            // The default loaded here is cached in the field but is not written to disk.
            adType = loadValue(adTypeKey, xianWanType);
        }
        return adType;
    }

    /**
     * 设置广告类型，xianwan 或 xiqu
     */
    public void setAdType(String adType) {
        // Empty or null input is ignored, so the previous type stays in place.
        if (TextUtils.isEmpty(adType)) return;
        this.adType = adType;
        saveValue(adTypeKey, adType);
    }


    /**
     * 获取id
     */
    public String getAdId() {
        if (adId == null) {
            adId = loadValue(appAdIdKey, null);
        }
        return adId;
    }

    /**
     * 设置adId
     */
    public void setAdId(String adId) {
        if (TextUtils.isEmpty(adId)) return;
        this.adId = adId;
        saveValue(appAdIdKey, adId);
    }

    /**
     * 获取红点广告Url
     */
    public String getAdRedUrl() {
        if (adRedUrl == null) {
            adRedUrl = loadValue(adRedUrlKey, null);
        }
        return adRedUrl;
    }

    /**
     * 设置红点广告Url
     */
    public void setAdRedUrl(String adId) {
        if (TextUtils.isEmpty(adId)) return;
        // The parameter named adId holds the url; it goes into adRedUrl and is saved under
        // adRedUrlKey.
        this.adRedUrl = adId;
        saveValue(adRedUrlKey, adId);
    }

    /**
     * 获取西祺系列adId
     */
    public String getXiQuAdId() {
        if (xiQuAdId == null) {
            xiQuAdId = loadValue(xiQuAppAdIdKey, null);
        }
        return xiQuAdId;
    }

    /**
     * 设置西祺系列adId
     */
    public void setXiQuAdId(String adId) {
        if (TextUtils.isEmpty(adId)) return;
        this.xiQuAdId = adId;
        saveValue(xiQuAppAdIdKey, adId);
    }

    /**
     * 获取闲玩actionBar标题
     */
    public String getActionBarTitle() {
        if (actionBarTitle == null) {
            actionBarTitle = loadValue(actionBarTitleKey, "闲玩");
        }
        return actionBarTitle;
    }

    /**
     * 获取西祺actionBar标题
     */
    public String getXiQuActionBarTitle() {
        if (xiQuActionBarTitle == null) {
            // This uses the same default literal as getActionBarTitle, so both titles match until
            // one of them is set.
            xiQuActionBarTitle = loadValue(xiQuActionBarTitleKey, "闲玩");
        }
        return xiQuActionBarTitle;
    }


    /**
     * 设置闲玩actionBar标题
     */
    public void setActionBarTitle(String actionBarTitle) {
        if (TextUtils.isEmpty(actionBarTitle)) return;
        this.actionBarTitle = actionBarTitle;
        saveValue(actionBarTitleKey, actionBarTitle);
    }

    /**
     * 设置西祺actionBar标题
     */
    public void setXiQuActionBarTitle(String actionBarTitle) {
        if (TextUtils.isEmpty(actionBarTitle)) return;
        this.xiQuActionBarTitle = actionBarTitle;
        saveValue(xiQuActionBarTitleKey, actionBarTitle);
    }

    /**
     * 设置H5Url
     */
    public void setH5Url(String url) {
        if (TextUtils.isEmpty(url)) return;
        // This class never reads the saved url back, because getH5Url reassigns this field from
        // type on every call.
        this.h5Url = url;
        saveValue(appH5UrlKey, url);
    }

    /**
     * 获取最终加载的h5
     */
    public String getH5Url() {
        // Example: after setType(2) this returns the cpl page. After setType(0), or with no
        // setType call, it returns the list page.
        if (type == 0) {
            h5Url = listUrl;
        } else {
            h5Url = cplUrl;
        }
        return h5Url;
    }

    /**
     * 设置西祺H5Url
     */
    public void setXiQuH5Url(String url) {
        if (TextUtils.isEmpty(url)) return;
        this.xiQuH5Url = url;
        saveValue(xiQuAppH5UrlKey, url);
    }

    /**
     * 获取西祺最终加载的h5
     */
    public String getXiQuH5Url() {
        // Same selection as getH5Url, using the xiqu page addresses. A value from setXiQuH5Url is
        // overwritten in the same way.
        if (type == 0) {
            xiQuH5Url = wangZhuanListUrl;
        } else {
            xiQuH5Url = wangZhuanCplUrl;
        }
        return xiQuH5Url;
    }


    /**
     * 获取msaoaid
     */
    public String getMsaoaid() {
        if (this.msaoaid == null) {
            msaoaid = loadValue(msaoaidKey, null);
        }
        return this.msaoaid;
    }

    /**
     * 设置msaoaid
     */
    public void setMsaoaid(String msaoaid) {
        if (TextUtils.isEmpty(msaoaid)) return;
        this.msaoaid = msaoaid;
        saveValue(msaoaidKey, msaoaid);
    }

    /**
     * 设置appId
     */
    public void setAppId(String appId) {
        if (TextUtils.isEmpty(appId)) return;
        this.appId = appId;
        saveValue(appIdKey, appId);
    }

    /**
     * 获取appId
     */
    public String getAppId() {
        if (this.appId == null) {
            appId = loadValue(appIdKey, null);
        }
        return this.appId;
    }

    /**
     * 设置西祺appId
     */
    public void setXiQuAppId(String appId) {
        if (TextUtils.isEmpty(appId)) return;
        this.xiQuAppId = appId;
        saveValue(xiQuAppIdKey, appId);
    }

    /**
     * 获取西祺appId
     */
    public String getXiQuAppId() {
        if (this.xiQuAppId == null) {
            xiQuAppId = loadValue(xiQuAppIdKey, null);
        }
        return this.xiQuAppId;
    }

    /**
     * 设置appSecret
     */
    public void setAppSecret(String appSecret) {
        if (TextUtils.isEmpty(appSecret)) return;
        this.appSecret = appSecret;
        saveValue(appSecretKey, appSecret);
    }

    /**
     * 获取appSecret
     */
    public String getAppSecret() {
        if (this.appSecret == null) {
            appSecret = loadValue(appSecretKey, null);
        }
        return this.appSecret;
    }

    /**
     * 设置西祺appSecret
     */
    public void setXiQuAppSecret(String appSecret) {
        if (TextUtils.isEmpty(appSecret)) return;
        this.xiQuAppSecret = appSecret;
        saveValue(xiQuAppSecretKey, appSecret);
    }

    /**
     * 获取西祺appSecret
     */
    public String getXiQuAppSecret() {
        if (this.xiQuAppSecret == null) {
            xiQuAppSecret = loadValue(xiQuAppSecretKey, null);
        }
        return this.xiQuAppSecret;
    }


    /**
     * 设置appSign
     */
    public void setAppSign(String appSign) {
        if (TextUtils.isEmpty(appSign)) return;
        this.appSign = appSign;
        saveValue(appSignKey, appSign);
    }

    /**
     * 获取appSign
     */
    public String getAppSign() {
        if (this.appSign == null) {
            appSign = loadValue(appSignKey, null);
        }
        return this.appSign;
    }


    /**
     * 设置西祺appSign
     */
    public void setXiQuAppSign(String appSign) {
        if (TextUtils.isEmpty(appSign)) return;
        this.xiQuAppSign = appSign;
        saveValue(xiQuAppSignKey, appSign);
    }

    /**
     * 获取西祺appSign
     */
    public String getXiQuAppSign() {
        if (this.xiQuAppSign == null) {
            xiQuAppSign = loadValue(xiQuAppSignKey, null);
        }
        return this.xiQuAppSign;
    }

    /**
     * 开放的打开广告列表函数
     */
    public void openAdList() {
        // Each check goes through a getter, so values saved in an earlier run also pass. Because
        // the setters refuse empty strings, only a value that was never set throws here. The xiqu
        // credentials are not checked.
        if (this.getAppId() == null) {
            throw new IllegalArgumentException("appid can not be null");
        }
        if (this.getAppSecret() == null) {
            throw new IllegalArgumentException("aoosecret can not be null");
        }
        if (this.getAppSign() == null) {
            throw new IllegalArgumentException("appsign can not be null");
        }
        Intent intent = new Intent(appContext, AdListActivity.class);
        // Required because appContext is not an Activity; starting an activity from such a context
        // without this flag throws.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        appContext.startActivity(intent);
    }

    /**
     * 获取actionbar背景颜色
     */
    public String getActionBarBgColor() {
        if (this.actionBarBgColor == null) {
            actionBarBgColor = loadValue(actionBarBgColorKey, "#FF5200");
        }
        return this.actionBarBgColor;
    }

    /**
     * 设置actionbar背景颜色
     */
    public void setActionBarBgColor(String color) {

        // Unlike the other setters, null is accepted: it clears the field without saving, so the
        // next get reads the stored value or "#FF5200".
        this.actionBarBgColor = color;
        if (actionBarBgColor != null)
            saveValue(actionBarBgColorKey, actionBarBgColor);
    }

    /**
     * 获取actionbar标题颜色
     */
    public String getActionBarTitleColor() {
        if (this.actionBarTitleColor == null) {
            actionBarTitleColor = loadValue(actionBarTitleColorKey, "#FFFFFF");
        }
        return this.actionBarTitleColor;
    }

    /**
     * 设置actionbar标题颜色
     */
    public void setActionBarTitleColor(String color) {
        // As with the background color, null clears the cached value without saving, so the next
        // get reloads the stored color or the #FFFFFF default.
        this.actionBarTitleColor = color;
        if (color != null)
            saveValue(actionBarTitleColorKey, actionBarTitleColor);
    }

    /**
     * 获取actionbar背景颜色
     */
    public int getActionBarBgColorInt() {
        // Parses on every call instead of using actionBarBgColorInt. Color.parseColor accepts
        // forms such as #RRGGBB and #AARRGGBB, so "#FF5200" becomes the opaque 0xFFFF5200. A
        // stored string it cannot parse throws IllegalArgumentException here.
        return Color.parseColor(getActionBarBgColor());
    }


    /**
     * 获取actionbar标题颜色
     */
    public int getActionBarTitleColorInt() {
        // Same approach as getActionBarBgColorInt; the default "#FFFFFF" parses to 0xFFFFFFFF,
        // which is opaque white.
        return Color.parseColor(getActionBarTitleColor());
    }


    /**
     * 保存key-value
     */
    public void saveValue(String key, String value) {

        // The file is looked up by prefsName on each call. The framework keeps one
        // SharedPreferences object per name within a process, so saveValue and loadValue share the
        // same state.
        SharedPreferences sharedPreferences = appContext.getApplicationContext()
                .getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, value);
        // commit writes synchronously on the calling thread, so the value is on disk when
        // saveValue returns; its boolean result is not checked.
        editor.commit();
    }

    /**
     * 按key取value
     */
    public String loadValue(String key, String defValue) {
        SharedPreferences sharedPreferences = appContext.getApplicationContext()
                .getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        // Returns defValue when the key is absent. A key holding a non-string value would make
        // getString throw ClassCastException.
        return sharedPreferences.getString(key, defValue);
    }

}
