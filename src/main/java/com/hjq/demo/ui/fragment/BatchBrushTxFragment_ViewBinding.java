/*
 * Binds the views of a batch transaction screen to fields of BatchBrushTxFragment and sends their
 * clicks to its single OnClick method, then reverses both steps in unbind. The constructor looks
 * up each id in the source hierarchy, casts the view to its field's type and assigns it. Views
 * that take clicks get a debouncing listener, and a reference to each is kept here. unbind may run
 * once; afterwards the fragment's view fields are null and each kept view has no click listener.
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

public final class BatchBrushTxFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind, which treats a null here as proof that it
   * already ran.
   */
  private BatchBrushTxFragment target;

  private View filterPlatformView;

  private View filterPlatformResetView;

  private View txTypeView;

  private View txStatusView;

  private View dateView;

  private View txAssetView;

  /**
   * The delete and modify-status views have no field on the fragment, so these two references are
   * the only way unbind can reach them to clear their listeners.
   */
  private View deleteView;

  private View modifyStatusView;

  /**
   * Must run on the main thread. If source lacks an id, findRequiredView throws
   * IllegalStateException with the quoted description in its message, for example "field
   * 'mLlTxType' and method 'OnClick'". castView throws the same way if the view is of another
   * type, so the layout must hold every id used here with the right class.
   */
  @UiThread
  public BatchBrushTxFragment_ViewBinding(final BatchBrushTxFragment target, View source) {
    this.target = target;

    target.mViewTop = Utils.findRequiredView(source, R.id.view_top, "field 'mViewTop'");
    View view;
    view = Utils.findRequiredView(source, R.id.tv_filter_platform, "field 'mTvFilterPlatform' and method 'OnClick'");
    target.mTvFilterPlatform = Utils.castView(view, R.id.tv_filter_platform, "field 'mTvFilterPlatform'", TextView.class);
    filterPlatformView = view;
    // Every listener here calls the same target.OnClick, so that method must tell the sources
    // apart by the view it receives. DebouncingOnClickListener keeps one enabled flag shared by
    // all its instances, so after an accepted click, further clicks on any of these views are
    // dropped until the main thread re-enables the flag.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_filter_platform_reset, "field 'mTvFilterPlatformReset' and method 'OnClick'");
    target.mTvFilterPlatformReset = Utils.castView(view, R.id.tv_filter_platform_reset, "field 'mTvFilterPlatformReset'", ImageView.class);
    filterPlatformResetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tx_type, "field 'mLlTxType' and method 'OnClick'");
    target.mLlTxType = Utils.castView(view, R.id.ll_tx_type, "field 'mLlTxType'", LinearLayout.class);
    txTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    // The label and icon inside the type row are bound as fields only and get no listener of their
    // own.
    target.mTvTxType = Utils.findRequiredViewAsType(source, R.id.tv_tx_type, "field 'mTvTxType'", TextView.class);
    target.mIvTxType = Utils.findRequiredViewAsType(source, R.id.iv_tx_type, "field 'mIvTxType'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_tx_status, "field 'mLlTxStatus' and method 'OnClick'");
    target.mLlTxStatus = Utils.castView(view, R.id.ll_tx_status, "field 'mLlTxStatus'", LinearLayout.class);
    txStatusView = view;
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
    dateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
    target.mIvDate = Utils.findRequiredViewAsType(source, R.id.iv_date, "field 'mIvDate'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_tx_asset, "field 'mLlTxAsset' and method 'OnClick'");
    target.mLlTxAsset = Utils.castView(view, R.id.ll_tx_asset, "field 'mLlTxAsset'", LinearLayout.class);
    txAssetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.mTvTxAsset = Utils.findRequiredViewAsType(source, R.id.tv_tx_asset, "field 'mTvTxAsset'", TextView.class);
    target.mIvTxAsset = Utils.findRequiredViewAsType(source, R.id.iv_tx_asset, "field 'mIvTxAsset'", ImageView.class);
    // The refresh layout, the list and the select-all box are bound as fields only; none of them
    // gets a listener here.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_batch_brush_tx, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_batch_brush_tx, "field 'mRv'", RecyclerView.class);
    target.mCbAll = Utils.findRequiredViewAsType(source, R.id.cb_batch_brush_tx_check_all, "field 'mCbAll'", CheckBox.class);
    // Bound for its click alone, so the description names only the method and nothing is assigned
    // on the fragment.
    view = Utils.findRequiredView(source, R.id.tv_batch_brush_tx_delete, "method 'OnClick'");
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_batch_brush_tx_modify_status, "method 'OnClick'");
    modifyStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    BatchBrushTxFragment target = this.target;
    // The first call clears this.target on the next line before touching any view, so a second
    // call finds null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment holds no references to the bound views, so it must not read these
    // fields until a new binding is made.
    target.mViewTop = null;
    target.mTvFilterPlatform = null;
    target.mTvFilterPlatformReset = null;
    target.mLlTxType = null;
    target.mTvTxType = null;
    target.mIvTxType = null;
    target.mLlTxStatus = null;
    target.mTvTxStatus = null;
    target.mIvTxStatus = null;
    target.mLlDate = null;
    target.mTvDate = null;
    target.mIvDate = null;
    target.mLlTxAsset = null;
    target.mTvTxAsset = null;
    target.mIvTxAsset = null;
    target.smartRefreshLayout = null;
    target.mRv = null;
    target.mCbAll = null;

    // Each anonymous listener captured target, so removing it cuts the view's reference back to
    // the fragment; nulling the field then drops this binding's own reference to the view.
    filterPlatformView.setOnClickListener(null);
    filterPlatformView = null;
    filterPlatformResetView.setOnClickListener(null);
    filterPlatformResetView = null;
    txTypeView.setOnClickListener(null);
    txTypeView = null;
    txStatusView.setOnClickListener(null);
    txStatusView = null;
    dateView.setOnClickListener(null);
    dateView = null;
    txAssetView.setOnClickListener(null);
    txAssetView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
    modifyStatusView.setOnClickListener(null);
    modifyStatusView = null;
  }
}
