/*
 * The placeholder has no skip button, so onAdSkip is never called, unlike the real SDK. The
 * five-second timer is posted again on every attach to a window, not once per ad.
 */
package com.bytedance.sdk.openadsdk;

import android.view.View;

/**
 * Stand-in for a Pangle (ByteDance) splash ad: a placeholder view; reports shown once attached
 * and, unless the SDK countdown is turned off, time over after five seconds.
 */
public class TTSplashAd {

    private final View view;
    private AdInteractionListener listener;
    private boolean countdown = true;

    TTSplashAd(View view) {
        this.view = view;
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (listener != null) {
                    listener.onAdShow(v, 0);
                }
                TTAdNative.MAIN.postDelayed(() -> {
                    if (countdown && listener != null) {
                        listener.onAdTimeOver();
                    }
                }, 5000);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        view.setOnClickListener(v -> {
            if (listener != null) {
                listener.onAdClicked(v, 0);
            }
        });
    }

    public View getSplashView() {
        return view;
    }

    public void setSplashInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public void setNotAllowSdkCountdown() {
        countdown = false;
    }

    public interface AdInteractionListener {

        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }
}
