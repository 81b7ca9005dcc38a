package com.bytedance.sdk.openadsdk;

/**
 * Stand-in for the Pangle (ByteDance) "dislike" feedback callbacks.
 */
public interface TTAdDislike {

    interface DislikeInteractionCallback {

        void onSelected(int position, String value, boolean enforce);

        void onCancel();

        void onShow();
    }
}
