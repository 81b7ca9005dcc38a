package com.qq.e.ads.nativ.express2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the GDT (Tencent) express ad loader: loadAd(count) reports that many placeholder
 * ads loaded.
 */
public class NativeExpressAD2 {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Context context;
    private final AdLoadListener listener;
    private int width;
    private int height;

    /**
     * posId is ignored here; the real SDK loads that placement's ads.
     */
    public NativeExpressAD2(Context context, String posId, AdLoadListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setAdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /**
     * Never calls onNoAD here, unlike the real SDK.
     */
    public void loadAd(int count) {
        handler.post(() -> {
            List<NativeExpressADData2> ads = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                ads.add(new NativeExpressADData2(context, width, height));
            }
            listener.onLoadSuccess(ads);
        });
    }

    public interface AdLoadListener {

        void onLoadSuccess(List<NativeExpressADData2> ads);

        void onNoAD(AdError error);
    }
}
