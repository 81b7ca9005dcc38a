/*
 * Binds the preview activity's two image views and its confirm button to the activity's fields and
 * click handler, and undoes that in unbind. The constructor must run after the content view is
 * set, because each lookup is required and throws if its id is absent. unbind may run only once.
 */
package com.hjq.demo.ui.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.demo.R;

public final class CustomBgPreviewActivity_ViewBinding implements Unbinder {
    private CustomBgPreviewActivity target;
    private View confirmView;

    @UiThread
    public CustomBgPreviewActivity_ViewBinding(CustomBgPreviewActivity activity) {
        // Binding against the decor view searches the whole window for the ids.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public CustomBgPreviewActivity_ViewBinding(
            CustomBgPreviewActivity target, View source) {
        this.target = target;
        target.mIvBg = Utils.findRequiredViewAsType(source, R.id.iv_custom_bg_preview, "field 'mIvBg'", ImageView.class);

        target.mIvBgCover = Utils.findRequiredViewAsType(source, R.id.iv_custom_bg_preview_cover, "field 'mIvBgCover'", ImageView.class);
        View view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'OnClick'");
        this.confirmView = view;
        // The debouncing listener filters rapid repeat taps before forwarding to OnClick, which
        // limits duplicate save requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        CustomBgPreviewActivity target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.mIvBg = null;
            target.mIvBgCover = null;
            // Removing the listener stops the button from keeping a reference to the activity
            // after unbind.
            this.confirmView.setOnClickListener(null);
            this.confirmView = null;
        }
    }
}
