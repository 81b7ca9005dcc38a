package com.hjq.demo.other.upload;

import android.content.Context;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSAuthCredentialsProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.hjq.demo.model.ServerUrls;

/**
 *    desc   : 对象存储（OSS）图片上传
 *
 * The storage endpoint is the app's server (ServerUrls), reached by host name; a file is stored
 * under objectName and read back at endpoint/bucket/objectName. The app holds no storage key: the
 * SDK signs with short-lived credentials that it fetches from the app's server (api/v1/oss/sts).
 */
public final class UploadHelper {

    private static final String BUCKET_NAME = "cashbook";

    private static OSS oss;

    private UploadHelper() {
    }

    public static void init(Context context) {
        ClientConfiguration configuration = new ClientConfiguration();
        configuration.setConnectionTimeout(15 * 1000);
        configuration.setSocketTimeout(15 * 1000);
        configuration.setMaxErrorRetry(2);
        oss = new OSSClient(context.getApplicationContext(), getStorageEndpoint(),
                new OSSAuthCredentialsProvider(ServerUrls.DEFAULT_SERVER_URL + "api/v1/oss/sts"), configuration);
    }

    /**
     * 上传本地文件
     *
     * @param filePath   本地文件路径
     * @param objectName 存储的文件名
     */
    public static void upload(String filePath, final String objectName, final UploadCallback callback) {
        PutObjectRequest request = new PutObjectRequest(BUCKET_NAME, objectName, filePath);
        oss.asyncPutObject(request, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                callback.onSuccess(getEndpoint() + "/" + BUCKET_NAME + "/" + objectName);
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                callback.onFailure(request, clientException, serviceException);
            }
        });
    }

    /**
     * The endpoint with a loopback address named "localhost": the SDK writes an address host as
     * address//objectName, which the server refuses, and a named host (bound to the bucket) as
     * host/objectName.
     */
    private static String getStorageEndpoint() {
        java.net.URI uri = java.net.URI.create(getEndpoint());
        try {
            if (uri.getHost().matches("[0-9.]+") && java.net.InetAddress.getByName(uri.getHost()).isLoopbackAddress()) {
                return uri.getScheme() + "://localhost" + (uri.getPort() < 0 ? "" : ":" + uri.getPort());
            }
        } catch (java.net.UnknownHostException e) {
            // not an address
        }
        return getEndpoint();
    }

    private static String getEndpoint() {
        String url = ServerUrls.DEFAULT_SERVER_URL;
        return url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
    }
}
