/*
 * Binds the recycle-bin fragment's views to its fields and routes five clickable views to its
 * single OnClick handler, then undoes all of it in unbind. The constructor looks up each view in
 * the inflated source layout, assigns the fragment's fields, and wraps clicks in a debouncing
 * listener that forwards to target.OnClick(v). It keeps its own reference to each clickable view,
 * because unbind must later detach those listeners, including the restore button's, which has no
 * field on the fragment. unbind may run only once; a second call throws.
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

public final class RecycleBinBrushWzFragment_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null value marks the bindings as already released.
   */
  private RecycleBinBrushWzFragment target;
  
  /**
   * Held only here: the restore button is wired for clicks but is not assigned to any fragment
   * field.
   */
  private View viewRestore;
  
  private View viewPrincipal;
  
  private View viewDate;
  
  private View viewCommission;
  
  private View viewFilterPlatform;
  
  @UiThread
  public RecycleBinBrushWzFragment_ViewBinding(final RecycleBinBrushWzFragment target, View source) {
    this.target = target;
    target.mViewTop = Utils.findRequiredView(source, R.id.view_top, "field 'mViewTop'");
    // Shared scratch variable: each clickable view is stored into its own field right after
    // lookup, before the next lookup overwrites it.
    View view;
    target.mTvFilterPlatform =
        Utils.castView(view = Utils.findRequiredView(source, R.id.tv_filter_platform, "field 'mTvFilterPlatform' and method 'OnClick'"), R.id.tv_filter_platform, "field 'mTvFilterPlatform'", TextView.class);
    this.viewFilterPlatform = view;
    // DebouncingOnClickListener drops a click that arrives before the previous debounced click's
    // re-enable has run on the main thread, so a fast double tap reaches OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.OnClick(v);
          }
        });
    target.mLlPrincipal =
        Utils.castView(view = Utils.findRequiredView(source, R.id.ll_principal, "field 'mLlPrincipal' and method 'OnClick'"), R.id.ll_principal, "field 'mLlPrincipal'", LinearLayout.class);
    this.viewPrincipal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.OnClick(v);
          }
        });
    target.mTvPrincipal = Utils.findRequiredViewAsType(source, R.id.tv_principal, "field 'mTvPrincipal'", TextView.class);
    target.mIvPrincipal = Utils.findRequiredViewAsType(source, R.id.iv_principal, "field 'mIvPrincipal'", ImageView.class);
    target.mLlCommission =
        Utils.castView(view = Utils.findRequiredView(source, R.id.ll_commission, "field 'mLlCommission' and method 'OnClick'"), R.id.ll_commission, "field 'mLlCommission'", LinearLayout.class);
    this.viewCommission = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.OnClick(v);
          }
        });
    target.mTvCommission = Utils.findRequiredViewAsType(source, R.id.tv_commission, "field 'mTvCommission'", TextView.class);
    target.mIvCommission = Utils.findRequiredViewAsType(source, R.id.iv_commission, "field 'mIvCommission'", ImageView.class);
    target.mLlDate =
        Utils.castView(view = Utils.findRequiredView(source, R.id.ll_date, "field 'mLlDate' and method 'OnClick'"), R.id.ll_date, "field 'mLlDate'", LinearLayout.class);
    this.viewDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.OnClick(v);
          }
        });
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
    target.mIvDate = Utils.findRequiredViewAsType(source, R.id.iv_date, "field 'mIvDate'", ImageView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_recycle_bin_brush_wz, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_recycle_bin_brush_wz, "field 'mRv'", RecyclerView.class);
    target.mCbAll = Utils.findRequiredViewAsType(source, R.id.cb_recycle_bin_brush_wz_check_all, "field 'mCbAll'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_recycle_bin_brush_wz_restore, "method 'OnClick'");
    this.viewRestore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.OnClick(v);
          }
        });
  }
  
  @Override
  public void unbind() {
    // The local copy keeps the fragment reachable for the clearing below after this.target has
    // been set to null.
    RecycleBinBrushWzFragment target = this.target;
    if (target == null)
      throw new IllegalStateException("Bindings already cleared."); 
    this.target = null;
    target.mViewTop = null;
    target.mTvFilterPlatform = null;
    target.mLlPrincipal = null;
    target.mTvPrincipal = null;
    target.mIvPrincipal = null;
    target.mLlCommission = null;
    target.mTvCommission = null;
    target.mIvCommission = null;
    target.mLlDate = null;
    target.mTvDate = null;
    target.mIvDate = null;
    target.smartRefreshLayout = null;
    target.mRv = null;
    target.mCbAll = null;
    // Removing each listener drops the anonymous class's captured target, so the views no longer
    // keep the fragment reachable; each view field is nulled after its listener is cleared.
    this.viewFilterPlatform.setOnClickListener(null);
    this.viewFilterPlatform = null;
    this.viewPrincipal.setOnClickListener(null);
    this.viewPrincipal = null;
    this.viewCommission.setOnClickListener(null);
    this.viewCommission = null;
    this.viewDate.setOnClickListener(null);
    this.viewDate = null;
    this.viewRestore.setOnClickListener(null);
    this.viewRestore = null;
  }
}
