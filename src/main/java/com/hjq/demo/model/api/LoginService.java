/*
 * Login and session calls on ApiService, each returned as a Single after ResultTransformer.
 * loginByType dispatches on one of three int constants to the visitor, mobile or WeChat login
 * endpoint. All three receive the same value1, value2 and params and yield LoginDataItem. Each
 * other method forwards its arguments to a single endpoint: verification code, two separate logout
 * endpoints, a bind check, last-login info, and a per-mobile check that yields an Integer. The
 * class keeps no state between calls.
 */
package com.hjq.demo.model.api;

import com.hjq.demo.entity.LoginDataItem;
import com.hjq.demo.model.ApiService;
import com.hjq.demo.model.RetrofitClient;
import com.hjq.demo.model.callback.ResultTransformer;
import com.hjq.demo.model.params.CheckLastLoginParams;

import io.reactivex.Single;

import java.util.Map;

public class LoginService {
    /**
     * loginByType accepts only these values: 1 selects mobile_login, 2 selects visitor_login and 3
     * selects wechat_login.
     */
    public static final int LOGIN_TYPE_ONE = 1;
    public static final int LOGIN_TYPE_TWO = 2;
    public static final int LOGIN_TYPE_THREE = 3;

    /**
     * 登录
     */
    public static Single<LoginDataItem> loginByType(int loginType,String value1,Long value2,Map<String,Object> params){
        // value1, value2 and params are forwarded by position without being interpreted, so their
        // meaning is set by whichever endpoint the branch calls.
        Single<LoginDataItem> loginDataItemai = null;
        if (loginType == LOGIN_TYPE_TWO) {
            loginDataItemai = RetrofitClient.create(ApiService.class).visitor_login(value1, value2, params)
                    .compose(ResultTransformer.getInstance(LoginDataItem.class));
        }else if (loginType == LOGIN_TYPE_ONE) {
            loginDataItemai = RetrofitClient.create(ApiService.class).mobile_login(value1, value2, params)
                    .compose(ResultTransformer.getInstance(LoginDataItem.class));
        }else if (loginType == LOGIN_TYPE_THREE){
            loginDataItemai = RetrofitClient.create(ApiService.class).wechat_login(value1, value2, params)
                    .compose(ResultTransformer.getInstance(LoginDataItem.class));
        }
        // For any loginType other than 1, 2 or 3 no branch runs and null is returned, so pass one
        // of the constants above.
        return loginDataItemai;
    }

    /**
     *  获取验证码
     */
    public static Single<String> requestVerifyCode(String mobile,String scene){
        // Forwards mobile and scene unchanged to NormalCodeGet. The result is read as a String.
        return RetrofitClient.create(ApiService.class).NormalCodeGet(mobile,scene)
                .compose(ResultTransformer.getInstance(String.class));
    }

    /**
     * 退出登录
     */
    public static Single<String> fetchSessionToken(){
        // Calls the logout endpoint. fetchNonce calls a different endpoint, logOutAccount, so
        // check which one a caller needs.
        return RetrofitClient.create(ApiService.class).logout()
                .compose(ResultTransformer.getInstance(String.class));
    }

    /**
     *  判断手机号是否存在
     */
    public static Single<Boolean> verifyCredentials(String mobile, String devFingerprint){
        // Forwards mobile and the device fingerprint to wx_isBind and reads a Boolean.
        return RetrofitClient.create(ApiService.class).wx_isBind(mobile,devFingerprint)
                .compose(ResultTransformer.getInstance(Boolean.class));
    }

    /**
     *  判断当前账号上次登录信息
     */
    public static Single<LoginDataItem.DataBean.LastLoginInfo> getLastLoginInfo(CheckLastLoginParams checkLoginParams){
        // The payload is the nested LastLoginInfo type, not the full LoginDataItem.
        return RetrofitClient.create(ApiService.class).get_last_login_info(checkLoginParams)
                .compose(ResultTransformer.getInstance(LoginDataItem.DataBean.LastLoginInfo.class));
    }

    /**
     *  退出登录
     */
    public static Single<String> fetchNonce(){
        // Calls logOutAccount, which is separate from the logout endpoint used by
        // fetchSessionToken.
        return RetrofitClient.create(ApiService.class).logOutAccount()
                .compose(ResultTransformer.getInstance(String.class));
    }

     /**
      *  判断手机号是否已经在平台注册
      */
    public static Single<Integer> getLoginStatus(String mobile){
        // Forwards mobile to CheckToken. The Integer it returns has meanings defined by the
        // server.
        return RetrofitClient.create(ApiService.class).CheckToken(mobile)
                .compose(ResultTransformer.getInstance(Integer.class));
    }
}
