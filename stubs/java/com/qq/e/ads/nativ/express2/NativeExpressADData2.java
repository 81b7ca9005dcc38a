/*
 * A grey "AD" label takes the place of a fetched ad. render() always reports success, and
 * setMediaListener discards its listener, whereas the SDK can report a render failure and sends
 * video events to that listener.
 */
package com.qq.e.ads.nativ.express2;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/**
 * Stand-in for one GDT (Tencent) express ad: render() reports the placeholder view rendered,
 * and exposed once it is attached to a window.
 */
public class NativeExpressADData2 {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private TextView adView;
    private AdEventListener listener;

    NativeExpressADData2(Context context, int widthDp, int heightDp) {
        adView = new TextView(context);
        adView.setText("AD");
        adView.setGravity(Gravity.CENTER);
        adView.setBackgroundColor(Color.LTGRAY);
        float density = context.getResources().getDisplayMetrics().density;
        adView.setMinimumHeight((int) ((heightDp > 0 ? heightDp : widthDp > 0 ? widthDp / 6.4f : 50) * density));
        adView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick();
            }
        });
        adView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (listener != null) {
                    listener.onExposed();
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    public void setAdEventListener(AdEventListener listener) {
        this.listener = listener;
    }

    public void setMediaListener(MediaEventListener listener) {
    }

    public void render() {
        handler.post(() -> {
            if (listener != null) {
                listener.onRenderSuccess();
            }
        });
    }

    public View getAdView() {
        return adView;
    }

    public void destroy() {
        listener = null;
        adView = null;
    }
}
