/*
 * Wires a BorrowingFragment to its layout. The constructor looks up each required view under the
 * given root, stores thirteen of them in the fragment's fields, and attaches a debouncing click
 * listener to twenty-two views, all of which forward to the fragment's single OnClick(View)
 * method. The binder keeps its own reference to every clickable view so that unbind() can detach
 * those listeners later, including on the keypad and container views the fragment holds no field
 * for. Construction must run on the UI thread after the layout is inflated, and unbind() may
 * follow only once.
 */
package com.hjq.demo.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.hjq.demo.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class BorrowingFragment_ViewBinding implements Unbinder {
  /**
   * Fragment that receives the bound views. unbind() sets this to null and then uses that null to
   * reject any later call.
   */
  private BorrowingFragment target;

  /**
   * Each of the twenty-two View fields from here down keeps one clicked view so unbind() can
   * remove its listener. Each of these views stays referenced from this binder until unbind()
   * runs.
   */
  private View borrowNameView;

  private View assetView;

  private View dateBorrowView;

  private View dateBorrowBackView;

  private View psView;

  private View oneView;

  private View twoView;

  private View threeView;

  private View fourView;

  private View fiveView;

  private View sixView;

  private View sevenView;

  private View eightView;

  private View nineView;

  private View dotView;

  private View zeroView;

  private View calcSwitcherView;

  private View deleteView;

  private View saveView;

  private View borrowInView;

  private View borrowOutView;

  private View photoView;

  @UiThread
  public BorrowingFragment_ViewBinding(final BorrowingFragment target, View source) {
    this.target = target;

    target.mIvBorrowIn = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.iv_borrow_in, "field 'mIvBorrowIn'", ImageView.class);
    target.mIvBorrowOut = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.iv_borrow_out, "field 'mIvBorrowOut'", ImageView.class);
    target.mLlKeyboard = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ll_keyboard, "field 'mLlKeyboard'", LinearLayout.class);
    target.mIvIcon = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.iv_category_icon, "field 'mIvIcon'", CircleImageView.class);
    target.mTvIcon = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_category_icon, "field 'mTvIcon'", TextView.class);
    target.mTvCategoryName = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_category_name, "field 'mTvCategoryName'", TextView.class);
    target.mTvAmount = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'mTvAmount'", TextView.class);
    // view is reused for each clickable lookup: found once, optionally cast into a fragment field,
    // saved in a binder field, then given a listener.
    View view;
    view = butterknife.internal.Utils.findRequiredView(source, R.id.tv_name, "field 'mTvBorrowName' and method 'OnClick'");
    target.mTvBorrowName = butterknife.internal.Utils.castView(view, R.id.tv_name, "field 'mTvBorrowName'", TextView.class);
    borrowNameView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before calling doClick, so a quick
    // double tap reaches OnClick once. Every listener passes the clicked view along, so OnClick
    // must tell the sources apart by id.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.tv_asset, "field 'mTvAsset' and method 'OnClick'");
    target.mTvAsset = butterknife.internal.Utils.castView(view, R.id.tv_asset, "field 'mTvAsset'", TextView.class);
    assetView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.tv_date_borrow, "field 'mTvDateBorrow' and method 'OnClick'");
    target.mTvDateBorrow = butterknife.internal.Utils.castView(view, R.id.tv_date_borrow, "field 'mTvDateBorrow'", TextView.class);
    dateBorrowView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.tv_date_borrow_back, "field 'mTvDateBorrowBack' and method 'OnClick'");
    target.mTvDateBorrowBack = butterknife.internal.Utils.castView(view, R.id.tv_date_borrow_back, "field 'mTvDateBorrowBack'", TextView.class);
    dateBorrowBackView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.tv_ps, "field 'mTvPs' and method 'OnClick'");
    target.mTvPs = butterknife.internal.Utils.castView(view, R.id.tv_ps, "field 'mTvPs'", TextView.class);
    psView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    // The photo count label is only displayed and gets no listener, unlike the cl_photo container
    // bound further down.
    target.mTvPhotoCount = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_photo_count, "field 'mTvPhotoCount'", TextView.class);
    // The keypad digits, dot, switcher, delete and save buttons have no fragment field. The binder
    // field is the only reference kept to each, and it is used solely to remove the listener.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.tvOne, "method 'OnClick'");
    oneView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.tvTwo, "method 'OnClick'");
    twoView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.tvThree, "method 'OnClick'");
    threeView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.tvFour, "method 'OnClick'");
    fourView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.tvFive, "method 'OnClick'");
    fiveView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.tvSix, "method 'OnClick'");
    sixView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.tvSeven, "method 'OnClick'");
    sevenView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.tvEight, "method 'OnClick'");
    eightView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.tvNine, "method 'OnClick'");
    nineView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.tvDot, "method 'OnClick'");
    dotView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.tvZero, "method 'OnClick'");
    zeroView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.btnCalcSwitcher, "method 'OnClick'");
    calcSwitcherView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.btnDelete, "method 'OnClick'");
    deleteView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.btnSave, "method 'OnClick'");
    saveView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    // The borrow-in and borrow-out containers take the clicks, while their icons mIvBorrowIn and
    // mIvBorrowOut were bound above as plain fields without listeners.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.ll_borrow_in, "method 'OnClick'");
    borrowInView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.ll_borrow_out, "method 'OnClick'");
    borrowOutView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.cl_photo, "method 'OnClick'");
    photoView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying target into a local before nulling the field lets the method keep clearing the
    // fragment's fields while the binder is already marked as unbound.
    BorrowingFragment target = this.target;
    // Calling unbind() a second time throws here, because the first call left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields drops its references to the views. Any fragment code that
    // touches these fields after unbind() will find null.
    target.mIvBorrowIn = null;
    target.mIvBorrowOut = null;
    target.mLlKeyboard = null;
    target.mIvIcon = null;
    target.mTvIcon = null;
    target.mTvCategoryName = null;
    target.mTvAmount = null;
    target.mTvBorrowName = null;
    target.mTvAsset = null;
    target.mTvDateBorrow = null;
    target.mTvDateBorrowBack = null;
    target.mTvPs = null;
    target.mTvPhotoCount = null;

    // Each listener is removed before its reference is dropped, because every listener's anonymous
    // class captures target and would keep the fragment reachable from the view for as long as the
    // view lives.
    borrowNameView.setOnClickListener(null);
    borrowNameView = null;
    assetView.setOnClickListener(null);
    assetView = null;
    dateBorrowView.setOnClickListener(null);
    dateBorrowView = null;
    dateBorrowBackView.setOnClickListener(null);
    dateBorrowBackView = null;
    psView.setOnClickListener(null);
    psView = null;
    oneView.setOnClickListener(null);
    oneView = null;
    twoView.setOnClickListener(null);
    twoView = null;
    threeView.setOnClickListener(null);
    threeView = null;
    fourView.setOnClickListener(null);
    fourView = null;
    fiveView.setOnClickListener(null);
    fiveView = null;
    sixView.setOnClickListener(null);
    sixView = null;
    sevenView.setOnClickListener(null);
    sevenView = null;
    eightView.setOnClickListener(null);
    eightView = null;
    nineView.setOnClickListener(null);
    nineView = null;
    dotView.setOnClickListener(null);
    dotView = null;
    zeroView.setOnClickListener(null);
    zeroView = null;
    calcSwitcherView.setOnClickListener(null);
    calcSwitcherView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
    saveView.setOnClickListener(null);
    saveView = null;
    borrowInView.setOnClickListener(null);
    borrowInView = null;
    borrowOutView.setOnClickListener(null);
    borrowOutView = null;
    photoView.setOnClickListener(null);
    photoView = null;
  }
}
