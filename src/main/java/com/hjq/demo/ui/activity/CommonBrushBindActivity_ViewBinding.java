/*
 * Binds CommonBrushBindActivity's list view into mRv from the given view hierarchy. unbind clears
 * that field and may be called only once.
 */
package com.hjq.demo.ui.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.demo.R;

@SuppressWarnings("unchecked")
public final class CommonBrushBindActivity_ViewBinding implements Unbinder {
    private CommonBrushBindActivity target;

    @UiThread
    public CommonBrushBindActivity_ViewBinding(CommonBrushBindActivity target) {
        // Binds against the decor view, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CommonBrushBindActivity_ViewBinding(CommonBrushBindActivity target, View source) {
        this.target = target;

        target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_common_brush_bind, "field 'mRv'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        CommonBrushBindActivity target = this.target;
        // target also serves as the bound marker; null means unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRv = null;
    }
}
