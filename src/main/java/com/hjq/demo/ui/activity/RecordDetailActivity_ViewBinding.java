/*
 * Connects the views and clicks of RecordDetailActivity. The constructor finds every annotated id
 * under a root view, checks it against the field's declared class and stores it in the activity.
 * It then hooks twenty views to the activity's single OnClick and keeps each one in a view_ field,
 * so unbind can later detach its listener. Some views, such as the title text, are both stored and
 * clicked. ll_wz_filter and the two bottom containers are only clicked. unbind clears everything
 * once, and a second call throws.
 */
package com.hjq.demo.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.hjq.demo.widget.refresh.RecordDetailFooter;
import com.hjq.demo.widget.refresh.RecordDetailHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.demo.R;

/**
 * Binds the views and clicks that RecordDetailActivity declares with ButterKnife annotations.
 */
public final class RecordDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first in unbind. Its null state is how unbind detects that
   * it already ran.
   */
  private RecordDetailActivity target;

  /**
   * Each view_ field holds one clicked view and is kept only so unbind can remove its listener.
   * All twenty are set in the constructor and nulled in unbind.
   */
  private View view_iv_fragment_record_detail_title_batch;
  private View view_iv_fragment_record_detail_title_search;
  private View view_iv_fragment_record_detail_title_share;
  private View view_ll_category;
  private View view_ll_commission;
  private View view_ll_member;
  private View view_ll_normal_filter;
  private View view_ll_principal;
  private View view_ll_tx_asset;
  private View view_ll_tx_status;
  private View view_ll_tx_type;
  private View view_ll_type;
  private View view_ll_wz_filter;
  private View view_rl_record_detail_bottom_center;
  private View view_rl_record_detail_bottom_chart;
  private View view_tv_exception;
  private View view_tv_filter_platform;
  private View view_tv_filter_platform_reset;
  private View view_tv_fragment_record_detail_title;
  private View view_tv_good_return;

  /**
   * Searches the activity's whole window. findViewById returns the first match, so each id should
   * appear only once in the window.
   */
  @UiThread
  public RecordDetailActivity_ViewBinding(RecordDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because every click listener created below captures it.
   */
  @UiThread
  public RecordDetailActivity_ViewBinding(final RecordDetailActivity target, View source) {
    this.target = target;

    // Reused for each clicked view: it is assigned, stored in its view_ field and then given a
    // listener.
    View view;
    // Each lookup fails at once if the id is absent or the view is not of the given class, and the
    // message quotes the field name. A layout change therefore shows up here rather than as a
    // later null.
    target.mClTitle = Utils.findRequiredViewAsType(source, R.id.cl_fragment_record_detail_title_bar, "field 'mClTitle'", ConstraintLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_fragment_record_detail_title, "field 'mTvTitle'", TextView.class);
    target.mIvShare = Utils.findRequiredViewAsType(source, R.id.iv_fragment_record_detail_title_share, "field 'mIvShare'", ImageView.class);
    target.mIvSearch = Utils.findRequiredViewAsType(source, R.id.iv_fragment_record_detail_title_search, "field 'mIvSearch'", ImageView.class);
    target.mIvBatch = Utils.findRequiredViewAsType(source, R.id.iv_fragment_record_detail_title_batch, "field 'mIvBatch'", ImageView.class);
    // mIvBatchJiaobiao is only stored; unlike the batch icon above it, it gets no click listener.
    target.mIvBatchJiaobiao = Utils.findRequiredViewAsType(source, R.id.iv_fragment_record_detail_title_batch_jiaobiao, "field 'mIvBatchJiaobiao'", ImageView.class);
    target.mLlFilterAll = Utils.findRequiredViewAsType(source, R.id.ll_filter_all, "field 'mLlFilterAll'", LinearLayout.class);
    // smartRefreshLayout, mRv, mHeader and mFooter are stored only, and no click is wired to them
    // here.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_record_detail, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
    // The layout's views at rv_header and rv_footer must be RecordDetailHeader and
    // RecordDetailFooter, or the class check fails.
    target.mHeader = Utils.findRequiredViewAsType(source, R.id.rv_header, "field 'mHeader'", RecordDetailHeader.class);
    target.mFooter = Utils.findRequiredViewAsType(source, R.id.rv_footer, "field 'mFooter'", RecordDetailFooter.class);
    // cl_normal_header, cl_wz_header and cl_tx_header are each looked up separately, together with
    // their own text and filter views.
    target.mClNormalHeader = Utils.findRequiredViewAsType(source, R.id.cl_normal_header, "field 'mClNormalHeader'", ConstraintLayout.class);
    target.mTvNormalBalance = Utils.findRequiredViewAsType(source, R.id.tv_normal_balance, "field 'mTvNormalBalance'", TextView.class);
    target.mTvNormalPayAmount = Utils.findRequiredViewAsType(source, R.id.tv_normal_pay_amount, "field 'mTvNormalPayAmount'", TextView.class);
    target.mTvNormalIncomeAmount = Utils.findRequiredViewAsType(source, R.id.tv_normal_income_amount, "field 'mTvNormalIncomeAmount'", TextView.class);
    // mLlNormalFilter is stored here and later looked up again by the same id for its click
    // listener.
    target.mLlNormalFilter = Utils.findRequiredViewAsType(source, R.id.ll_normal_filter, "field 'mLlNormalFilter'", LinearLayout.class);
    target.mTvNormalFilter = Utils.findRequiredViewAsType(source, R.id.tv_normal_filter, "field 'mTvNormalFilter'", TextView.class);
    target.mIvNormalFilter = Utils.findRequiredViewAsType(source, R.id.iv_normal_filter, "field 'mIvNormalFilter'", ImageView.class);
    target.mClWzHeader = Utils.findRequiredViewAsType(source, R.id.cl_wz_header, "field 'mClWzHeader'", ConstraintLayout.class);
    // The Ben and Yong views are stored only; none of them gets a click listener here.
    target.mTvBen = Utils.findRequiredViewAsType(source, R.id.tv_ben, "field 'mTvBen'", TextView.class);
    target.mTvBenAmount = Utils.findRequiredViewAsType(source, R.id.tv_ben_amount, "field 'mTvBenAmount'", TextView.class);
    target.mIvBenYhk = Utils.findRequiredViewAsType(source, R.id.tv_ben_yhk, "field 'mIvBenYhk'", ImageView.class);
    target.mTvBenYhkAmount = Utils.findRequiredViewAsType(source, R.id.tv_ben_yhk_amount, "field 'mTvBenYhkAmount'", TextView.class);
    target.mIvBenWhk = Utils.findRequiredViewAsType(source, R.id.tv_ben_whk, "field 'mIvBenWhk'", ImageView.class);
    target.mTvBenWhkAmount = Utils.findRequiredViewAsType(source, R.id.tv_ben_whk_amount, "field 'mTvBenWhkAmount'", TextView.class);
    // The Yong views mirror the Ben views above one for one, including a Yhk pair and a Whk pair
    // of icon and amount.
    target.mTvYong = Utils.findRequiredViewAsType(source, R.id.tv_yong, "field 'mTvYong'", TextView.class);
    target.mTvYongAmount = Utils.findRequiredViewAsType(source, R.id.tv_yong_amount, "field 'mTvYongAmount'", TextView.class);
    target.mIvYongYhk = Utils.findRequiredViewAsType(source, R.id.tv_yong_yhk, "field 'mIvYongYhk'", ImageView.class);
    target.mTvYongYhkAmount = Utils.findRequiredViewAsType(source, R.id.tv_yong_yhk_amount, "field 'mTvYongYhkAmount'", TextView.class);
    target.mIvYongWhk = Utils.findRequiredViewAsType(source, R.id.tv_yong_whk, "field 'mIvYongWhk'", ImageView.class);
    target.mTvYongWhkAmount = Utils.findRequiredViewAsType(source, R.id.tv_yong_whk_amount, "field 'mTvYongWhkAmount'", TextView.class);
    // The ll_wz_filter container has no field of its own. Only its icon and text are stored, and
    // the container is found again below just for its click.
    target.mIvWzFilter = Utils.findRequiredViewAsType(source, R.id.iv_wz_filter, "field 'mIvWzFilter'", ImageView.class);
    target.mTvWzFilter = Utils.findRequiredViewAsType(source, R.id.tv_wz_filter, "field 'mTvWzFilter'", TextView.class);
    // The tx header stores three amount texts and nothing clickable.
    target.mClTxHeader = Utils.findRequiredViewAsType(source, R.id.cl_tx_header, "field 'mClTxHeader'", ConstraintLayout.class);
    target.mTvTxAmount = Utils.findRequiredViewAsType(source, R.id.tv_tx_amount, "field 'mTvTxAmount'", TextView.class);
    target.mTvTxYhkAmount = Utils.findRequiredViewAsType(source, R.id.tv_tx_yhk_amount, "field 'mTvTxYhkAmount'", TextView.class);
    target.mTvTxWhkAmount = Utils.findRequiredViewAsType(source, R.id.tv_tx_whk_amount, "field 'mTvTxWhkAmount'", TextView.class);
    // mLlFilterPlatform is stored only, while its text and reset children each get a click
    // listener below.
    target.mLlFilterPlatform = Utils.findRequiredViewAsType(source, R.id.ll_filter_platform, "field 'mLlFilterPlatform'", LinearLayout.class);
    target.mTvFilterPlatform = Utils.findRequiredViewAsType(source, R.id.tv_filter_platform, "field 'mTvFilterPlatform'", TextView.class);
    target.mTvFilterPlatformReset = Utils.findRequiredViewAsType(source, R.id.tv_filter_platform_reset, "field 'mTvFilterPlatformReset'", ImageView.class);
    // Type, category and member each bind a container, an icon and a text; only the container is
    // clicked later.
    target.mLlType = Utils.findRequiredViewAsType(source, R.id.ll_type, "field 'mLlType'", LinearLayout.class);
    target.mIvType = Utils.findRequiredViewAsType(source, R.id.iv_type, "field 'mIvType'", ImageView.class);
    target.mTvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'mTvType'", TextView.class);
    target.mLlCategory = Utils.findRequiredViewAsType(source, R.id.ll_category, "field 'mLlCategory'", LinearLayout.class);
    target.mIvCategory = Utils.findRequiredViewAsType(source, R.id.iv_category, "field 'mIvCategory'", ImageView.class);
    target.mTvCategory = Utils.findRequiredViewAsType(source, R.id.tv_category, "field 'mTvCategory'", TextView.class);
    target.mLlMember = Utils.findRequiredViewAsType(source, R.id.ll_member, "field 'mLlMember'", LinearLayout.class);
    target.mIvMember = Utils.findRequiredViewAsType(source, R.id.iv_member, "field 'mIvMember'", ImageView.class);
    target.mTvMember = Utils.findRequiredViewAsType(source, R.id.tv_member, "field 'mTvMember'", TextView.class);
    // mLlBottom and mLlTemp1 get no listener. The clickable bottom views are the
    // rl_record_detail_bottom ones, which are bound only for clicks.
    target.mLlBottom = Utils.findRequiredViewAsType(source, R.id.ll_record_detail_bottom, "field 'mLlBottom'", LinearLayout.class);
    target.mLlTemp1 = Utils.findRequiredViewAsType(source, R.id.ll_temp1, "field 'mLlTemp1'", LinearLayout.class);
    target.mLlPrincipal = Utils.findRequiredViewAsType(source, R.id.ll_principal, "field 'mLlPrincipal'", LinearLayout.class);
    target.mIvPrincipal = Utils.findRequiredViewAsType(source, R.id.iv_principal, "field 'mIvPrincipal'", ImageView.class);
    target.mTvPrincipal = Utils.findRequiredViewAsType(source, R.id.tv_principal, "field 'mTvPrincipal'", TextView.class);
    target.mLlCommission = Utils.findRequiredViewAsType(source, R.id.ll_commission, "field 'mLlCommission'", LinearLayout.class);
    target.mIvCommission = Utils.findRequiredViewAsType(source, R.id.iv_commission, "field 'mIvCommission'", ImageView.class);
    target.mTvCommission = Utils.findRequiredViewAsType(source, R.id.tv_commission, "field 'mTvCommission'", TextView.class);
    // mTvException and mTvGoodReturn are stored here and are also clicked below.
    target.mTvException = Utils.findRequiredViewAsType(source, R.id.tv_exception, "field 'mTvException'", TextView.class);
    target.mTvGoodReturn = Utils.findRequiredViewAsType(source, R.id.tv_good_return, "field 'mTvGoodReturn'", TextView.class);
    // The tx rows follow the same pattern as principal and commission: the container, icon and
    // text are stored, and the container is clicked.
    target.mLlTxType = Utils.findRequiredViewAsType(source, R.id.ll_tx_type, "field 'mLlTxType'", LinearLayout.class);
    target.mIvTxType = Utils.findRequiredViewAsType(source, R.id.iv_tx_type, "field 'mIvTxType'", ImageView.class);
    target.mTvTxType = Utils.findRequiredViewAsType(source, R.id.tv_tx_type, "field 'mTvTxType'", TextView.class);
    target.mLlTxAsset = Utils.findRequiredViewAsType(source, R.id.ll_tx_asset, "field 'mLlTxAsset'", LinearLayout.class);
    target.mIvTxAsset = Utils.findRequiredViewAsType(source, R.id.iv_tx_asset, "field 'mIvTxAsset'", ImageView.class);
    target.mTvTxAsset = Utils.findRequiredViewAsType(source, R.id.tv_tx_asset, "field 'mTvTxAsset'", TextView.class);
    target.mLlTxStatus = Utils.findRequiredViewAsType(source, R.id.ll_tx_status, "field 'mLlTxStatus'", LinearLayout.class);
    target.mIvTxStatus = Utils.findRequiredViewAsType(source, R.id.iv_tx_status, "field 'mIvTxStatus'", ImageView.class);
    target.mTvTxStatus = Utils.findRequiredViewAsType(source, R.id.tv_tx_status, "field 'mTvTxStatus'", TextView.class);
    // From here on each clicked id is found again without a class check, since a listener needs
    // only a View. The quoted text names OnClick as the method that needs the view.
    view = Utils.findRequiredView(source, R.id.tv_fragment_record_detail_title, "method 'OnClick'");
    view_tv_fragment_record_detail_title = view;
    // The debouncing listener drops a click that comes too soon after the previous one, so a fast
    // double tap reaches OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view itself is passed on, so the activity's one OnClick must tell these
        // twenty sources apart by their ids.
        target.OnClick(p0);
      }
    });
    // This is the same id as mLlNormalFilter above, so the lookup yields the same first match.
    view = Utils.findRequiredView(source, R.id.ll_normal_filter, "method 'OnClick'");
    view_ll_normal_filter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // This container has no field of its own, so view_ll_wz_filter is its only reference in this
    // class.
    view = Utils.findRequiredView(source, R.id.ll_wz_filter, "method 'OnClick'");
    view_ll_wz_filter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The share, search and batch title icons are each stored as fields above and are clicked
    // here.
    view = Utils.findRequiredView(source, R.id.iv_fragment_record_detail_title_share, "method 'OnClick'");
    view_iv_fragment_record_detail_title_share = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_fragment_record_detail_title_search, "method 'OnClick'");
    view_iv_fragment_record_detail_title_search = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The batch icon is clickable while mIvBatchJiaobiao beside it is not, so only batch taps
    // reach OnClick.
    view = Utils.findRequiredView(source, R.id.iv_fragment_record_detail_title_batch, "method 'OnClick'");
    view_iv_fragment_record_detail_title_batch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // mTvException, already stored above, gets its listener here. The field and view_tv_exception
    // point to the same view.
    view = Utils.findRequiredView(source, R.id.tv_exception, "method 'OnClick'");
    view_tv_exception = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // rl_record_detail_bottom_center and rl_record_detail_bottom_chart have no activity fields,
    // only these view_ references.
    view = Utils.findRequiredView(source, R.id.rl_record_detail_bottom_center, "method 'OnClick'");
    view_rl_record_detail_bottom_center = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // Like the center container, the chart container is reachable only through its view_ field.
    view = Utils.findRequiredView(source, R.id.rl_record_detail_bottom_chart, "method 'OnClick'");
    view_rl_record_detail_bottom_chart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // Clicks go to the containers ll_principal and ll_commission, not to their icon or text
    // children, so a tap on a non-clickable child reaches the container.
    view = Utils.findRequiredView(source, R.id.ll_principal, "method 'OnClick'");
    view_ll_principal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_commission, "method 'OnClick'");
    view_ll_commission = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // Like tv_exception, this text is both a field and a click source.
    view = Utils.findRequiredView(source, R.id.tv_good_return, "method 'OnClick'");
    view_tv_good_return = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The three tx containers are clicked here, while their icons and texts stay plain fields.
    view = Utils.findRequiredView(source, R.id.ll_tx_type, "method 'OnClick'");
    view_ll_tx_type = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tx_asset, "method 'OnClick'");
    view_ll_tx_asset = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tx_status, "method 'OnClick'");
    view_ll_tx_status = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // These are container-level clicks, as with the tx rows, so OnClick receives ll_type,
    // ll_category or ll_member themselves.
    view = Utils.findRequiredView(source, R.id.ll_type, "method 'OnClick'");
    view_ll_type = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_category, "method 'OnClick'");
    view_ll_category = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_member, "method 'OnClick'");
    view_ll_member = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The platform text and its reset view are clicked separately, so OnClick sees them as two
    // sources.
    view = Utils.findRequiredView(source, R.id.tv_filter_platform, "method 'OnClick'");
    view_tv_filter_platform = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // This is the last binding. If any earlier lookup had failed, the constructor would have
    // thrown before reaching it, leaving the fields assigned so far set.
    view = Utils.findRequiredView(source, R.id.tv_filter_platform_reset, "method 'OnClick'");
    view_tv_filter_platform_reset = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  /**
   * Must run at most once, after the constructor has completed. It nulls every stored field and
   * detaches all twenty listeners.
   */
  @Override
  public void unbind() {
    RecordDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else means a second call fails at the check above.
    this.target = null;

    // Nulling the fields lets the views be released even while the activity object lives on, and
    // the activity must not use them after this.
    target.mClTitle = null;
    target.mTvTitle = null;
    target.mIvShare = null;
    target.mIvSearch = null;
    target.mIvBatch = null;
    target.mIvBatchJiaobiao = null;
    target.mLlFilterAll = null;
    target.smartRefreshLayout = null;
    target.mRv = null;
    target.mHeader = null;
    target.mFooter = null;
    target.mClNormalHeader = null;
    target.mTvNormalBalance = null;
    target.mTvNormalPayAmount = null;
    target.mTvNormalIncomeAmount = null;
    target.mLlNormalFilter = null;
    target.mTvNormalFilter = null;
    target.mIvNormalFilter = null;
    target.mClWzHeader = null;
    target.mTvBen = null;
    target.mTvBenAmount = null;
    target.mIvBenYhk = null;
    target.mTvBenYhkAmount = null;
    target.mIvBenWhk = null;
    target.mTvBenWhkAmount = null;
    target.mTvYong = null;
    target.mTvYongAmount = null;
    target.mIvYongYhk = null;
    target.mTvYongYhkAmount = null;
    target.mIvYongWhk = null;
    target.mTvYongWhkAmount = null;
    target.mIvWzFilter = null;
    target.mTvWzFilter = null;
    target.mClTxHeader = null;
    target.mTvTxAmount = null;
    target.mTvTxYhkAmount = null;
    target.mTvTxWhkAmount = null;
    target.mLlFilterPlatform = null;
    target.mTvFilterPlatform = null;
    target.mTvFilterPlatformReset = null;
    target.mLlType = null;
    target.mIvType = null;
    target.mTvType = null;
    target.mLlCategory = null;
    target.mIvCategory = null;
    target.mTvCategory = null;
    target.mLlMember = null;
    target.mIvMember = null;
    target.mTvMember = null;
    target.mLlBottom = null;
    target.mLlTemp1 = null;
    target.mLlPrincipal = null;
    target.mIvPrincipal = null;
    target.mTvPrincipal = null;
    target.mLlCommission = null;
    target.mIvCommission = null;
    target.mTvCommission = null;
    target.mTvException = null;
    target.mTvGoodReturn = null;
    target.mLlTxType = null;
    target.mIvTxType = null;
    target.mTvTxType = null;
    target.mLlTxAsset = null;
    target.mIvTxAsset = null;
    target.mTvTxAsset = null;
    target.mLlTxStatus = null;
    target.mIvTxStatus = null;
    target.mTvTxStatus = null;

    // Listeners are removed in alphabetical field order rather than binding order. Each pair is
    // independent, so the order does not matter.
    view_iv_fragment_record_detail_title_batch.setOnClickListener(null);
    // Setting the listener to null drops the anonymous listener, and with it the captured
    // reference to the activity.
    view_iv_fragment_record_detail_title_batch = null;

    view_iv_fragment_record_detail_title_search.setOnClickListener(null);
    view_iv_fragment_record_detail_title_search = null;

    // Each of the twenty view_ fields is detached once. None can be null here, since the
    // constructor either set all of them or threw.
    view_iv_fragment_record_detail_title_share.setOnClickListener(null);
    view_iv_fragment_record_detail_title_share = null;

    view_ll_category.setOnClickListener(null);
    view_ll_category = null;

    view_ll_commission.setOnClickListener(null);
    view_ll_commission = null;

    view_ll_member.setOnClickListener(null);
    view_ll_member = null;

    // view_ll_normal_filter is the same view as the cleared mLlNormalFilter field, so detaching it
    // here still works after that field was nulled.
    view_ll_normal_filter.setOnClickListener(null);
    view_ll_normal_filter = null;

    view_ll_principal.setOnClickListener(null);
    view_ll_principal = null;

    view_ll_tx_asset.setOnClickListener(null);
    view_ll_tx_asset = null;

    view_ll_tx_status.setOnClickListener(null);
    view_ll_tx_status = null;

    view_ll_tx_type.setOnClickListener(null);
    view_ll_tx_type = null;

    view_ll_type.setOnClickListener(null);
    view_ll_type = null;

    view_ll_wz_filter.setOnClickListener(null);
    view_ll_wz_filter = null;

    // The bottom containers have no activity field, so these view_ references are the only ones
    // this class clears for them.
    view_rl_record_detail_bottom_center.setOnClickListener(null);
    view_rl_record_detail_bottom_center = null;

    view_rl_record_detail_bottom_chart.setOnClickListener(null);
    view_rl_record_detail_bottom_chart = null;

    view_tv_exception.setOnClickListener(null);
    view_tv_exception = null;

    // The platform text and the reset view are cleared in two steps, matching their two separate
    // listeners.
    view_tv_filter_platform.setOnClickListener(null);
    view_tv_filter_platform = null;

    view_tv_filter_platform_reset.setOnClickListener(null);
    view_tv_filter_platform_reset = null;

    // mTvTitle was already nulled above, but this view_ copy keeps the title text reachable so its
    // listener can be cleared.
    view_tv_fragment_record_detail_title.setOnClickListener(null);
    view_tv_fragment_record_detail_title = null;

    // This removes the last listener; after it the binding holds no views and no activity.
    view_tv_good_return.setOnClickListener(null);
    view_tv_good_return = null;
  }
}
