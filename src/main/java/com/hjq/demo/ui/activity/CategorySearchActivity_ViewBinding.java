/*
 * Connects CategorySearchActivity to its layout. The constructor looks up the title bar, search
 * box and list by id, stores them in the activity's fields, and routes clicks on the cancel text
 * to OnClick through ButterKnife's debouncing listener. unbind undoes all of this and may run only
 * once.
 */
package com.hjq.demo.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.demo.R;

public final class CategorySearchActivity_ViewBinding implements Unbinder {
  private CategorySearchActivity target;

  private View cancelView;

  @UiThread
  public CategorySearchActivity_ViewBinding(CategorySearchActivity target) {
    // The window's decor view is the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CategorySearchActivity_ViewBinding(final CategorySearchActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field, when the id is absent or the view has
    // another type.
    target.mLlTitle = Utils.findRequiredViewAsType(source, R.id.ll_category_search_title, "field 'mLlTitle'", LinearLayout.class);
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_category_search, "field 'mEtSearch'", EditText.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_category_search, "field 'mRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_category_search_cancel, "method 'OnClick'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    CategorySearchActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlTitle = null;
    target.mEtSearch = null;
    target.mRv = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
