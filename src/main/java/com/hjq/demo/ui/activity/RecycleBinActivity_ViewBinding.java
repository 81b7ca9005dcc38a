/*
 * Looks up the recycle bin screen's list, tab indicator and pager in a view tree, stores them in
 * the activity's fields, and clears them again in unbind. The one-argument constructor searches
 * the window's decor view, and unbind may run only once.
 */
package com.hjq.demo.ui.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.demo.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class RecycleBinActivity_ViewBinding implements Unbinder {
  private RecycleBinActivity activity;

  @UiThread
  public RecycleBinActivity_ViewBinding(RecycleBinActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public RecycleBinActivity_ViewBinding(RecycleBinActivity activity, View source) {
    this.activity = activity;
    // Throws when the id is absent or the view has another type, so a layout mismatch fails at
    // bind time instead of leaving a null field.
    activity.mRv = Utils.findRequiredViewAsType(source, R.id.rv_recycle_bin, "field 'mRv'", RecyclerView.class);
    activity.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.mi_recycle_bin, "field 'mMagicIndicator'", MagicIndicator.class);
    activity.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_recycle_bin, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    RecycleBinActivity target = activity;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing both sides drops the references to the activity and to its views.
    activity = null;
    target.mRv = null;
    target.mMagicIndicator = null;
    target.mViewPager = null;
  }
}
