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

import io.reactivex.ai;

import java.util.HashMap;
import java.util.List;

/**
 *    desc   : 用户信息
 */
public class UserApi {

    /**
     * Each method here builds its ApiService through RetrofitClient on every call and passes the
     * result through ResultTransformer with the expected payload class.
     */
    public static  ai<User> getUser() {
        return RetrofitClient.create(ApiService.class).getUser().a(ResultTransformer.getInstance(User.class));
    }
    public static  ai<UserSummary> getUserSummary() {
        return RetrofitClient.create(ApiService.class).getUserSummary().a(ResultTransformer.getInstance(UserSummary.class));
    }


    /**
     * Only the phone number is sent; the reply text is passed back as a String.
     */
    public static  ai<String> sendVerifyCode(String phone) {
        return RetrofitClient.create(ApiService.class).sendVerifyCode(phone).a(ResultTransformer.getInstance(String.class));
    }

    public static  ai<String> updateUser(UserParams params) {
        return RetrofitClient.create(ApiService.class).updateUser(params).a(ResultTransformer.getInstance(String.class));
    }

    public static  ai<User> bindWechat(BindWxParams params) {
        return RetrofitClient.create(ApiService.class).bindWechat(params).a(ResultTransformer.getInstance(User.class));
    }

    public static  ai<String> verifyCode(String params) {
        return RetrofitClient.create(ApiService.class).verifyCode(params).a(ResultTransformer.getInstance(String.class));
    }

    /**
     * Both passwords are forwarded as given; nothing here checks them for null, emptiness or
     * equality.
     */
    public static  ai<String> changePassword(String old_password, String new_password) {
        return RetrofitClient.create(ApiService.class).changePassword(old_password, new_password).a(ResultTransformer.getInstance(String.class));
    }

    // Feedback submission
    public static  ai<String> submitFeedback(HashMap<String, String> data) {
        return RetrofitClient.create(ApiService.class).submitFeedback(data)
                .a(ResultTransformer.getInstance(String.class));
    }

    /**
     * The map is forwarded unchanged; no key is added or checked here.
     */
    public static  ai<String> updateSettings(HashMap<String, String> data) {
        return RetrofitClient.create(ApiService.class).updateSettings(data)
                .a(ResultTransformer.getInstance(String.class));
    }

    /**
     * List payloads use an anonymous TypeToken subclass because a generic List class literal
     * cannot be written in Java.
     */
    public static ai<List<BindMobileInfo>> getBindMobiles() {
        return RetrofitClient.create(ApiService.class).getBindMobiles()
                .a(ResultTransformer.getInstance(new com.google.gson.reflect.TypeToken<List<BindMobileInfo>>() {}.getClass()));
    }

    /**
     * platform and limit are passed through unchanged; limit is boxed, so a null from the caller
     * reaches ApiService as null.
     */
    public static ai<List<BindPlatformInfo>> getBindPlatforms(String platform, Integer limit) {
        return RetrofitClient.create(ApiService.class).getBindPlatforms(platform, limit)
                .a(ResultTransformer.getInstance(new com.google.gson.reflect.TypeToken<List<BindPlatformInfo>>() {}.getClass()));
    }

    public static  ai<String> submitBinding(HashMap<String, String> data) {
        return RetrofitClient.create(ApiService.class).submitBinding(data)
                .a(ResultTransformer.getInstance(String.class));
    }

    /**
     * Only the server call is made; no local state is cleared here.
     */
    public static  ai<String> logout() {
        return RetrofitClient.create(ApiService.class).logout()
                .a(ResultTransformer.getInstance(String.class));
    }

    public static  ai<List<String>> getUserTags(String type) {
        return RetrofitClient.create(ApiService.class).getUserTags(type)
                .a(ResultTransformer.getInstance(new com.google.gson.reflect.TypeToken<List<String>>() {
                }.getClass()));
    }


    public static ai<InviteInfoCount> getInviteCount() {
        return RetrofitClient.create(ApiService.class).getInviteCount()
                .a(ResultTransformer.getInstance(InviteInfoCount.class));
    }

    /**
     * page and limit are primitives and always carry a number; keywords and status are passed
     * through unchanged, including null.
     */
    public static ai<InviteInfo> getInviteList(int page, int limit, String keywords, Integer status) {
        return RetrofitClient.create(ApiService.class).getInviteList(page, limit, keywords, status)
                .a(ResultTransformer.getInstance(InviteInfo.class));
    }

    public static  ai<String> submitInvite(HashMap<String, String> data) {
        return RetrofitClient.create(ApiService.class).submitInvite(data)
                .a(ResultTransformer.getInstance(String.class));
    }

    // 设置微信订阅通知推送开关
    public static  ai<WechatPushSwitchData> setWechatPushSwitch(WechatPushSwitchParams params) {
        return RetrofitClient.create(ApiService.class).setWechatPushSwitch(params)
                .a(ResultTransformer.getInstance(String.class));
    }

}
