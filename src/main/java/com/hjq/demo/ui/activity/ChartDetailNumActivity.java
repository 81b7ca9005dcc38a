/*
 * Shows a breakdown of order counts under a total, with one row per platform, task type or task
 * account. initData copies the intent extras into fields. loadData turns them into a ReportParams
 * request for a single report type, and on success showReport rebuilds the row container through
 * addRow. A RecordUpdateEvent delivered on the main thread repeats the request with the same
 * fields.
 */
package com.hjq.demo.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.NetworkUtils;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.entity.ReportEntity;
import com.hjq.demo.model.api.ReportService;
import com.hjq.demo.model.callback.SingleApiObserver;
import com.hjq.demo.model.lifecycle.RxLifecycleUtils;
import com.hjq.demo.model.params.ReportParams;
import com.hjq.demo.other.UserPrefs;
import com.hjq.demo.other.event.RecordUpdateEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * 单量详情："type" 为 "taskOrderNum"（按任务类型）或 "platformOrderNum"（按平台）；
 * "isAccount" 为 true 时只看 "accountType" 这一任务类型下各任务账号的单量。
 * 日期与账本条件同饼图详情（"dateType"、"name"、"first"、"second"、"cashbook"、"isAllCashbook"）。
 */
public final class ChartDetailNumActivity extends MyActivity {

    @BindView(R.id.tv_chart_detail_num_title)
    TextView mTvTitle;
    @BindView(R.id.tv_chart_detail_num_total)
    TextView mTvTotal;
    @BindView(R.id.ll_chart_detail_num)
    LinearLayout mLlNum;

    /**
     * Chooses the branch in showReport; any value other than the two handled ones ends in the
     * empty state.
     */
    private String type;
    /**
     * Consulted only for "taskOrderNum"; it has no effect with the platform type.
     */
    private boolean isAccount;
    private String accountType;
    private String dateType;
    /**
     * Sent as begin and end dates only when dateType is "custom". It defaults to 0 when the extra
     * is absent.
     */
    private long startTime;
    private long endTime;
    private boolean allCashbook;
    /**
     * Null when the "cashbook" extra is missing; null and empty both count as no explicit list.
     */
    private ArrayList<Integer> cashbookIdList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chart_detail_num;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        type = getIntent().getStringExtra("type");
        isAccount = getIntent().getBooleanExtra("isAccount", false);
        accountType = getIntent().getStringExtra("accountType");
        dateType = getIntent().getStringExtra("dateType");
        startTime = getIntent().getLongExtra("first", 0);
        endTime = getIntent().getLongExtra("second", 0);
        cashbookIdList = getIntent().getIntegerArrayListExtra("cashbook");
        allCashbook = getIntent().getBooleanExtra("isAllCashbook", false);
        mTvTitle.setText(getIntent().getStringExtra("name"));
    }

    @Override
    protected void loadData() {
        // Without a connection, no request is made and the error state shows at once.
        if (!NetworkUtils.isConnected()) {
            showError();
            return;
        }
        ReportParams params = new ReportParams();
        // Cashbook scope: a non-empty list is always sent as given. Otherwise, unless all
        // cashbooks are wanted, only the current cashbook's id is sent, which assumes a current
        // cashbook is set. With allCashbook true and no list, no ids go out, only isAll set to 1.
        if (cashbookIdList != null && cashbookIdList.size() != 0) {
            params.setCashbookIdList(cashbookIdList);
        } else if (!allCashbook) {
            ArrayList<Integer> ids = new ArrayList<>();
            ids.add(UserPrefs.getInstance().getCurrentCashbook().getId());
            params.setCashbookIdList(ids);
        }
        if (allCashbook) {
            params.setIsAll(1);
        }
        params.setDateType(dateType);
        if ("custom".equals(dateType)) {
            params.setBeginDate(startTime);
            params.setEndDate(endTime);
        }
        // A one-element type list, so the request asks for this single report type.
        List<String> list = new ArrayList<>();
        list.add(type);
        params.setReportTypeList(list);
        ReportService.getReportDetail(params).as(RxLifecycleUtils.bindUntilDestroy(this)).subscribe(new SingleApiObserver() {
            @Override
            public void onSuccess(Object data) {
                // A null payload is treated as no data rather than as a failure.
                if (data == null) {
                    showEmpty();
                    return;
                }
                showReport((ReportEntity) data);
                showComplete();
            }

            @Override
            public void onFailure(String message) {
                showError();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecordUpdateEvent(RecordUpdateEvent event) {
        loadData();
    }

    private void showReport(ReportEntity report) {
        // Rows are removed first, so a reload after RecordUpdateEvent replaces them instead of
        // appending.
        mLlNum.removeAllViews();
        if ("platformOrderNum".equals(type) && report.getPlatformOrderNum() != null) {
            mTvTotal.setText(String.valueOf(report.getPlatformOrderNum().getTotalNum()));
            for (ReportEntity.platformOrderNum.ItemVosBean item : report.getPlatformOrderNum().getItemVos()) {
                addRow(item.getImgCode(), item.getPlatformName(), item.getNum());
            }
        } else if ("taskOrderNum".equals(type) && report.getTaskOrderNum() != null) {
            // For task types, the header total is normally the server's totalNum. In account mode
            // it is the local sum of the matching accounts' counts, since only that task type's
            // accounts are listed. Example: accountType "A" whose accounts hold 2 and 3 gives two
            // rows and a total of 5.
            int total = 0;
            for (ReportEntity.taskOrderNum.ItemVosBean item : report.getTaskOrderNum().getItemVos()) {
                if (!isAccount) {
                    total += item.getNum();
                    addRow(item.getImgCode(), item.getTaskTypeName(), item.getNum());
                } else if (TextUtils.equals(accountType, item.getTaskTypeCode()) && item.getAccountNumItemVos() != null) {
                    for (ReportEntity.taskOrderNum.ItemVosBean.AccountNumItemVosBean account : item.getAccountNumItemVos()) {
                        total += account.getNum();
                        addRow(null, account.getAccountCode(), account.getNum());
                    }
                }
            }
            mTvTotal.setText(String.valueOf(isAccount ? total : report.getTaskOrderNum().getTotalNum()));
        } else {
            showEmpty();
        }
    }

    /**
     * The row is inflated against mLlNum without attaching, so it gets the container's layout
     * params, and is then added explicitly.
     */
    private void addRow(String imgCode, String name, int num) {
        View view = getLayoutInflater().inflate(R.layout.item_chart_detail_num, mLlNum, false);
        ImageView icon = view.findViewById(R.id.iv_item_chart_detail_num);
        // The icon is hidden for an empty code or "bigCategory". Otherwise the lowercased code
        // names a drawable in this package, and getIdentifier returns 0 when none matches.
        if (TextUtils.isEmpty(imgCode) || "bigCategory".equals(imgCode)) {
            icon.setVisibility(View.GONE);
        } else {
            icon.setImageResource(getResources().getIdentifier(imgCode.toLowerCase(), "drawable", getPackageName()));
        }
        ((TextView) view.findViewById(R.id.tv_item_chart_detail_num_name)).setText(name);
        ((TextView) view.findViewById(R.id.tv_item_chart_detail_num)).setText(num + "单");
        mLlNum.addView(view);
    }
}
