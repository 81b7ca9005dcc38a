package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Pangle (ByteDance) ad loader. No network: every request "loads" on the main
 * thread right after the call, and the ads show a plain placeholder view.
 */
public class TTAdNative {

    static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    /** A plain placeholder standing where the ad's picture would be. */
    static View placeholder(Context context, float widthDp, float heightDp) {
        TextView view = new TextView(context);
        view.setText("AD");
        view.setGravity(android.view.Gravity.CENTER);
        view.setBackgroundColor(Color.LTGRAY);
        float density = context.getResources().getDisplayMetrics().density;
        int height = (int) ((heightDp > 0 ? heightDp : widthDp > 0 ? widthDp / 6.4f : 50) * density);
        view.setMinimumHeight(height);
        view.setTag(new float[]{widthDp, height / density});
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        return view;
    }

    public void loadNativeExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        MAIN.post(() -> {
            List<TTNativeExpressAd> ads = new ArrayList<>();
            for (int i = 0; i < Math.max(1, slot.adCount); i++) {
                ads.add(new TTNativeExpressAd(placeholder(context, slot.expressWidth, slot.expressHeight)));
            }
            listener.onNativeExpressAdLoad(ads);
        });
    }

    public void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadNativeExpressAd(slot, listener);
    }

    public void loadSplashAd(AdSlot slot, SplashAdListener listener, int timeout) {
        loadSplashAd(slot, listener);
    }

    public void loadSplashAd(AdSlot slot, SplashAdListener listener) {
        MAIN.post(() -> listener.onSplashAdLoad(new TTSplashAd(placeholder(context, slot.expressWidth, slot.expressHeight))));
    }

    public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
        MAIN.post(() -> {
            TTRewardVideoAd ad = new TTRewardVideoAd();
            listener.onRewardVideoAdLoad(ad);
            listener.onRewardVideoCached();
            listener.onRewardVideoCached(ad);
        });
    }

    public interface NativeExpressAdListener {

        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface SplashAdListener {

        void onError(int code, String message);

        void onTimeout();

        void onSplashAdLoad(TTSplashAd ad);
    }

    public interface RewardVideoAdListener {

        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();

        void onRewardVideoCached(TTRewardVideoAd ad);
    }
}
