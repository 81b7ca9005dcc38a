package com.valmevik.cattaskcore.common.helper;

/**
 * 下载进度回调；任务开始连接时回调 onConnecting
 */
public interface OnDownloadListener {

    default void onConnecting() {
    }

    void onProgress(int progress, int total, String percent);

    void onComplete(String path);

    void onError(String error);
}
