package com.valmevik.cattaskcore.common.helper;

/**
 * 下载回调：开始时回调 onStart，失败时回调 onFailed
 */
public abstract class DownloadListener2 implements OnDownloadListener {

    public abstract void onStart();

    public abstract void onFailed(String message);

    @Override
    public void onConnecting() {
        onStart();
    }

    @Override
    public void onError(String error) {
        onFailed(error);
    }
}
