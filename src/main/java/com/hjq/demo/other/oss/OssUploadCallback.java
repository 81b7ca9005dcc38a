package com.hjq.demo.other.oss;

import com.hjq.demo.other.upload.UploadCallback;

/**
 *    desc   : 图片上传回调，与 UploadCallback 相同
 */
public interface OssUploadCallback extends UploadCallback {
}
