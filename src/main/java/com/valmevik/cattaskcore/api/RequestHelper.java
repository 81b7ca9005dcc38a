/*
 * Builds and subscribes API requests. A subscription pipes an Observable through the shared
 * scheduler transformer and a response transformer for a target class. Each result then goes to
 * the callback's onSuccess, and each error, as an ErrorBody, goes to onError. This can be done
 * through an instance set up with the three setters, or in one step with the static subscribe.
 * buildSignedBody merges common device and session fields with caller params, signs them, encrypts
 * the JSON and wraps it as the request body.
 */
package com.valmevik.cattaskcore.api;

import android.annotation.SuppressLint;
import android.os.Build;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.valmevik.cattaskcore.request.ApiHolder;
import com.valmevik.cattaskcore.request.CatTaskApi;
import com.valmevik.cattaskcore.request.DeviceInfo;
import com.valmevik.cattaskcore.request.ResponseTransformers;
import com.valmevik.cattaskcore.request.body.RequestBodies;
import com.valmevik.cattaskcore.request.callback.RequestCallback;
import com.valmevik.cattaskcore.request.error.ErrorBody;
import com.valmevik.cattaskcore.request.error.RequestErrorHandler;
import com.valmevik.cattaskcore.request.transformer.SchedulerTransformer;
import com.valmevik.cattaskcore.ui.AppSession;
import com.valmevik.cattaskcore.util.AesCipher;
import com.valmevik.cattaskcore.util.Base64Codec;
import com.valmevik.cattaskcore.util.LogUtils;
import com.valmevik.cattaskcore.util.NetworkInfo2;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

import okhttp3.RequestBody;

public class RequestHelper<T> {

    /**
     * All these fields are static, so the setters on any instance write shared state and every
     * RequestHelper sees the last values set; service is taken from ApiHolder once, when the class
     * is initialized.
     */
    public static CatTaskApi service = ApiHolder.getApi();
    public static Disposable disposable;
    public static RequestCallback callback;
    public static Class responseClass;
    public static Observable source;

    public RequestHelper() {
    }


    public void setSource(Observable source) {
        this.source = source;
    }

    public void setCallback(RequestCallback<T> callback) {
        this.callback = callback;
    }

    public void setResponseClass(Class<T> responseClass) {
        this.responseClass = responseClass;
    }

    /**
     * setSource, setCallback and setResponseClass must be called first. callback is copied into a
     * local here, so results go to the callback that was current at subscription time. source and
     * responseClass are read once while the chain is built.
     */
    public Disposable subscribe() {
        final RequestCallback<T> cb = callback;
        return source.compose(SchedulerTransformer.applySchedulers())
                .compose(ResponseTransformers.transformerFor(responseClass))
                .subscribe(new Consumer<T>() {
                    @Override
                    public void accept(T o) throws Exception {
                        cb.onSuccess(o);
                    }
                }, new RequestErrorHandler() {
                    @Override
                    public void onError(ErrorBody errorBody) {
                        cb.onError(errorBody);
                    }
                });
    }

    /**
     * Same pipeline as the instance subscribe, but it takes its inputs as arguments and leaves the
     * static fields untouched.
     */
    public static <T> Disposable subscribe(Observable source,
                                           RequestCallback<T> callback,
                                           Class<T> responseClass) {
        return source.compose(SchedulerTransformer.applySchedulers())
                .compose(ResponseTransformers.transformerFor(responseClass))
                .subscribe(new Consumer<T>() {
                    @Override
                    public void accept(T o) throws Exception {
                        callback.onSuccess(o);
                    }
                }, new RequestErrorHandler() {
                    @Override
                    public void onError(ErrorBody errorBody) {
                        callback.onError(errorBody);
                    }
                });
    }

    /**
     * 组装公共参数与{@code params}，签名并加密后生成请求体
     */
    @SuppressLint("MissingPermission")
    public static RequestBody buildSignedBody(Map<String, Object> params) {
        // A TreeMap keeps keys sorted, so the JSON built from it lists fields in key order, e.g.
        // "appVersion" before "brand".
        SortedMap<String, Object> map = new TreeMap<String, Object>();

        map.put("channel_id", AppSession.appInfo.getChannelId());
        map.put("user_id", AppSession.appInfo.getUserId());
        map.put("os_version", DeviceInfo.getSdkVersion() + "");

        String imei = DeviceInfo.getImei();
        // A null or empty IMEI becomes "", so the device_id used below Android 10 is an empty
        // string rather than null.
        if (TextUtils.isEmpty(imei)) imei = "";

        // From Android 10 (Q) upward, device_id is the OAID from AppSession; below that it is the
        // IMEI.
        if (DeviceInfo.getSdkVersion() >= Build.VERSION_CODES.Q) {
            map.put("device_id", AppSession.appInfo.getOaid());
        } else {
            map.put("device_id", imei);
        }

        // The signature input is channel_id, then device_id, then the sign key, joined with no
        // separator. It is digested and stored lowercased under sign before the remaining fields
        // are added.
        String contents = map.get("channel_id").toString() + map.get("device_id").toString() + AppSession.appInfo.getSignKey();
        String sign = AesCipher.digest(contents);
        map.put("sign", sign.toLowerCase());

        // The sdk key is added only when the platform source equals 100000; otherwise it is
        // absent.
        if (AppSession.appInfo.getPlatformSource() == 100000) {
            map.put("sdk", 1);
        }
        map.put("userId", AppSession.appInfo.getUserId());

        map.put("privatekey", DeviceInfo.ENCRYPT_KEY);
        map.put("appVersion", DeviceInfo.getAppVersion());
        map.put("appVersionCode", DeviceInfo.getAppVersionCode());
        map.put("channel", DeviceInfo.getChannel());
        map.put("source", DeviceInfo.getChannel());
        map.put("brand", DeviceInfo.getBrand());
        map.put("model", DeviceInfo.getModel());
        map.put("osVersion", DeviceInfo.getSdkVersion() + "");
        map.put("imei", DeviceInfo.getImei());
        map.put("imei1", DeviceInfo.getImei1());
        map.put("imei2", "");
        map.put("meid", DeviceInfo.getMeid());
        map.put("oaid", AppSession.appInfo.getOaid());
        map.put("serial", DeviceInfo.getSerial());
        map.put("isroot", "0");

        map.put("ssid", NetworkInfo2.getSsid(true));
        map.put("mac", NetworkInfo2.getMacAddress());
        map.put("ip", "");
        map.put("platformSource",AppSession.appInfo.getPlatformSource());

        // Caller params are copied last, so a key matching a common one, such as "channel",
        // overwrites it. Because sign was already computed, overriding channel_id or device_id
        // here does not change it. A null map adds nothing.
        if (params != null) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                map.put(entry.getKey(), entry.getValue());
            }
        }

        Gson gson = new Gson();
        String plain = gson.toJson(map);
        // The sorted map is serialized to JSON, encrypted with AesCipher.encrypt using
        // DeviceInfo's key, transformation and IV strings, then Base64-encoded.
        contents = new String(Base64Codec.encode(
                AesCipher.encrypt(plain.getBytes(),
                        DeviceInfo.IV_KEY.getBytes(),
                        DeviceInfo.CIPHER_TRANSFORMATION,
                        DeviceInfo.ZERO_IV.getBytes())));

        SortedMap<String, Object> params2 = new TreeMap<String, Object>();
        params2.put("params", contents);

        LogUtils.log(plain);
        LogUtils.log(contents);

        // The outer map is serialized again, so the body is a JSON object with the single key
        // params holding the encrypted string.
        return RequestBodies.create(gson.toJson(params2));
    }
}
