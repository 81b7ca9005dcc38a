/*
 * Binds the ExpandableListView of a HelpActivity to mListView, searching the window decor view by
 * default. It nulls the field in unbind, which may run only once.
 */
package com.hjq.demo.ui.activity;

import android.view.View;
import android.widget.ExpandableListView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.demo.R;

public final class HelpActivity_ViewBinding implements Unbinder {
  private HelpActivity target;

  @UiThread
  public HelpActivity_ViewBinding(HelpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HelpActivity_ViewBinding(HelpActivity target, View source) {
    this.target = target;

    // Fails with the quoted field name if the id is missing or the view is not an
    // ExpandableListView.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.rv_help_list, "field 'mListView'", ExpandableListView.class);
  }

  @Override
  public void unbind() {
    HelpActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
  }
}
