/*
 * Connects BatchNormalActivity's bound view fields and click handler to a view tree. The
 * constructor finds each required view by id in the source view (the window's decor view by
 * default) and stores it in the target's field. It sends clicks from the five clickable views to
 * target.OnClick through debouncing listeners, and keeps those views in view1 to view5 so unbind
 * can detach them. unbind clears every field and listener and may run only once.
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

public final class BatchNormalActivity_ViewBinding implements Unbinder {
  private BatchNormalActivity target;

  private View view1;

  private View view2;

  private View view3;

  private View view4;

  private View view5;

  @UiThread
  public BatchNormalActivity_ViewBinding(BatchNormalActivity target) {
    // With no source given, the lookup uses the activity window's decor view, so the layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BatchNormalActivity_ViewBinding(final BatchNormalActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    // The description string names the field and method in the error raised when the view is
    // missing; castView then checks that the view is a LinearLayout.
    view = Utils.findRequiredView(source, R.id.ll_type, "field 'mLlType' and method 'OnClick'");
    target.mLlType = Utils.castView(view, R.id.ll_type, "field 'mLlType'", LinearLayout.class);
    view1 = view;
    // Every clickable view forwards to the same OnClick, which picks the action by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.mTvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'mTvType'", TextView.class);
    target.mIvType = Utils.findRequiredViewAsType(source, R.id.iv_type, "field 'mIvType'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_category, "field 'mLlCategory' and method 'OnClick'");
    target.mLlCategory = Utils.castView(view, R.id.ll_category, "field 'mLlCategory'", LinearLayout.class);
    view2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.mTvCategory = Utils.findRequiredViewAsType(source, R.id.tv_category, "field 'mTvCategory'", TextView.class);
    target.mIvCategory = Utils.findRequiredViewAsType(source, R.id.iv_category, "field 'mIvCategory'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_date, "field 'mLlDate' and method 'OnClick'");
    target.mLlDate = Utils.castView(view, R.id.ll_date, "field 'mLlDate'", LinearLayout.class);
    view3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
    target.mIvDate = Utils.findRequiredViewAsType(source, R.id.iv_date, "field 'mIvDate'", ImageView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_batch_normal, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_batch_normal, "field 'mRv'", RecyclerView.class);
    target.mCbAll = Utils.findRequiredViewAsType(source, R.id.cb_batch_normal_check_all, "field 'mCbAll'", CheckBox.class);
    // The delete and modify-status views have no field and are bound only for their click, so only
    // the view4 and view5 references keep them.
    view = Utils.findRequiredView(source, R.id.tv_batch_normal_delete, "method 'OnClick'");
    view4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_batch_normal_modify_status, "method 'OnClick'");
    view5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BatchNormalActivity target = this.target;
    // A second call finds target already null and throws, which is what stops unbind from running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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

    // Removing the listeners stops these views from holding the activity through the anonymous
    // click classes once the bindings are cleared.
    view1.setOnClickListener(null);
    view1 = null;
    view2.setOnClickListener(null);
    view2 = null;
    view3.setOnClickListener(null);
    view3 = null;
    view4.setOnClickListener(null);
    view4 = null;
    view5.setOnClickListener(null);
    view5 = null;
  }
}
