/*
 * Connects DqbhMyTaskActivity to its layout. The constructor looks up the refresh layout and the
 * list view by id under the given root, which is the window's decor view by default, and stores
 * them in the activity's fields; it fails if one is missing or of the wrong type. unbind() nulls
 * those fields and the stored target, so a second call throws IllegalStateException.
 */
package com.hjq.demo.ui.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.demo.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class DqbhMyTaskActivity_ViewBinding implements Unbinder {
  private DqbhMyTaskActivity target;

  @UiThread
  public DqbhMyTaskActivity_ViewBinding(DqbhMyTaskActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DqbhMyTaskActivity_ViewBinding(DqbhMyTaskActivity target, View source) {
    this.target = target;

    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl, "field \'smartRefreshLayout\'", SmartRefreshLayout.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field \'mRv\'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DqbhMyTaskActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefreshLayout = null;
    target.mRv = null;
  }
}
