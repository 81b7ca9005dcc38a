/*
 * Builds the two version requests. Each sends the literal "1", the device brand from Build.BRAND,
 * the registration id stored in UserPrefs and the app version code from AppConstants. checkVersion
 * reads the reply as CheckVersionInfo, and checkUpdateNote reads it as a String.
 */
package com.hjq.demo.model.api;

import android.os.Build;

import com.hjq.demo.entity.CheckVersionInfo;
import com.hjq.demo.model.ApiService;
import com.hjq.demo.model.RetrofitClient;
import com.hjq.demo.model.callback.ResultTransformer;
import com.hjq.demo.other.AppConstants;
import com.hjq.demo.other.UserPrefs;

import io.reactivex.Single;

/**
 *    desc   : 版本信息
 */
public class VersionApi {

    public static Single<CheckVersionInfo> checkVersion() {
        // The id is read from UserPrefs each time the method runs, so a newly stored id is used
        // from the next call on.
        String registrationId = UserPrefs.getInstance().getRegistrationId();

        return RetrofitClient.create(ApiService.class)
                .CheckForUpdate("1", Build.BRAND, registrationId, AppConstants.getVersionCode())
                .compose(ResultTransformer.getInstance(CheckVersionInfo.class));
    }

    public static Single<String> checkUpdateNote() {
        String registrationId = UserPrefs.getInstance().getRegistrationId();

        // Same four arguments as checkVersion, sent to UpgradeVersion instead.
        return RetrofitClient.create(ApiService.class)
                .UpgradeVersion("1", Build.BRAND, registrationId, AppConstants.getVersionCode())
                .compose(ResultTransformer.getInstance(String.class));
    }

}
