/*
 * Binds a RecycleBinBrushTxFragment to its inflated layout. The constructor looks up each required
 * view by id and stores it in the fragment's fields. It routes clicks on the platform filter, the
 * type, status and date rows, and the restore button to the fragment's single OnClick method. The
 * clickable views are also kept here so unbind can detach their listeners. unbind may run only
 * once, and afterwards all of the fragment's bound view fields are null.
 */
package com.hjq.demo.ui.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.demo.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class RecycleBinBrushTxFragment_ViewBinding implements Unbinder {
    /**
     * Fragment being bound; unbind sets it to null, which is how a second unbind call is detected.
     */
    private RecycleBinBrushTxFragment target;

    /**
     * This field and the next four each keep a view that received a click listener, so unbind can
     * remove the listener without looking the view up again.
     */
    private View viewFilterPlatform;

    private View viewTxType;

    private View viewTxStatus;

    private View viewDate;

    private View viewRestore;

    /**
     * Runs on the UI thread with source as the root of the inflated layout. A missing id or a view
     * of the wrong class makes the ButterKnife lookup throw, and the quoted description string
     * names the field in that error.
     */
    @UiThread
    public RecycleBinBrushTxFragment_ViewBinding(final RecycleBinBrushTxFragment target, View source) {
        this.target = target;

        View view;
        target.mViewTop = Utils.findRequiredView(source, R.id.view_top, "field 'mViewTop'");
        // The same view is both a field and a click source, so it is found once, cast for the
        // field, and then kept for unbind.
        view = Utils.findRequiredView(source, R.id.tv_filter_platform, "field 'mTvFilterPlatform' and method 'OnClick'");
        target.mTvFilterPlatform = Utils.castView(view, R.id.tv_filter_platform, "field 'mTvFilterPlatform'", TextView.class);
        viewFilterPlatform = view;
        // The debouncing listener filters rapid repeated taps before they reach OnClick. All five
        // listeners call the same method, which tells the views apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override

            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_tx_type, "field 'mLlTxType' and method 'OnClick'");
        target.mLlTxType = Utils.castView(view, R.id.ll_tx_type, "field 'mLlTxType'", LinearLayout.class);
        viewTxType = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override

            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        // The label and arrow inside the type row are bound as fields only, with no click handling
        // of their own.
        target.mTvTxType = Utils.findRequiredViewAsType(source, R.id.tv_tx_type, "field 'mTvTxType'", TextView.class);
        target.mIvTxType = Utils.findRequiredViewAsType(source, R.id.iv_tx_type, "field 'mIvTxType'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_tx_status, "field 'mLlTxStatus' and method 'OnClick'");
        target.mLlTxStatus = Utils.castView(view, R.id.ll_tx_status, "field 'mLlTxStatus'", LinearLayout.class);
        viewTxStatus = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override

            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        target.mTvTxStatus = Utils.findRequiredViewAsType(source, R.id.tv_tx_status, "field 'mTvTxStatus'", TextView.class);
        target.mIvTxStatus = Utils.findRequiredViewAsType(source, R.id.iv_tx_status, "field 'mIvTxStatus'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_date, "field 'mLlDate' and method 'OnClick'");
        target.mLlDate = Utils.castView(view, R.id.ll_date, "field 'mLlDate'", LinearLayout.class);
        viewDate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override

            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
        target.mIvDate = Utils.findRequiredViewAsType(source, R.id.iv_date, "field 'mIvDate'", ImageView.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_recycle_bin_brush_tx, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_recycle_bin_brush_tx, "field 'mRv'", RecyclerView.class);
        target.mCbAll = Utils.findRequiredViewAsType(source, R.id.cb_recycle_bin_brush_tx_check_all, "field 'mCbAll'", CheckBox.class);
        // The restore button is bound for clicks only; the fragment has no field for it.
        view = Utils.findRequiredView(source, R.id.tv_recycle_bin_brush_tx_restore, "method 'OnClick'");
        viewRestore = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override

            public void doClick(View v) {
                target.OnClick(v);
            }
        });
    }

    @Override

    public void unbind() {
        // The local copy lets the fragment's fields still be cleared after this.target has been
        // nulled.
        RecycleBinBrushTxFragment target = this.target;
        // A second call finds target null and throws instead of silently doing nothing.
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling the fields drops the fragment's references to the view tree, so the views can be
        // released while the fragment object lives on.
        target.mViewTop = null;
        target.mTvFilterPlatform = null;
        target.mLlTxType = null;
        target.mTvTxType = null;
        target.mIvTxType = null;
        target.mLlTxStatus = null;
        target.mTvTxStatus = null;
        target.mIvTxStatus = null;
        target.mLlDate = null;
        target.mTvDate = null;
        target.mIvDate = null;
        target.smartRefreshLayout = null;
        target.mRv = null;
        target.mCbAll = null;

        // Each listener reaches the fragment through target, so the listeners are removed along
        // with the stored view references.
        viewFilterPlatform.setOnClickListener(null);
        viewFilterPlatform = null;
        viewTxType.setOnClickListener(null);
        viewTxType = null;
        viewTxStatus.setOnClickListener(null);
        viewTxStatus = null;
        viewDate.setOnClickListener(null);
        viewDate = null;
        viewRestore.setOnClickListener(null);
        viewRestore = null;
    }
}
