package com.valmevik.cattaskcore.oss;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

/**
 * 把本地图片上传到一个 bucket，完成或失败时在主线程带上对象名回调
 */
public class OssService {

    private final OSS oss;
    private final String bucket;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public OssService(OSS oss, String bucket) {
        this.oss = oss;
        this.bucket = bucket;
    }

    public void uploadFile(final String objectKey, String localFile, final OnUploadImageListener listener) {
        PutObjectRequest request = new PutObjectRequest(bucket, objectKey, localFile);
        oss.asyncPutObject(request, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                if (listener != null) {
                    mainHandler.post(() -> listener.onUploadComplete(objectKey));
                }
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                if (listener != null) {
                    String msg = clientException != null ? clientException.getMessage()
                            : serviceException != null ? serviceException.getRawMessage() : null;
                    mainHandler.post(() -> listener.onUploadError(objectKey, msg));
                }
            }
        });
    }

    public interface OnUploadImageListener {
        void onUploadComplete(String objectKey);

        void onUploadError(String objectKey, String msg);
    }
}
