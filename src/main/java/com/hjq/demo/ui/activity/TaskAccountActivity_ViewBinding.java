/*
 * Binds the views of a TaskAccountActivity layout onto its fields and routes clicks on the sort
 * text view to the activity's OnClick method. The constructor looks up each view by id under the
 * given root view and casts it to the field's type. It also keeps the sort view so that unbind can
 * later detach its click listener. unbind nulls every bound field and may run only once per
 * instance, since a second call throws.
 */
package com.hjq.demo.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.hjq.demo.R;

public final class TaskAccountActivity_ViewBinding implements Unbinder {

    private TaskAccountActivity target;

    /**
     * Kept separately because unbind nulls target.mTvSort before it removes the click listener
     * from this same view.
     */
    private View sortView;

    @UiThread
    public TaskAccountActivity_ViewBinding(TaskAccountActivity target) {
        // Uses the window's decor view as the search root, so any id in the activity's content can
        // be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TaskAccountActivity_ViewBinding(final TaskAccountActivity target, View view) {
        this.target = target;

        target.mTitleBar = Utils.findRequiredViewAsType(view, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
       // One lookup serves both the field and the click binding; the description string names both
       // so a lookup error points at either one.
       View view2 = Utils.findRequiredView(view, R.id.tv_task_account_sort, "field 'mTvSort' and method 'OnClick'");
        target.mTvSort = Utils.castView(view2, R.id.tv_task_account_sort, "field 'mTvSort'", TextView.class);
        sortView = view2;
        // The debouncing listener collapses rapid repeated taps into one call to OnClick.
        view2.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        target.mLlSearch = Utils.findRequiredViewAsType(view, R.id.ll_task_account_search, "field 'mLlSearch'", LinearLayout.class);
        target.mEtSearch = Utils.findRequiredViewAsType(view, R.id.et_task_account_search, "field 'mEtSearch'", EditText.class);
        target.mRv = Utils.findRequiredViewAsType(view, R.id.rv_task_account, "field 'mRv'", RecyclerView.class);
        target.mExpressContainer = Utils.findRequiredViewAsType(view, R.id.fl_container, "field 'mExpressContainer'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        TaskAccountActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target before the fields are nulled is what makes a repeated unbind hit the
        // exception above.
        this.target = null;

        target.mTitleBar = null;
        target.mTvSort = null;
        target.mLlSearch = null;
        target.mEtSearch = null;
        target.mRv = null;
        target.mExpressContainer = null;

       // Detaching the listener drops the anonymous class's captured reference to the activity.
       sortView.setOnClickListener(null);
        sortView = null;
    }
}
