/*
 * Wraps a PopupWindow around one content view and shows it as a drop-down under an anchor; the
 * window is built lazily on the first show. It listens to its own dismiss and ignores any show
 * call that comes less than 500 ms after a dismiss.
 */
package com.hjq.demo.helper;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class PopupHelper implements PopupWindow.OnDismissListener {

    /**
     * Time of the last dismiss in milliseconds. It stays 0 until a dismiss happens, so the first
     * show is never blocked.
     */
    private long mDismissTime;
    private final View mContentView;
    private PopupWindow mPopupWindow;

    public PopupHelper(View contentView) {
        mContentView = contentView;
    }

    public PopupHelper(Context context, int layoutId) {
        mContentView = View.inflate(context, layoutId, null);
    }

    /**
     * The scale animation, from half size about the centre, runs once at creation and not on later
     * shows.
     */
    private void initPopup() {
        // 添加弹出、弹入的动画
        Animation animation = new ScaleAnimation(0.5f, 1f, 0.5f, 1f, Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(200);
        mContentView.startAnimation(animation);
        mPopupWindow = new PopupWindow(mContentView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置背景颜色
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // 设置可以触摸
        mPopupWindow.setTouchable(true);
        // 设置可以获取焦点
        mPopupWindow.setFocusable(true);
        // 设置点击外部可以被关闭
        mPopupWindow.setOutsideTouchable(true);
        // 设置弹出窗体的监听
        mPopupWindow.setOnDismissListener(this);
    }

    /**
     * {@link PopupWindow.OnDismissListener}
     */
    @Override
    public void onDismiss() {
        mDismissTime = System.currentTimeMillis();
    }

    public void show(View view) {
        if (mPopupWindow == null) {
            initPopup();
        }

        // 刚关闭 500 毫秒内不再弹出
        if (System.currentTimeMillis() - mDismissTime < 500) {
            // Example: dismissed at 10,000 ms and show called at 10,300 ms gives 300 < 500, so
            // nothing is shown.
            return;
        }
        mPopupWindow.showAsDropDown(view);
    }

    public void dismiss() {
        if (isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    public boolean isShowing() {
        return mPopupWindow != null && mPopupWindow.isShowing();
    }

    /**
     * Null until show has been called at least once.
     */
    @Nullable
    public PopupWindow getPopupWindow() {
        return mPopupWindow;
    }

    @NonNull
    public View getContentView() {
        return mContentView;
    }

}
