/*
 * Binds the views of a batch list screen with principal, commission, date and received filter rows
 * to fields of BatchBrushWzFragment, and routes every click to its OnClick method. The constructor
 * resolves each id in the source hierarchy, casts it to the field type and assigns it, and stores
 * each clickable view here after attaching a debouncing listener. unbind reverses this: it nulls
 * the fragment's view fields, removes every listener and forgets the stored views. A second call
 * to unbind throws because the target reference is already gone.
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

public final class BatchBrushWzFragment_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind; unbind relies on that to reject
   * repeat calls.
   */
  private BatchBrushWzFragment target;

  private View filterPlatformView;

  private View filterPlatformResetView;

  private View principalView;

  private View commissionView;

  private View dateView;

  private View receivedView;

  /**
   * The receive, delete and modify-status views are bound only for clicks; the fragment has no
   * field for them, so these references are kept just so unbind can remove their listeners.
   */
  private View receiveView;

  private View deleteView;

  private View modifyStatusView;

  /**
   * Must be called on the main thread with a hierarchy that contains every id below. A missing id
   * makes findRequiredView throw IllegalStateException naming the description, such as "field
   * 'mLlPrincipal' and method 'OnClick'"; a view of the wrong class makes castView throw likewise.
   */
  @UiThread
  public BatchBrushWzFragment_ViewBinding(final BatchBrushWzFragment target, View source) {
    this.target = target;

    target.mViewTop = Utils.findRequiredView(source, R.id.view_top, "field 'mViewTop'");
    View view;
    // findRequiredView returns a plain View so it can be stored for unbind, and castView then
    // gives the fragment its typed TextView.
    view = Utils.findRequiredView(source, R.id.tv_filter_platform, "field 'mTvFilterPlatform' and method 'OnClick'");
    target.mTvFilterPlatform = Utils.castView(view, R.id.tv_filter_platform, "field 'mTvFilterPlatform'", TextView.class);
    filterPlatformView = view;
    // All listeners in this constructor forward to target.OnClick, so that one method must branch
    // on the view it is given. DebouncingOnClickListener shares one enabled flag across every
    // instance, so a second click on any bound view is ignored until the main thread runs again
    // and resets it.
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
    view = Utils.findRequiredView(source, R.id.ll_principal, "field 'mLlPrincipal' and method 'OnClick'");
    target.mLlPrincipal = Utils.castView(view, R.id.ll_principal, "field 'mLlPrincipal'", LinearLayout.class);
    principalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    // Text and arrow icon of the principal row are assigned as fields only; the click handling
    // sits on the row view.
    target.mTvPrincipal = Utils.findRequiredViewAsType(source, R.id.tv_principal, "field 'mTvPrincipal'", TextView.class);
    target.mIvPrincipal = Utils.findRequiredViewAsType(source, R.id.iv_principal, "field 'mIvPrincipal'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_commission, "field 'mLlCommission' and method 'OnClick'");
    target.mLlCommission = Utils.castView(view, R.id.ll_commission, "field 'mLlCommission'", LinearLayout.class);
    commissionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.mTvCommission = Utils.findRequiredViewAsType(source, R.id.tv_commission, "field 'mTvCommission'", TextView.class);
    target.mIvCommission = Utils.findRequiredViewAsType(source, R.id.iv_commission, "field 'mIvCommission'", ImageView.class);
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
    view = Utils.findRequiredView(source, R.id.ll_received, "field 'mLlReceived' and method 'OnClick'");
    target.mLlReceived = Utils.castView(view, R.id.ll_received, "field 'mLlReceived'", LinearLayout.class);
    receivedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.mTvReceived = Utils.findRequiredViewAsType(source, R.id.tv_received, "field 'mTvReceived'", TextView.class);
    target.mIvReceived = Utils.findRequiredViewAsType(source, R.id.iv_received, "field 'mIvReceived'", ImageView.class);
    // The refresh layout, the list and the select-all box are field bindings without listeners.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_batch_brush_wz, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_batch_brush_wz, "field 'mRv'", RecyclerView.class);
    target.mCbAll = Utils.findRequiredViewAsType(source, R.id.cb_batch_brush_wz_check_all, "field 'mCbAll'", CheckBox.class);
    // Only the method appears in the description because this view is never assigned to the
    // fragment.
    view = Utils.findRequiredView(source, R.id.tv_batch_brush_wz_receive, "method 'OnClick'");
    receiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_batch_brush_wz_delete, "method 'OnClick'");
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_batch_brush_wz_modify_status, "method 'OnClick'");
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
    BatchBrushWzFragment target = this.target;
    // The check works because this.target is cleared immediately after it, before any other work,
    // so a repeated unbind fails here rather than hitting the already nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every view field the constructor set on the fragment, so the fragment keeps no
    // references to these views.
    target.mViewTop = null;
    target.mTvFilterPlatform = null;
    target.mTvFilterPlatformReset = null;
    target.mLlPrincipal = null;
    target.mTvPrincipal = null;
    target.mIvPrincipal = null;
    target.mLlCommission = null;
    target.mTvCommission = null;
    target.mIvCommission = null;
    target.mLlDate = null;
    target.mTvDate = null;
    target.mIvDate = null;
    target.mLlReceived = null;
    target.mTvReceived = null;
    target.mIvReceived = null;
    target.smartRefreshLayout = null;
    target.mRv = null;
    target.mCbAll = null;

    // Each listener captured target, so it is removed before the stored view is forgotten;
    // otherwise the view would still reach the fragment through its listener.
    filterPlatformView.setOnClickListener(null);
    filterPlatformView = null;
    filterPlatformResetView.setOnClickListener(null);
    filterPlatformResetView = null;
    principalView.setOnClickListener(null);
    principalView = null;
    commissionView.setOnClickListener(null);
    commissionView = null;
    dateView.setOnClickListener(null);
    dateView = null;
    receivedView.setOnClickListener(null);
    receivedView = null;
    receiveView.setOnClickListener(null);
    receiveView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
    modifyStatusView.setOnClickListener(null);
    modifyStatusView = null;
  }
}
