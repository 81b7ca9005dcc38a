/*
 * Binds the entry screen of CategoryListFragment: a list, a keyboard container, category icon,
 * name and amount labels, a member count view, and many clickable views, all taken from the source
 * hierarchy by id. Eight views become fields only, three become fields that also take clicks, and
 * sixteen take clicks without any field. Every click goes through a debouncing listener to the
 * fragment's single OnClick method, and each clickable view is kept here so unbind can remove its
 * listener. unbind nulls all fragment fields and listeners and can run only once.
 */
package com.hjq.demo.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.demo.R;
import com.hjq.demo.widget.MemberCountView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class CategoryListFragment_ViewBinding implements Unbinder {
  /**
   * Kept until unbind, which clears it first and throws IllegalStateException if it finds it
   * already null.
   */
  private CategoryListFragment target;

  private View assetView;

  private View dateView;

  private View psView;

  /**
   * The views for ids tvOne through tvNine, tvDot, tvZero and the three buttons after them have no
   * fragment field, so these references exist only to let unbind clear their listeners.
   */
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

  private View memberView;

  private View photoView;

  /**
   * Must run on the main thread. Every id below must exist in source, or findRequiredView throws
   * IllegalStateException quoting its description, for example "field 'mTvAsset' and method
   * 'OnClick'". findRequiredViewAsType and castView also throw when the view is not of the
   * requested class, such as a non-CircleImageView at the icon id.
   */
  @UiThread
  public CategoryListFragment_ViewBinding(final CategoryListFragment target, View source) {
    this.target = target;

    // These seven views are plain field bindings with no listener, assigned before any clickable
    // view.
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
    target.mLlKeyboard = Utils.findRequiredViewAsType(source, R.id.ll_keyboard, "field 'mLlKeyboard'", LinearLayout.class);
    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_fragment_category_list_icon, "field 'mIvIcon'", CircleImageView.class);
    target.mTvIcon = Utils.findRequiredViewAsType(source, R.id.tv_fragment_category_list_icon, "field 'mTvIcon'", TextView.class);
    target.mTvCategoryName = Utils.findRequiredViewAsType(source, R.id.tv_fragment_category_list_category_name, "field 'mTvCategoryName'", TextView.class);
    target.mTvAmount = Utils.findRequiredViewAsType(source, R.id.tv_fragment_category_list_amount, "field 'mTvAmount'", TextView.class);
    target.mMvCount = Utils.findRequiredViewAsType(source, R.id.mv_category_list, "field 'mMvCount'", MemberCountView.class);
    View view;
    // The asset, date and ps views serve both as fragment fields and as click sources, so each is
    // found once, stored here for unbind, then cast for the field.
    view = Utils.findRequiredView(source, R.id.tv_fragment_category_list_asset, "field 'mTvAsset' and method 'OnClick'");
    target.mTvAsset = Utils.castView(view, R.id.tv_fragment_category_list_asset, "field 'mTvAsset'", TextView.class);
    assetView = view;
    // Every listener in this constructor calls target.OnClick, so with nineteen sources that
    // method must branch on the id of the view it receives. DebouncingOnClickListener shares one
    // enabled flag among all instances, so two quick taps on different views, such as two digit
    // views, can collapse into one accepted click until the main thread re-enables the flag.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fragment_category_list_date, "field 'mTvDate' and method 'OnClick'");
    target.mTvDate = Utils.castView(view, R.id.tv_fragment_category_list_date, "field 'mTvDate'", TextView.class);
    dateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fragment_category_list_ps, "field 'mTvPs' and method 'OnClick'");
    target.mTvPs = Utils.castView(view, R.id.tv_fragment_category_list_ps, "field 'mTvPs'", TextView.class);
    psView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    // The photo count label is a field only; clicks for the photo area go to the separate view
    // bound last.
    target.mTvPhotoCount = Utils.findRequiredViewAsType(source, R.id.tv_fragment_category_list_photo_count, "field 'mTvPhotoCount'", TextView.class);
    // From here on the description names only the method, because none of these views is assigned
    // to the fragment.
    view = Utils.findRequiredView(source, R.id.tvOne, "method 'OnClick'");
    oneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTwo, "method 'OnClick'");
    twoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvThree, "method 'OnClick'");
    threeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvFour, "method 'OnClick'");
    fourView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvFive, "method 'OnClick'");
    fiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSix, "method 'OnClick'");
    sixView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSeven, "method 'OnClick'");
    sevenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvEight, "method 'OnClick'");
    eightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvNine, "method 'OnClick'");
    nineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvDot, "method 'OnClick'");
    dotView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvZero, "method 'OnClick'");
    zeroView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCalcSwitcher, "method 'OnClick'");
    calcSwitcherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnDelete, "method 'OnClick'");
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSave, "method 'OnClick'");
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    // The member row and the photo area are click sources only; the member count itself is read
    // through mMvCount bound above.
    view = Utils.findRequiredView(source, R.id.ll_member, "method 'OnClick'");
    memberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_fragment_category_list_photo, "method 'OnClick'");
    photoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    CategoryListFragment target = this.target;
    // Because this.target is nulled on the next line before any other step, a second unbind always
    // stops here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears all eleven fields set on the fragment, those with a listener and those without, so
    // the fragment no longer refers to the bound views.
    target.mRv = null;
    target.mLlKeyboard = null;
    target.mIvIcon = null;
    target.mTvIcon = null;
    target.mTvCategoryName = null;
    target.mTvAmount = null;
    target.mMvCount = null;
    target.mTvAsset = null;
    target.mTvDate = null;
    target.mTvPs = null;
    target.mTvPhotoCount = null;

    // Each listener captured target, so removing it breaks the path from the view back to the
    // fragment; the field is nulled after so this binding holds no view either.
    assetView.setOnClickListener(null);
    assetView = null;
    dateView.setOnClickListener(null);
    dateView = null;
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
    memberView.setOnClickListener(null);
    memberView = null;
    // The photo area is the last of the nineteen stored views; after this the binding holds
    // neither the fragment nor any view.
    photoView.setOnClickListener(null);
    photoView = null;
  }
}
