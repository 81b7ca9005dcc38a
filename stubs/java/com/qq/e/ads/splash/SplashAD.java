/*
 * posId and fetchDelay are ignored and onNoAD is never called, so a grey label always shows for a
 * fixed five seconds, whereas the SDK waits at most fetchDelay for an ad and reports onNoAD when
 * none arrives.
 */
package com.qq.e.ads.splash;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Stand-in for the GDT (Tencent) splash ad: shows a plain placeholder in the container and
 * reports loaded, presented, exposed, a tick each second for five seconds, then dismissed.
 * Tapping the skip view dismisses it at once.
 */
public class SplashAD {

    private static final long SHOW_TIME = 5000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Activity activity;
    private final View skipView;
    private final SplashADListener listener;
    private boolean dismissed;

    public SplashAD(Activity activity, View skipView, String posId, SplashADListener listener, int fetchDelay) {
        this.activity = activity;
        this.skipView = skipView;
        this.listener = listener;
    }

    public void fetchAndShowIn(ViewGroup container) {
        handler.post(() -> {
            long end = SystemClock.uptimeMillis() + SHOW_TIME;
            listener.onADLoaded(SystemClock.elapsedRealtime() + 30 * 60 * 1000);
            TextView view = new TextView(activity);
            view.setText("AD");
            view.setGravity(Gravity.CENTER);
            view.setBackgroundColor(Color.LTGRAY);
            view.setOnClickListener(v -> listener.onADClicked());
            container.removeAllViews();
            container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            listener.onADPresent();
            listener.onADExposure();
            if (skipView != null) {
                skipView.setOnClickListener(v -> dismiss());
            }
            tick(end);
        });
    }

    private void tick(long end) {
        if (dismissed) {
            return;
        }
        long left = end - SystemClock.uptimeMillis();
        if (left <= 0) {
            dismiss();
            return;
        }
        listener.onADTick(left);
        handler.postDelayed(() -> tick(end), Math.min(1000, left));
    }

    private void dismiss() {
        if (!dismissed) {
            dismissed = true;
            listener.onADDismissed();
        }
    }
}
