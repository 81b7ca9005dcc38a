/*
 * Rewrites every outgoing OkHttp request using the shared RequestParams singleton. It first
 * refreshes the common headers in RequestParams, then copies every shared param into the query
 * string and every shared header onto the request. The authorization header is removed for
 * SMS-code and login paths. Outside debug mode, paths under "/taoke/" are redirected to the TAOKE
 * server. Because the headers live in the singleton, a header added anywhere through putHeader is
 * sent on every later request until it is cleared.
 */
package com.hjq.demo.model;

import com.blankj.utilcode.util.AppUtils;
import com.hjq.demo.other.AppConstants;
import com.hjq.demo.other.UserPrefs;

import java.io.IOException;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Lazy singleton through the Holder class; the constructor is private.
 */
public class AuthInterceptor implements Interceptor {


    private AuthInterceptor() {
    }

    public static AuthInterceptor getInstance() {
        return Holder.INSTANCE;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        HttpUrl.Builder b = chain.request().url().newBuilder();

        // A null token is stored as an empty string, which keeps the @NonNull contract of
        // putHeader.
        RequestParams.getInstance().putHeader("authorization", UserPrefs.getInstance().getToken() != null ? UserPrefs.getInstance().getToken() : "");

        //  设备类型
        String device = "android";
        RequestParams.getInstance().putHeader("device", device);
        //  设备号
        String deviceId = UserPrefs.getInstance().getRegistrationId();
        RequestParams.getInstance().putHeader("deviceId",deviceId);
        //  版本名
        String versionName = AppUtils.getAppVersionName();
        RequestParams.getInstance().putHeader("versionName","Android_"+versionName);

        int versionNum = AppUtils.getAppVersionCode();
        RequestParams.getInstance().putHeader("versionNum",String.valueOf(versionNum));

        // getParams stays null until the first putParam call, so the check avoids iterating null.
        if (RequestParams.getInstance().getParams() != null) {
            for (Map.Entry<String, String> entry : RequestParams.getInstance().getParams().entrySet()) {
                b.addQueryParameter(entry.getKey(), entry.getValue());
            }
        }

        Request.Builder newBuilder = chain.request().newBuilder();
        if (RequestParams.getInstance().getHeaders() != null) {
            for (Map.Entry<String, String> entry : RequestParams.getInstance().getHeaders().entrySet()) {
                // addHeader appends, so a header already on the original request with the same
                // name is kept next to the shared one.
                newBuilder.addHeader(entry.getKey(), entry.getValue());
            }
        }

        // The path comes from the original URL, because only query parameters were added; for
        // example, ".../authentication/mobile/login" matches the check below.
        String path = b.build().url().getPath();
          /*
		   * 筛选特殊情况，去掉header中的token
		   */
        if (path.contains("/code/sms") ||
                path.contains("/authentication/mobile") ||
                path.contains("/authentication/form")) {
            // removeHeader drops every value under that name, including one the original request
            // set itself.
            newBuilder.removeHeader("authorization");
        }
        if (path.contains("/taoke/") && !AppConstants.isDebug()) {
            HttpUrl hp = HttpUrl.parse(ServerUrls.TAOKE_SERVER_URL);
            // Only scheme, host and port are replaced, so path and query, including the added
            // params, are kept.
            b.scheme(hp.scheme()).host(hp.host()).port(hp.port());
            newBuilder.url(b.build());
        } else {
            newBuilder.url(b.build());
        }

        return chain.proceed(newBuilder.build());
    }

    private static class Holder {
        private static final AuthInterceptor INSTANCE = new AuthInterceptor();
    }
}
