/*
 * Non-instantiable static front that passes each upload, with its arguments and callback
 * unchanged, to UploadHelper.upload.
 */
package com.hjq.demo.other.oss;

import com.hjq.demo.other.upload.UploadHelper;

/**
 *    desc   : 图片上传，由 UploadHelper 完成
 */
public final class OssUploader {

    private OssUploader() {
    }

    public static void upload(String filePath, String objectName, OssUploadCallback callback) {
        UploadHelper.upload(filePath, objectName, callback);
    }
}
