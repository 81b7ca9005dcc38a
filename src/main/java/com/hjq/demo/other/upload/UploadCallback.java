package com.hjq.demo.other.upload;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;

/**
 *    desc   : 图片上传回调，回调不在主线程
 *
 * Callers override one success method and one failure method under the names they use; the
 * unused names pass on to the next one.
 */
public interface UploadCallback {

    /** 上传成功，url 为文件的访问地址 */
    default void onSuccess(String url) {
        onUploaded(url);
    }

    default void onUploaded(String url) {
    }

    /** 上传失败 */
    default void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
        onError(request, clientException, serviceException);
    }

    default void onError(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
        onFailed(request, clientException, serviceException);
    }

    default void onFailed(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
    }
}
