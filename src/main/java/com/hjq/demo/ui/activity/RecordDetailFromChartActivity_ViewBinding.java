/*
 * Looks up the activity's five annotated views in a root view, casting each to its field's type,
 * and clears the fields again on unbind.
 */
package com.hjq.demo.ui.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.hjq.demo.R;
import com.hjq.demo.widget.refresh.RecordDetailFooter;
import com.hjq.demo.widget.refresh.RecordDetailHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class RecordDetailFromChartActivity_ViewBinding implements Unbinder {
  private RecordDetailFromChartActivity target;

  @UiThread
  public RecordDetailFromChartActivity_ViewBinding(RecordDetailFromChartActivity target) {
    // With no explicit root, the activity window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecordDetailFromChartActivity_ViewBinding(RecordDetailFromChartActivity target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing or has another type, so the
    // layout must contain all five views.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_record_detail, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
    target.mHeader = Utils.findRequiredViewAsType(source, R.id.rv_header, "field 'mHeader'", RecordDetailHeader.class);
    target.mFooter = Utils.findRequiredViewAsType(source, R.id.rv_footer, "field 'mFooter'", RecordDetailFooter.class);
  }

  @Override
  public void unbind() {
    RecordDetailFromChartActivity target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding the views.
    target.mTitleBar = null;
    target.smartRefreshLayout = null;
    target.mRv = null;
    target.mHeader = null;
    target.mFooter = null;
  }
}
