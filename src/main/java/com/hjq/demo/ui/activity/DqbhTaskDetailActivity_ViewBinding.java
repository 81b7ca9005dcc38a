/*
 * Finds fourteen views of the task detail activity in source and stores them on it. Three of them,
 * the start, upload and submit texts, also share one debounced listener that forwards to the
 * activity's OnClick(View). unbind() nulls the fields and then detaches that listener through
 * copies of the three views kept in this binding.
 */
package com.hjq.demo.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.demo.R;

/**
 * Binds the views of the task detail screen and the clicks on its start, upload and submit
 * buttons. unbind() releases them and may run only once.
 */
public final class DqbhTaskDetailActivity_ViewBinding implements Unbinder {
    /**
     * Bound activity; it is null after unbind(), which is how a second unbind() is detected.
     */
    private DqbhTaskDetailActivity target;

    /**
     * The three button views again, kept so their listeners can be cleared after the activity's
     * fields are nulled.
     */
    private View startView;
    private View uploadView;
    private View submitView;

    @UiThread
    public DqbhTaskDetailActivity_ViewBinding(DqbhTaskDetailActivity activity) {
        // Uses the window's decor view as the root, so the content view must be set before this
        // runs.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public DqbhTaskDetailActivity_ViewBinding(final DqbhTaskDetailActivity target, View source) {
        this.target = target;

        View view;
        // One listener instance serves all three buttons, so OnClick must tell them apart by view
        // id. Because the listener captures target, each view references the activity until unbind
        // clears it.
        DebouncingOnClickListener click = new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        };
        // Custom widget classes are named in full here. The layout views must be of these classes
        // or subclasses, or the lookup throws.
        target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_dqbh_task_detail_icon, "field 'mIvIcon'", com.hjq.demo.widget.RoundCornerImageView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_dqbh_task_detail_name, "field 'mTvName'", TextView.class);
        target.mCvCountdown = Utils.findRequiredViewAsType(source, R.id.cv_dqbh_task_detail_countdown, "field 'mCvCountdown'", cn.iwgang.countdownview.CountdownView.class);
        target.mTvCommission = Utils.findRequiredViewAsType(source, R.id.tv_dqbh_task_detail_amount, "field 'mTvCommission'", TextView.class);
        target.mTvRate = Utils.findRequiredViewAsType(source, R.id.tv_dqbh_task_detail_rate, "field 'mTvRate'", TextView.class);
        // Each button is found only once: findRequiredView supplies the view, castView narrows it
        // to TextView for the field, and the same view gets the listener. The description string
        // is what any exception reports.
        view = Utils.findRequiredView(source, R.id.tv_dqbh_task_detail_start, "field 'mBtnStart' and method 'OnClick'");
        target.mBtnStart = Utils.castView(view, R.id.tv_dqbh_task_detail_start, "field 'mBtnStart'", TextView.class);
        startView = view;
        view.setOnClickListener(click);
        view = Utils.findRequiredView(source, R.id.tv_dqbh_task_detail_upload, "field 'mBtnUpload' and method 'OnClick'");
        target.mBtnUpload = Utils.castView(view, R.id.tv_dqbh_task_detail_upload, "field 'mBtnUpload'", TextView.class);
        uploadView = view;
        view.setOnClickListener(click);
        view = Utils.findRequiredView(source, R.id.tv_dqbh_task_detail_submit, "field 'mBtnSubmit' and method 'OnClick'");
        target.mBtnSubmit = Utils.castView(view, R.id.tv_dqbh_task_detail_submit, "field 'mBtnSubmit'", TextView.class);
        submitView = view;
        view.setOnClickListener(click);
        target.mTvHtml = Utils.findRequiredViewAsType(source, R.id.tv_dqbh_task_detail_html, "field 'mTvHtml'", TextView.class);
        target.mLlGalleryTitle = Utils.findRequiredViewAsType(source, R.id.ll_dqbh_task_detail_gallery, "field 'mLlGalleryTitle'", LinearLayout.class);
        target.mTvGalleryTitle = Utils.findRequiredViewAsType(source, R.id.tv_dqbh_task_detail_gallery, "field 'mTvGalleryTitle'", TextView.class);
        target.mRvGallery = Utils.findRequiredViewAsType(source, R.id.rv_dqbh_task_detail_gallery, "field 'mRvGallery'", RecyclerView.class);
        target.mTvPassRate = Utils.findRequiredViewAsType(source, R.id.tv_dqbh_task_detail_pass_rate, "field 'mTvPassRate'", TextView.class);
        target.mTvPassCount = Utils.findRequiredViewAsType(source, R.id.tv_dqbh_task_detail_pass_count, "field 'mTvPassCount'", TextView.class);
    }

    @Override
    public void unbind() {
        DqbhTaskDetailActivity target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvIcon = null;
        target.mTvName = null;
        target.mCvCountdown = null;
        target.mTvCommission = null;
        target.mTvRate = null;
        target.mBtnStart = null;
        target.mBtnUpload = null;
        target.mBtnSubmit = null;
        target.mTvHtml = null;
        target.mLlGalleryTitle = null;
        target.mTvGalleryTitle = null;
        target.mRvGallery = null;
        target.mTvPassRate = null;
        target.mTvPassCount = null;

        // Listeners are removed last, using this binding's own copies, because the target's button
        // fields are already null by this point.
        startView.setOnClickListener(null);
        startView = null;
        uploadView.setOnClickListener(null);
        uploadView = null;
        submitView.setOnClickListener(null);
        submitView = null;
    }
}
