/*
 * Wires the record-detail screen's views into RecordDetailAllActivity's fields and sends taps on
 * four of them to the activity's OnClick. The constructor looks up each id under a root view and
 * assigns it to the matching activity field. For each clickable id it also keeps the view in a
 * private field here, so unbind can later detach its listener. A lookup that finds no view, or a
 * view of the wrong class, throws, so the layout must already be in place before construction.
 * unbind reverses every assignment and may run only once.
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

public final class RecordDetailAllActivity_ViewBinding implements Unbinder {
  /**
   * Bound activity; unbind sets it to null, and that null is how a repeated unbind is detected.
   */
  private RecordDetailAllActivity activity;

  /**
   * Each of these four holds a view that got a click listener, so unbind can clear it without
   * another lookup.
   */
  private View viewLlCashbook;
  private View viewLlType;
  private View viewTvFragmentRecordDetailTitle;
  /**
   * ll_filter is bound only for its click and has no activity field, so this is the only reference
   * to it.
   */
  private View viewLlFilter;

  @UiThread
  public RecordDetailAllActivity_ViewBinding(RecordDetailAllActivity activity) {
    // Searches the whole window's decor view, so setContentView must have run before this
    // constructor; otherwise the first required lookup throws.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public RecordDetailAllActivity_ViewBinding(final RecordDetailAllActivity activity, View source) {
    this.activity = activity;
    View view;
    // The quoted text names the target in the exception thrown when the id is missing or the view
    // has the wrong class.
    activity.mClTitle = Utils.findRequiredViewAsType(source, R.id.cl_fragment_record_detail_title_bar, "field 'mClTitle'", ConstraintLayout.class);
    activity.mLlFilterAll = Utils.findRequiredViewAsType(source, R.id.ll_filter_all, "field 'mLlFilterAll'", LinearLayout.class);
    // For a view that is both a field and a click target, one untyped lookup feeds both the cast
    // into the field and the listener.
    view = Utils.findRequiredView(source, R.id.ll_cashbook, "field 'mLlCashBook' and method 'OnClick'");
    activity.mLlCashBook = Utils.castView(view, R.id.ll_cashbook, "field 'mLlCashBook'", LinearLayout.class);
    viewLlCashbook = view;
    // All four listeners forward to the same OnClick, so the view passed in is the only way to
    // tell them apart; the debouncing base drops a second tap that arrives before it re-arms on
    // the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_type, "field 'mLlType' and method 'OnClick'");
    activity.mLlType = Utils.castView(view, R.id.ll_type, "field 'mLlType'", LinearLayout.class);
    viewLlType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.OnClick(v);
      }
    });
    activity.mIvCashBook = Utils.findRequiredViewAsType(source, R.id.iv_cashbook, "field 'mIvCashBook'", ImageView.class);
    activity.mTvCashBook = Utils.findRequiredViewAsType(source, R.id.tv_cashbook, "field 'mTvCashBook'", TextView.class);
    activity.mIvType = Utils.findRequiredViewAsType(source, R.id.iv_type, "field 'mIvType'", ImageView.class);
    activity.mTvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'mTvType'", TextView.class);
    activity.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_record_detail, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    activity.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_fragment_record_detail_title, "field 'mTvTitle' and method 'OnClick'");
    activity.mTvTitle = Utils.castView(view, R.id.tv_fragment_record_detail_title, "field 'mTvTitle'", TextView.class);
    viewTvFragmentRecordDetailTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.OnClick(v);
      }
    });
    activity.mFooter = Utils.findRequiredViewAsType(source, R.id.rv_footer, "field 'mFooter'", RecordDetailFooter.class);
    // The description mentions only the method because no field receives this view.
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
    // Copies the reference to a local so the field can be cleared before the views are released.
    RecordDetailAllActivity target = this.activity;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;
    // Nulling the fields stops the activity from holding views after the binding ends; any later
    // use of them by the activity will hit null.
    target.mClTitle = null;
    target.mLlFilterAll = null;
    target.mLlCashBook = null;
    target.mLlType = null;
    target.mIvCashBook = null;
    target.mTvCashBook = null;
    target.mIvType = null;
    target.mTvType = null;
    target.smartRefreshLayout = null;
    target.mRv = null;
    target.mTvTitle = null;
    target.mFooter = null;
    // Removing each listener drops the anonymous forwarder that captured the activity, so the
    // views no longer keep it reachable.
    viewLlCashbook.setOnClickListener(null);
    viewLlCashbook = null;
    viewLlType.setOnClickListener(null);
    viewLlType = null;
    viewTvFragmentRecordDetailTitle.setOnClickListener(null);
    viewTvFragmentRecordDetailTitle = null;
    viewLlFilter.setOnClickListener(null);
    viewLlFilter = null;
  }
}
