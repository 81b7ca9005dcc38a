/*
 * Fluent builder that gathers target, mask and dismissal settings into one Configuration, plus a
 * list of components and a visibility listener. createGuide hands them all to a new
 * GuideController and then drops the Configuration, so each builder yields one guide.
 */
package com.hjq.demo.widget.guideview;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 *    desc   : 引导层构建器：设置高亮目标、遮罩和说明控件后 createGuide
 */
public class GuideBuilder {

    public enum SlideState {
        UP, DOWN
    }

    /**
     * Set to null by createGuide, so any setter that writes it afterwards throws
     * NullPointerException.
     */
    private Configuration mConfiguration = new Configuration();
    private final List<GuideComponent> mComponents = new ArrayList<>();
    private OnVisibilityListener mVisibilityListener;

    /** 高亮的目标控件 */
    public GuideBuilder setTargetView(View view) {
        mConfiguration.anchor = view;
        return this;
    }

    /** 遮罩是否盖住目标（不盖住时点击会落到下面的控件上） */
    public GuideBuilder setOverlayTarget(boolean overlay) {
        // Stored inverted: overlay true means the mask takes clicks; false sets passThroughClicks.
        mConfiguration.passThroughClicks = !overlay;
        return this;
    }

    /** 遮罩透明度，0 到 255 */
    public GuideBuilder setAlpha(int alpha) {
        // Not clamped here; the default in Configuration is 150.
        mConfiguration.maskAlpha = alpha;
        return this;
    }

    /** 高亮区域的圆角，单位 px */
    public GuideBuilder setHighTargetCorner(int corner) {
        mConfiguration.cornerRadius = corner;
        return this;
    }

    /** 点击或返回键时是否自动关闭 */
    public GuideBuilder setAutoDismiss(boolean dismiss) {
        mConfiguration.dismissOnBack = dismiss;
        return this;
    }

    public GuideBuilder setOnVisibilityListener(OnVisibilityListener listener) {
        mVisibilityListener = listener;
        return this;
    }

    /** 同 {@link #setOnVisibilityListener(OnVisibilityListener)} */
    public GuideBuilder setOnVisibilityChangedListener(OnVisibilityListener listener) {
        return setOnVisibilityListener(listener);
    }

    public GuideBuilder addComponent(GuideComponent component) {
        mComponents.add(component);
        return this;
    }

    /** 创建引导层，之后这个构建器不能再用 */
    public GuideController createGuide() {
        GuideController controller = new GuideController();
        controller.setConfiguration(mConfiguration);
        // toArray copies the list, so components added later do not reach this controller; a
        // listener set later does not reach it either.
        controller.setComponents(mComponents.toArray(new GuideComponent[0]));
        controller.setVisibilityListener(mVisibilityListener);
        mConfiguration = null;
        return controller;
    }

    public interface OnVisibilityListener {

        /** 引导层显示了 */
        void onShown();

        /** 引导层关闭了 */
        void onDismiss();
    }

    public interface OnSlideListener {

        /** 在引导层上滑动了 */
        void onSlide(SlideState state);
    }

    public interface OnViewClickListener {

        /** 点击了高亮的目标 */
        void onViewClick();
    }
}
