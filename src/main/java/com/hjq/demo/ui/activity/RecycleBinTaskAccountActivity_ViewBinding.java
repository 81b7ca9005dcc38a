/*
 * Connects RecycleBinTaskAccountActivity to its layout when bound and undoes that on unbind. The
 * constructor fills the activity's mRv and mIvAll from rv and iv_all. It routes clicks on
 * tv_resume and ll_all through debouncing listeners to the activity's OnClick. unbind nulls the
 * fields, removes both listeners and throws if called a second time.
 */
package com.hjq.demo.ui.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.demo.R;

public final class RecycleBinTaskAccountActivity_ViewBinding implements Unbinder {
  private RecycleBinTaskAccountActivity target;

  /**
   * Stored so that unbind can detach the tv_resume listener.
   */
  private View resumeView;

  private View allView;

  @UiThread
  public RecycleBinTaskAccountActivity_ViewBinding(RecycleBinTaskAccountActivity target) {
    // Without an explicit root, views are looked up from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecycleBinTaskAccountActivity_ViewBinding(final RecycleBinTaskAccountActivity target,
      View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is missing from the layout, naming the field in its
    // message.
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
    target.mIvAll = Utils.findRequiredViewAsType(source, R.id.iv_all, "field 'mIvAll'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_resume, "method 'OnClick'");
    resumeView = view;
    // The debouncing listener drops a click that follows one just handled in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_all, "method 'OnClick'");
    allView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    RecycleBinTaskAccountActivity target = this.target;
    // A null target marks bindings as already cleared, so a repeat call fails loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRv = null;
    target.mIvAll = null;

    // Detaching the listeners keeps clicks from reaching the activity after its fields are nulled.
    resumeView.setOnClickListener(null);
    resumeView = null;
    allView.setOnClickListener(null);
    allView = null;
  }
}
