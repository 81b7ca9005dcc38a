package com.qq.e.ads.nativ.express2;

/**
 * Stand-in for the GDT (Tencent) express ad events.
 */
public interface AdEventListener {

    void onClick();

    void onExposed();

    void onRenderSuccess();

    void onRenderFail();

    void onAdClosed();
}
