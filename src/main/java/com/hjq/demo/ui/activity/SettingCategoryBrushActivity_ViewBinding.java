/*
 * Binds SettingCategoryBrushActivity's views by id. It assigns the list and side-bar fields and
 * wires the search title and add button to the activity's OnClick through debouncing listeners.
 * unbind reverses this by nulling the fields and removing the listeners. It works only once; a
 * second call throws IllegalStateException.
 */
package com.hjq.demo.ui.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.demo.R;
import com.hjq.demo.widget.SideBar;

public final class SettingCategoryBrushActivity_ViewBinding implements Unbinder {
    private SettingCategoryBrushActivity target;

    private View searchTitleView;
    private View addView;

    @UiThread
    public SettingCategoryBrushActivity_ViewBinding(SettingCategoryBrushActivity target) {
        // Searches the window's decor view, so the activity's layout must already be set before
        // this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SettingCategoryBrushActivity_ViewBinding(final SettingCategoryBrushActivity target,
                                                    View source) {
        this.target = target;

        View view;
        // The quoted text names the target field in the error raised when the id is missing or has
        // another view type.
        target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_setting_category_brush, "field 'mRv'", RecyclerView.class);
        target.mSideBar = Utils.findRequiredViewAsType(source, R.id.sidebar, "field 'mSideBar'", SideBar.class);
        view = Utils.findRequiredView(source, R.id.ll_setting_category_brush_search_title, "method 'OnClick'");
        // Kept so that unbind can clear this view's listener.
        searchTitleView = view;
        // Debouncing drops rapid repeat clicks, so a quick double tap opens one screen.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.OnClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_setting_category_add, "method 'OnClick'");
        addView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.OnClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        SettingCategoryBrushActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the views are released so that a repeated unbind fails the check above.
        this.target = null;

        target.mRv = null;
        target.mSideBar = null;

        searchTitleView.setOnClickListener(null);
        searchTitleView = null;
        addView.setOnClickListener(null);
        addView = null;
    }
}
