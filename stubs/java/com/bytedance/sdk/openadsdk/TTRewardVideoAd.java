/*
 * Unlike the real SDK, no video plays. All four callbacks run back to back in one posted task to
 * the listener set at show time, and the reward is verified with amount 1.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

/**
 * Stand-in for a Pangle (ByteDance) rewarded video: showing it reports, in order, shown, played
 * to the end, reward verified and closed.
 */
public class TTRewardVideoAd {

    private RewardAdInteractionListener listener;

    TTRewardVideoAd() {
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd(Activity activity, TTAdConstant.RitScenes scenes, String scenesName) {
        final RewardAdInteractionListener l = listener;
        if (l == null) {
            return;
        }
        TTAdNative.MAIN.post(() -> {
            l.onAdShow();
            l.onVideoComplete();
            l.onRewardVerify(true, 1, scenesName, 0, "");
            l.onAdClose();
        });
    }

    public interface RewardAdInteractionListener {

        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg);

        void onSkippedVideo();
    }
}
