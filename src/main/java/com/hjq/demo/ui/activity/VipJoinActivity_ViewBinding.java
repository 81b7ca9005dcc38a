/*
 * Connects `VipJoinActivity`'s annotated fields and click method to views found in a source view
 * tree, and tears that connection down again in `unbind`. Construction fills five view fields and
 * attaches debounced listeners that send all three clickable ids to `target.OnClick`. `unbind`
 * nulls the fields and detaches the listeners, and may run only once per binding.
 */
package com.hjq.demo.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.demo.R;

/**
 * desc   : VIP加入
 */
public final class VipJoinActivity_ViewBinding implements Unbinder {
  private VipJoinActivity target;

  /**
   * The clickable views are kept so that `unbind` can remove their listeners after the target
   * fields have been cleared.
   */
  private View confirmView;

  private View protocolView;

  private View qaView;

  @UiThread
  public VipJoinActivity_ViewBinding(VipJoinActivity target) {
    // The single-argument form searches the activity's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VipJoinActivity_ViewBinding(final VipJoinActivity target, View source) {
    this.target = target;

    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_vip_join_icon, "field 'mIvIcon'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_vip_join_name, "field 'mTvName'", TextView.class);
    target.mTvDesc = Utils.findRequiredViewAsType(source, R.id.tv_vip_join_desc, "field 'mTvDesc'", TextView.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_vip_join, "field 'mRv'", RecyclerView.class);
    View view;
    // The confirm view is both a field and a click target, so it is looked up once and then cast
    // for the field.
    view = Utils.findRequiredView(source, R.id.tv_vip_join_confirm, "field 'mTvConfirm' and method 'OnClick'");
    target.mTvConfirm = Utils.castView(view, R.id.tv_vip_join_confirm, "field 'mTvConfirm'", TextView.class);
    confirmView = view;
    // ButterKnife's debouncing listener drops rapid repeated clicks before they reach `OnClick`.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sb_vip_join_protocol, "method 'OnClick'");
    protocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sb_vip_join_qa, "method 'OnClick'");
    qaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    VipJoinActivity target = this.target;
    // A second call finds `target` already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvIcon = null;
    target.mTvName = null;
    target.mTvDesc = null;
    target.mRv = null;
    target.mTvConfirm = null;

    confirmView.setOnClickListener(null);
    confirmView = null;
    protocolView.setOnClickListener(null);
    protocolView = null;
    qaView.setOnClickListener(null);
    qaView = null;
  }
}
