package com.qq.e.ads.nativ.express2;

/**
 * Stand-in for the GDT (Tencent) express ad video events (a placeholder ad has no video).
 */
public interface MediaEventListener {

    void onVideoCache();

    void onVideoStart();

    void onVideoResume();

    void onVideoPause();

    void onVideoComplete();

    void onVideoError();
}
