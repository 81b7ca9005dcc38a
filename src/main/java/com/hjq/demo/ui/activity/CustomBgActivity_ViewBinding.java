/*
 * Binds the custom background screen. The RecyclerView is stored in the activity's mRv, and clicks
 * on the title photo button go to OnClick through a debouncing listener. The one-argument
 * constructor searches the activity's decor view, so the layout must be set first. unbind clears
 * the field and the listener, and throws if called a second time.
 */
package com.hjq.demo.ui.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.demo.R;

public final class CustomBgActivity_ViewBinding implements Unbinder {
  private CustomBgActivity target;

  private View viewTitlePhoto;

  @UiThread
  public CustomBgActivity_ViewBinding(CustomBgActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomBgActivity_ViewBinding(final CustomBgActivity target, View source) {
    this.target = target;

    View view;
    // Fails with the field description if the id is missing or the view is not a RecyclerView.
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_custom_bg, "field 'mRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_custom_bg_title_photo, "method 'OnClick'");
    viewTitlePhoto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    CustomBgActivity target = this.target;
    // A second unbind reaches this exception because the target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRv = null;

    viewTitlePhoto.setOnClickListener(null);
    viewTitlePhoto = null;
  }
}
