/*
 * Binds RedEnvelopeActivity's views when constructed and releases them on unbind. The constructor
 * assigns fl_red_envelope, tv_red_envelope_amount and rv_red_envelope to three activity fields. It
 * routes clicks on ll_red_envelope_amount through a debouncing listener to the activity's OnClick.
 * unbind nulls the fields, detaches that listener and can succeed only once.
 */
package com.hjq.demo.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.demo.R;

public final class RedEnvelopeActivity_ViewBinding implements Unbinder {
  private RedEnvelopeActivity target;

  /**
   * Kept so that unbind can remove the click listener from ll_red_envelope_amount.
   */
  private View amountView;

  @UiThread
  public RedEnvelopeActivity_ViewBinding(RedEnvelopeActivity target) {
    // The single-argument form looks views up from the whole window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RedEnvelopeActivity_ViewBinding(final RedEnvelopeActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if its id is missing from the layout, naming the target field in
    // the message.
    target.mExpressContainerFirst = Utils.findRequiredViewAsType(source, R.id.fl_red_envelope, "field 'mExpressContainerFirst'", FrameLayout.class);
    target.mTvAmount = Utils.findRequiredViewAsType(source, R.id.tv_red_envelope_amount, "field 'mTvAmount'", TextView.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_red_envelope, "field 'mRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_red_envelope_amount, "method 'OnClick'");
    amountView = view;
    // Taps that follow a handled tap in quick succession are dropped by the debouncing listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    RedEnvelopeActivity target = this.target;
    // target is nulled on the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mExpressContainerFirst = null;
    target.mTvAmount = null;
    target.mRv = null;

    amountView.setOnClickListener(null);
    amountView = null;
  }
}
