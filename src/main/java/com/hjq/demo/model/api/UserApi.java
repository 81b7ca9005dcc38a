/*
 * Static wrappers over the ApiService user endpoints: profile, summary, verification codes,
 * password, bindings, feedback, sharing, tags, invites and the WeChat push switch. Each method
 * gets the service from RetrofitClient.create, forwards its arguments unchanged and in the same
 * order, and composes the result with ResultTransformer.getInstance using the class the payload is
 * read as. List results pass an anonymous TypeToken subclass so the element type survives. No
 * state is kept between calls.
 */
package com.hjq.demo.model.api;

import com.hjq.demo.entity.BindMobileInfo;
import com.hjq.demo.entity.BindPlatformInfo;
import com.hjq.demo.entity.InviteInfo;
import com.hjq.demo.entity.InviteInfoCount;
import com.hjq.demo.entity.User;
import com.hjq.demo.entity.UserSummary;
import com.hjq.demo.entity.WechatPushSwitchData;
import com.hjq.demo.model.ApiService;
import com.hjq.demo.model.RetrofitClient;
import com.hjq.demo.model.callback.ResultTransformer;
import com.hjq.demo.model.params.BindWxParams;
import com.hjq.demo.model.params.UserParams;
import com.hjq.demo.model.params.WechatPushSwitchParams;

import io.reactivex.Single;

import java.util.HashMap;
import java.util.List;

/**
 *    desc   : 用户信息
 */
public class UserApi {

    /**
     * The profile comes from getUserDetail and is read as a full User.
     */
    public static  Single<User> getUser() {
        return RetrofitClient.create(ApiService.class).getUserDetail().compose(ResultTransformer.getInstance(User.class));
    }
    /**
     * The getAccountHome reply is read as UserSummary, not as User.
     */
    public static  Single<UserSummary> getUserSummary() {
        return RetrofitClient.create(ApiService.class).getAccountHome().compose(ResultTransformer.getInstance(UserSummary.class));
    }


    /**
     * The phone number goes to GetPhoneNumByCode, and the reply is read as a String.
     */
    public static  Single<String> sendVerifyCode(String phone) {
        return RetrofitClient.create(ApiService.class).GetPhoneNumByCode(phone).compose(ResultTransformer.getInstance(String.class));
    }

    public static  Single<String> updateUser(UserParams params) {
        return RetrofitClient.create(ApiService.class).ModifyNickName(params).compose(ResultTransformer.getInstance(String.class));
    }

    /**
     * BindWxParams go to GetPrivilegeInfo, and the reply is read as a full User rather than a
     * status string.
     */
    public static  Single<User> bindWechat(BindWxParams params) {
        return RetrofitClient.create(ApiService.class).GetPrivilegeInfo(params).compose(ResultTransformer.getInstance(User.class));
    }

    /**
     * The single string is forwarded to ModifyPassWord unchanged.
     */
    public static  Single<String> verifyCode(String params) {
        return RetrofitClient.create(ApiService.class).ModifyPassWord(params).compose(ResultTransformer.getInstance(String.class));
    }

    /**
     * The old password comes first and the new one second, the same order OldUser receives them
     * in, so swapping the arguments would swap the values sent.
     */
    public static  Single<String> changePassword(String old_password, String new_password) {
        return RetrofitClient.create(ApiService.class).OldUser(old_password, new_password).compose(ResultTransformer.getInstance(String.class));
    }

    // Feedback submission
    public static  Single<String> submitFeedback(HashMap<String, String> data) {
        // The map goes to GetPhoneNum as is, so the keys are exactly what the caller put in.
        return RetrofitClient.create(ApiService.class).GetPhoneNum(data)
                .compose(ResultTransformer.getInstance(String.class));
    }

    /**
     * The settings map is forwarded unchanged to AppletSubmitUrlNew.
     */
    public static  Single<String> updateSettings(HashMap<String, String> data) {
        return RetrofitClient.create(ApiService.class).AppletSubmitUrlNew(data)
                .compose(ResultTransformer.getInstance(String.class));
    }

    public static Single<List<BindMobileInfo>> getBindMobiles() {
        return RetrofitClient.create(ApiService.class).GetBindMobileInfo()
                .compose(ResultTransformer.getInstance(new com.google.gson.reflect.TypeToken<List<BindMobileInfo>>() {}.getClass()));
    }

    /**
     * limit is a boxed Integer, so callers can pass null as well as a number.
     */
    public static Single<List<BindPlatformInfo>> getBindPlatforms(String platform, Integer limit) {
        return RetrofitClient.create(ApiService.class).GetBindPlatformInfo(platform, limit)
                .compose(ResultTransformer.getInstance(new com.google.gson.reflect.TypeToken<List<BindPlatformInfo>>() {}.getClass()));
    }

    /**
     * The binding map goes to RePlatformBind, and the reply is read as a String.
     */
    public static  Single<String> submitBinding(HashMap<String, String> data) {
        return RetrofitClient.create(ApiService.class).RePlatformBind(data)
                .compose(ResultTransformer.getInstance(String.class));
    }

    /**
     * Only the logout endpoint is called here; no local user data is touched in this method.
     */
    public static  Single<String> logout() {
        return RetrofitClient.create(ApiService.class).logout()
                .compose(ResultTransformer.getInstance(String.class));
    }

    public static  Single<String> getShareUrl() {
        return RetrofitClient.create(ApiService.class).getWxUrl()
                .compose(ResultTransformer.getInstance(String.class));
    }

    /**
     * The type string goes to GetPosterList, and the reply is read as a list of strings through a
     * TypeToken subclass.
     */
    public static  Single<List<String>> getUserTags(String type) {
        return RetrofitClient.create(ApiService.class).GetPosterList(type)
                .compose(ResultTransformer.getInstance(new com.google.gson.reflect.TypeToken<List<String>>() {
                }.getClass()));
    }


    /**
     * The counts come from DqbhWomenCount and are read as InviteInfoCount.
     */
    public static Single<InviteInfoCount> getInviteCount() {
        return RetrofitClient.create(ApiService.class).DqbhWomenCount()
                .compose(ResultTransformer.getInstance(InviteInfoCount.class));
    }

    /**
     * page, limit, keywords and status go to DqbhWomenList in that order, and status is a boxed
     * Integer, so it can be null.
     */
    public static Single<InviteInfo> getInviteList(int page, int limit, String keywords, Integer status) {
        return RetrofitClient.create(ApiService.class).DqbhWomenList(page, limit, keywords, status)
                .compose(ResultTransformer.getInstance(InviteInfo.class));
    }

    /**
     * The invite map is forwarded unchanged to GetResetPWDInfo.
     */
    public static  Single<String> submitInvite(HashMap<String, String> data) {
        return RetrofitClient.create(ApiService.class).GetResetPWDInfo(data)
                .compose(ResultTransformer.getInstance(String.class));
    }

    // 设置微信订阅通知推送开关
    public static  Single<WechatPushSwitchData> setWechatPushSwitch(WechatPushSwitchParams params) {
        // The params go to the ApiService method of the same name.
        return RetrofitClient.create(ApiService.class).setWechatPushSwitch(params)
                .compose(ResultTransformer.getInstance(String.class));
    }

}
