package com.hjq.demo.model.api;

import android.os.Build;

import com.hjq.demo.entity.CheckVersionInfo;
import com.hjq.demo.model.ApiService;
import com.hjq.demo.model.RetrofitClient;
import com.hjq.demo.model.callback.ResultTransformer;
import com.hjq.demo.other.AppConstants;
import com.hjq.demo.other.UserPrefs;

import io.reactivex.ai;

/**
 *    desc   : 版本信息
 */
public class VersionApi {

    public static ai<CheckVersionInfo> checkVersion() {
        // Read on each call, so a newly stored registration id is used by the next request.
        String registrationId = UserPrefs.getInstance().getRegistrationId();

        // Sends the literal "1", the device brand, the registration id and the app version code,
        // in that order.
        return RetrofitClient.create(ApiService.class)
                .checkVersion("1", Build.BRAND, registrationId, AppConstants.getVersionCode())
                .a(ResultTransformer.getInstance(CheckVersionInfo.class));
    }

    public static ai<String> checkUpdateNote() {
        String registrationId = UserPrefs.getInstance().getRegistrationId();

        return RetrofitClient.create(ApiService.class)
                .checkUpdateNote("1", Build.BRAND, registrationId, AppConstants.getVersionCode())
                .a(ResultTransformer.getInstance(String.class));
    }

}
