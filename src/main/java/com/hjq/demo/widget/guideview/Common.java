/*
 * Static helpers for the guide layer. One turns a target view's window position into a rect
 * relative to the mask. The other inflates a component view and gives it MaskView layout params
 * carrying its side, spacing and offsets, converted from dp to px.
 */
package com.hjq.demo.widget.guideview;

import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;

/**
 *    desc   : 引导层用到的目标位置和说明控件的创建
 */
final class Common {

    private Common() {}

    /** 目标控件在容器里的位置（容器在窗口中的偏移为 offsetX、offsetY） */
    static Rect createAnchor(View anchor, int offsetX, int offsetY) {
        int[] location = new int[2];
        // Converts window coordinates to container coordinates: a target at window (100, 300) with
        // the container at (0, 75) gives a rect starting at (100, 225).
        anchor.getLocationInWindow(location);
        int left = location[0] - offsetX;
        int top = location[1] - offsetY;
        return new Rect(left, top, left + anchor.getWidth(), top + anchor.getHeight());
    }

    /** 创建说明控件，位置参数放在它的 LayoutParams 里 */
    static View inflateComponent(LayoutInflater inflater, GuideComponent component) {
        View view = component.inflateView(inflater);
        // Must be MaskView.LayoutParams, because MaskView.onLayout casts each child's params to
        // that type.
        MaskView.LayoutParams params = new MaskView.LayoutParams(MaskView.LayoutParams.WRAP_CONTENT, MaskView.LayoutParams.WRAP_CONTENT);
        params.gravity = component.getGravity();
        // Component values are in dp and are converted here, so MaskView works only in px.
        params.padding = DisplayUtil.dpToPx(inflater.getContext(), component.getPadding());
        params.offsetX = DisplayUtil.dpToPx(inflater.getContext(), component.getOffsetX());
        params.offsetY = DisplayUtil.dpToPx(inflater.getContext(), component.getOffsetY());
        view.setLayoutParams(params);
        return view;
    }
}
