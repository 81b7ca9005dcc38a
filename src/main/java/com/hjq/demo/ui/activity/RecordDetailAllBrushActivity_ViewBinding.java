/*
 * Binds RecordDetailAllBrushActivity's title bar, refresh layout, list, footer and the cashbook,
 * principal and commission chips with their icons and labels. Taps on the title, the three chips
 * and ll_filter all go to the activity's single OnClick. Each clickable view is also held in a
 * private field here, because unbind has to clear its listener and ll_filter is reachable by no
 * other means. Construction needs every id present under source with the expected class. unbind
 * nulls each assignment and clears each listener, and may be called only once.
 */
package com.hjq.demo.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.demo.R;
import com.hjq.demo.widget.refresh.RecordDetailFooter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class RecordDetailAllBrushActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; its null state is the guard against clearing twice.
   */
  private RecordDetailAllBrushActivity activity;

  /**
   * Click targets remembered so unbind can call setOnClickListener(null) on each.
   */
  private View viewTvFragmentRecordDetailTitle;
  private View viewLlCashbook;
  private View viewLlPrincipal;
  private View viewLlCommission;
  private View viewLlFilter;

  @UiThread
  public RecordDetailAllBrushActivity_ViewBinding(RecordDetailAllBrushActivity activity) {
    // Convenience form rooted at the window decor view; the two-argument form binds against
    // another root, which must contain every id below.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public RecordDetailAllBrushActivity_ViewBinding(final RecordDetailAllBrushActivity activity, View source) {
    this.activity = activity;
    View view;
    activity.mClTitle = Utils.findRequiredViewAsType(source, R.id.cl_fragment_record_detail_title_bar, "field 'mClTitle'", ConstraintLayout.class);
    // The title TextView is both stored and made clickable from one lookup, so the cast and the
    // listener act on the same view.
    view = Utils.findRequiredView(source, R.id.tv_fragment_record_detail_title, "field 'mTvTitle' and method 'OnClick'");
    activity.mTvTitle = Utils.castView(view, R.id.tv_fragment_record_detail_title, "field 'mTvTitle'", TextView.class);
    viewTvFragmentRecordDetailTitle = view;
    // Every listener here calls OnClick with the tapped view; five views share the handler, so
    // that view is its only clue to the source.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.OnClick(v);
      }
    });
    activity.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_record_detail, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    activity.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
    // mFooter must be a RecordDetailFooter; a view of another class under rv_footer makes this
    // lookup throw.
    activity.mFooter = Utils.findRequiredViewAsType(source, R.id.rv_footer, "field 'mFooter'", RecordDetailFooter.class);
    view = Utils.findRequiredView(source, R.id.ll_cashbook, "field 'mLlCashBook' and method 'OnClick'");
    activity.mLlCashBook = Utils.castView(view, R.id.ll_cashbook, "field 'mLlCashBook'", LinearLayout.class);
    viewLlCashbook = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.OnClick(v);
      }
    });
    // The principal and commission chips follow the cashbook pattern: stored field, remembered
    // view, then debounced listener.
    view = Utils.findRequiredView(source, R.id.ll_principal, "field 'mLlPrincipal' and method 'OnClick'");
    activity.mLlPrincipal = Utils.castView(view, R.id.ll_principal, "field 'mLlPrincipal'", LinearLayout.class);
    viewLlPrincipal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_commission, "field 'mLlCommission' and method 'OnClick'");
    activity.mLlCommission = Utils.castView(view, R.id.ll_commission, "field 'mLlCommission'", LinearLayout.class);
    viewLlCommission = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.OnClick(v);
      }
    });
    // These labels and icons are plain fields with no listener, so unbind only nulls them.
    activity.mLlFilterAll = Utils.findRequiredViewAsType(source, R.id.ll_filter_all, "field 'mLlFilterAll'", LinearLayout.class);
    activity.mTvCashBook = Utils.findRequiredViewAsType(source, R.id.tv_cashbook, "field 'mTvCashBook'", TextView.class);
    activity.mTvPrincipal = Utils.findRequiredViewAsType(source, R.id.tv_principal, "field 'mTvPrincipal'", TextView.class);
    activity.mTvCommission = Utils.findRequiredViewAsType(source, R.id.tv_commission, "field 'mTvCommission'", TextView.class);
    activity.mIvCashBook = Utils.findRequiredViewAsType(source, R.id.iv_cashbook, "field 'mIvCashBook'", ImageView.class);
    activity.mIvPrincipal = Utils.findRequiredViewAsType(source, R.id.iv_principal, "field 'mIvPrincipal'", ImageView.class);
    activity.mIvCommission = Utils.findRequiredViewAsType(source, R.id.iv_commission, "field 'mIvCommission'", ImageView.class);
    // ll_filter is looked up for its listener alone; no activity field receives it.
    view = Utils.findRequiredView(source, R.id.ll_filter, "method 'OnClick'");
    viewLlFilter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.OnClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    RecordDetailAllBrushActivity target = this.activity;
    // A second unbind finds this null and throws instead of touching fields that were already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;
    // The order of nulling does not matter, but it must cover every field the constructor set, or
    // the activity keeps that view past the binding.
    target.mClTitle = null;
    target.mTvTitle = null;
    target.smartRefreshLayout = null;
    target.mRv = null;
    target.mFooter = null;
    target.mLlCashBook = null;
    target.mLlPrincipal = null;
    target.mLlCommission = null;
    target.mLlFilterAll = null;
    target.mTvCashBook = null;
    target.mTvPrincipal = null;
    target.mTvCommission = null;
    target.mIvCashBook = null;
    target.mIvPrincipal = null;
    target.mIvCommission = null;
    // Listeners are cleared so the anonymous forwarders, which capture the activity, no longer
    // keep it reachable from the views.
    viewTvFragmentRecordDetailTitle.setOnClickListener(null);
    viewTvFragmentRecordDetailTitle = null;
    viewLlCashbook.setOnClickListener(null);
    viewLlCashbook = null;
    viewLlPrincipal.setOnClickListener(null);
    viewLlPrincipal = null;
    viewLlCommission.setOnClickListener(null);
    viewLlCommission = null;
    viewLlFilter.setOnClickListener(null);
    viewLlFilter = null;
  }
}
