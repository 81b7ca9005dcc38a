/*
 * Binds the activity's layout views to its fields and sends clicks on the type, category and date
 * rows and on the restore button to the activity's OnClick method. The constructor looks up each
 * id under the given root view, casts each view to its field's type, and keeps the four clickable
 * views in fields so unbind can detach their listeners. unbind nulls every bound field and
 * listener and may run only once; a second call throws IllegalStateException.
 */
package com.hjq.demo.ui.activity;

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

import com.hjq.bar.TitleBar;
import com.hjq.demo.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class RecycleBinNormalActivity_ViewBinding implements Unbinder {
  /**
   * A null target marks the bindings as already cleared.
   */
  private RecycleBinNormalActivity target;

  private View typeLayoutView;

  private View categoryLayoutView;

  private View dateLayoutView;

  private View restoreView;

  @UiThread
  public RecycleBinNormalActivity_ViewBinding(RecycleBinNormalActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecycleBinNormalActivity_ViewBinding(final RecycleBinNormalActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, when the id is absent or the view has a
    // different type, so a layout mismatch shows up when the screen opens.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);

    View view = Utils.findRequiredView(source, R.id.ll_type, "field 'mLlType' and method 'OnClick'");
    target.mLlType = Utils.castView(view, R.id.ll_type, "field 'mLlType'", LinearLayout.class);
    typeLayoutView = view;
    // DebouncingOnClickListener debounces rapid repeated clicks before they reach the activity's
    // OnClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    
    target.mTvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'mTvType'", TextView.class);

    target.mIvType = Utils.findRequiredViewAsType(source, R.id.iv_type, "field 'mIvType'", ImageView.class);

    view = Utils.findRequiredView(source, R.id.ll_category, "field 'mLlCategory' and method 'OnClick'");
    target.mLlCategory = Utils.castView(view, R.id.ll_category, "field 'mLlCategory'", LinearLayout.class);
    categoryLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    
    target.mTvCategory = Utils.findRequiredViewAsType(source, R.id.tv_category, "field 'mTvCategory'", TextView.class);

    target.mIvCategory = Utils.findRequiredViewAsType(source, R.id.iv_category, "field 'mIvCategory'", ImageView.class);

    view = Utils.findRequiredView(source, R.id.ll_date, "field 'mLlDate' and method 'OnClick'");
    target.mLlDate = Utils.castView(view, R.id.ll_date, "field 'mLlDate'", LinearLayout.class);
    dateLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);

    target.mIvDate = Utils.findRequiredViewAsType(source, R.id.iv_date, "field 'mIvDate'", ImageView.class);

    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_recycle_bin_normal, "field 'smartRefreshLayout'", SmartRefreshLayout.class);

    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_recycle_bin_normal, "field 'mRv'", RecyclerView.class);

    target.mCbAll = Utils.findRequiredViewAsType(source, R.id.cb_recycle_bin_normal_check_all, "field 'mCbAll'", CheckBox.class);

    // The restore button has no field in the activity; only its click is bound, and the view is
    // kept here so unbind can detach it.
    view = Utils.findRequiredView(source, R.id.tv_recycle_bin_normal_restore, "method 'OnClick'");
    restoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    RecycleBinNormalActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a second unbind hits the check above.
    this.target = null;

    target.mTitleBar = null;
    target.mLlType = null;
    target.mTvType = null;
    target.mIvType = null;
    target.mLlCategory = null;
    target.mTvCategory = null;
    target.mIvCategory = null;
    target.mLlDate = null;
    target.mTvDate = null;
    target.mIvDate = null;
    target.smartRefreshLayout = null;
    target.mRv = null;
    target.mCbAll = null;

    // Listeners are removed so the views no longer reference the activity through the click
    // handlers.
    typeLayoutView.setOnClickListener(null);
    typeLayoutView = null;
    categoryLayoutView.setOnClickListener(null);
    categoryLayoutView = null;
    dateLayoutView.setOnClickListener(null);
    dateLayoutView = null;
    restoreView.setOnClickListener(null);
    restoreView = null;
  }
}
