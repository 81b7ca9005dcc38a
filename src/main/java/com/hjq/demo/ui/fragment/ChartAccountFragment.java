/*
 * Shows, for one task type, a horizontal bar for each account with that account's order count set
 * against the type's total, and opens a detail screen when the chart area is tapped. The task type
 * code comes in through the arguments that newInstance sets, and onCreate reads it back. The host
 * activity later pushes a ReportEntity into setReport, which rebuilds the rows in mLlAccount.
 * mTvCover stays over the area until at least one row exists. The views come from the generated
 * binding class, so setReport has to run after binding.
 */
package com.hjq.demo.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.demo.R;
import com.hjq.demo.common.TitleBarFragment;
import com.hjq.demo.entity.ChartAccountItem;
import com.hjq.demo.entity.ReportEntity;
import com.hjq.demo.ui.activity.ChartDetailNumActivity;
import com.hjq.demo.ui.activity.RecordDetailChartActivity;

import java.util.ArrayList;

public final class ChartAccountFragment extends TitleBarFragment<RecordDetailChartActivity> {

    @BindView(R.id.ll_chart_account)
    LinearLayout mLlAccount;
    /**
     * Row models built from the report. They are cleared at the start of each refresh so rows from
     * an earlier report are dropped.
     */
    private ArrayList<ChartAccountItem> items = new ArrayList<>();
    private ArrayList<ReportEntity.taskOrderNum.ItemVosBean.AccountNumItemVosBean> accountNumItems = new ArrayList<>();

    private String type;

    private ReportEntity report;
    /**
     * Progress backgrounds picked by row position. Rows are capped at five, so only the first five
     * entries are used.
     */
    public static final int[] progressDrawables = {
            R.drawable.progress_bg_1,
            R.drawable.progress_bg_2,
            R.drawable.progress_bg_3,
            R.drawable.progress_bg_4,
            R.drawable.progress_bg_5,
            R.drawable.progress_bg_6,
            R.drawable.progress_bg_6,
    };

    /**
     * Stores the task type code under the "type" key that onCreate reads back.
     */
    public static ChartAccountFragment newInstance(String type) {
        Bundle args = new Bundle();
        args.putString("type", type);

        ChartAccountFragment fragment = new ChartAccountFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_chart_account;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (null != bundle) {
            // If no arguments were set, type stays null. equals(null) is then false for every task
            // type code, so no rows are built and the cover stays visible.
            type = bundle.getString("type");
        }
    }

    /**
     * Entry point for new data. It can be called repeatedly, and each call rebuilds the rows from
     * scratch.
     */
    public void setReport(ReportEntity report) {
        this.report = report;
        createImmersionBar();
    }

    @OnClick({R.id.view_click, R.id.tv_cover})
    public void OnClick(View view) {
        // Only view_click opens the detail screen. A tap on the cover is routed here too, but it
        // falls into default and does nothing.
        switch (view.getId()) {
            case R.id.view_click:
                Intent intent = new Intent(getAttachActivity(), ChartDetailNumActivity.class);
                intent.putExtra("type", "taskOrderNum");
                intent.putExtra("accountType", type);
                // ChartBrushFragment sends isAccount false; this sends true together with the task
                // type code as accountType.
                intent.putExtra("isAccount", true);//账户情况详情
                // The date range and cashbook selection are copied from the host activity at tap
                // time, so the detail screen opens with whatever filter is current.
                intent.putExtra("dateType", getAttachActivity().getDateType());
                intent.putExtra("name", getAttachActivity().getDateName());
                intent.putExtra("first", getAttachActivity().getBeginDate());
                intent.putExtra("second", getAttachActivity().getEndDate());
                intent.putExtra("cashbook", getAttachActivity().getCashbookIds());
                intent.putExtra("isAllCashbook", getAttachActivity().isAllCashbook());
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    // 展示当前任务类型下各账户的单量
    private void createImmersionBar() {
        // When the report or its taskOrderNum is missing, nothing is cleared, so the previous rows
        // stay on screen.
        if (report == null  || report.getTaskOrderNum() == null) {
            return;
        }
            items.clear();
            accountNumItems.clear();
            mLlAccount.removeAllViews();
            // The cover is shown first and is hidden only after a matching type has produced at
            // least one row.
            mTvCover.setVisibility(View.VISIBLE);

        for (ReportEntity.taskOrderNum.ItemVosBean itemVosBean : report.getTaskOrderNum().getItemVos()) {
            if (itemVosBean.getTaskTypeCode().equals(type)){
                // At most the first five accounts are shown, which also keeps progressDrawables[i]
                // within its seven entries.
                for (int i = 0; i < itemVosBean.getAccountNumItemVos().size() && i < 5; i++) {
                    ReportEntity.taskOrderNum.ItemVosBean.AccountNumItemVosBean vosBeans = itemVosBean.getAccountNumItemVos().get(i);
                    ChartAccountItem accountItem = new ChartAccountItem();
                    accountItem.setName(vosBeans.getAccountCode());//自定义标签
                    // The bar max is the task type's total and the progress is the account's
                    // count. For example, a type total of 40 with an account count of 10 fills a
                    // quarter of the bar.
                    accountItem.setProgressMax(itemVosBean.getNum());
                    accountItem.setNum(vosBeans.getNum());//进度
                    accountItem.setDrawable(progressDrawables[i]);
                    items.add(accountItem);
                }

                // Runs only when an item matches the type. If nothing matches, the cover stays
                // visible.
                if (items.size() == 0) {
                    mTvCover.setVisibility(View.VISIBLE);
                } else {
                    mTvCover.setVisibility(View.GONE);
                }

                mLlAccount.removeAllViews();
                for (ChartAccountItem vosBean : items) {
                    // Because the row is inflated with no parent, the root's XML layout_width and
                    // layout_height are ignored and the container's default params apply on
                    // addView.
                    View view = getLayoutInflater().inflate(R.layout.item_fragment_chart_account, null);
                    TextView name = view.findViewById(R.id.tv_item_fragment_chart_account_name);
                    ProgressBar pb = view.findViewById(R.id.pb_item_fragment_chart_account);
                    TextView num = view.findViewById(R.id.tv_item_fragment_chart_account_num);
                    name.setText(vosBean.getName());
                    num.setText(String.valueOf(vosBean.getNum()));
                    pb.setProgressDrawable(getResources().getDrawable(vosBean.getDrawable()));
                    pb.setMax(vosBean.getProgressMax());
                    pb.setProgress(vosBean.getNum());
                    mLlAccount.addView(view);
                }
            }

        }
    }

    /**
     * Cover view, hidden once rows exist. The binding class also binds it as a click target.
     */
    @BindView(R.id.tv_cover)
    TextView mTvCover;
}
