/*
 * Shows one asset account's detail: a header with its balance, income and spending, and an
 * expandable list with one group per month whose records are fetched only when that month is
 * opened. initData loads the account summary and rebuilds the parallel months and childItems
 * lists, with one empty child list per month. loadChildren fills a single month and then expands
 * it. The adapter reads both lists by group index, so they must stay the same length. A confirmed
 * balance change or a RecordUpdateEvent reloads the summary and then, through pendingGroup,
 * refetches one month.
 */
package com.hjq.demo.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.hjq.bar.TitleBar;
import com.hjq.base.BaseActivity;
import com.hjq.base.BaseDialog;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.entity.AssertAccountItem;
import com.hjq.demo.entity.AssetMonthEntity;
import com.hjq.demo.entity.MainNormalSectionItem;
import com.hjq.demo.enums.AccountTypeEnum;
import com.hjq.demo.enums.CashBookTypeEnum;
import com.hjq.demo.helper.DateHelper;
import com.hjq.demo.helper.MoneyFormatter;
import com.hjq.demo.model.api.AssetApi;
import com.hjq.demo.model.api.CashBookRecordService;
import com.hjq.demo.model.callback.SingleApiObserver;
import com.hjq.demo.model.lifecycle.RxLifecycleUtils;
import com.hjq.demo.model.params.RecordParams;
import com.hjq.demo.other.UserPrefs;
import com.hjq.demo.other.event.AssetBalanceChangedEvent;
import com.hjq.demo.other.event.AssetDetailCloseEvent;
import com.hjq.demo.other.event.RecordUpdateEvent;
import com.hjq.demo.ui.dialog.AssetModifyDialog;
import com.hjq.demo.ui.dialog.InputDialogs;
import com.hjq.demo.widget.AmountInputFilter;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class AssetControlDetailActivity extends MyActivity {

    @BindView(R.id.title_bar)
    TitleBar mTitleBar;
    @BindView(R.id.tv_asset_control_detail_balance_ps)
    TextView mTvBalancePs;
    @BindView(R.id.tv_asset_control_detail_balance)
    TextView mTvBalance;
    @BindView(R.id.tv_asset_control_detail_income)
    TextView mTvIncome;
    @BindView(R.id.tv_asset_control_detail_pay)
    TextView mTvPay;
    @BindView(R.id.iv_asset_control_detail_balance_edit)
    ImageView mIvEdit;
    @BindView(R.id.expand_list)
    ExpandableListView mList;

    /**
     * Account passed in the "data" extra. Its id keys every request here, and initData overwrites
     * its balance with the server value so the settings editor receives the current one.
     */
    private AssertAccountItem account;
    /**
     * True when the "typeCode" extra matches the credit-card account type. It switches the header,
     * month and record balance labels to debt wording.
     */
    private boolean isCreditCard;
    private volatile boolean hideAmount = UserPrefs.getInstance()
            .isPlatformIconShow();

    /**
     * One entry per month from the summary, kept in server order; a group's position in the list
     * is its index here.
     */
    private ArrayList<AssetMonthEntity.MonthAccountVoListBean> months = new ArrayList<>();
    /**
     * Records per month, parallel to months: index i holds month i's records and stays empty until
     * loadChildren fetches them. An empty list is what marks a month as not yet loaded.
     */
    private LinkedList<List<MainNormalSectionItem>> childItems = new LinkedList<>();
    private AssetExpandableAdapter adapter;
    /**
     * Group of the record last tapped, kept so onRecordUpdateEvent can refetch that month.
     */
    private int selectedGroup;
    /** Month to reload once the pending summary request has finished, or -1 for none. */
    private int pendingGroup = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_asset_control_detail;
    }

    @Override
    protected void initView() {
        account = getIntent().getParcelableExtra("data");
        mTitleBar.setTitle(getIntent().getStringExtra("title"));
        isCreditCard = AccountTypeEnum.TYPE_ACCOUNT_LIST_CREDIT_CARD.getCode()
                .equals(getIntent().getStringExtra("typeCode"));
        if (isCreditCard) {
            mTvBalancePs.setText("当前欠款");
        } else {
            mTvBalancePs.setText("账户余额");
        }

        adapter = new AssetExpandableAdapter(this);
        mList.setAdapter(adapter);
        // Removes the built-in group indicator; getGroupView draws its own arrow that tracks the
        // expanded state.
        mList.setGroupIndicator(null);

        // Accordion behaviour: expanding one month collapses every other group, so only one
        // month's records are open at a time.
        mList.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                for (int i = 0; i < months.size(); i++) {
                    if (groupPosition != i) {
                        mList.collapseGroup(i);
                    }
                }
            }
        });

        mList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Records are fetched only while the month's child list is empty, and loadChildren
                // expands the group itself once they arrive. A month whose fetch returned no
                // records stays empty and is fetched again on each click. Returning false keeps
                // the list's default expand and collapse handling.
                if (childItems.get(groupPosition).size() == 0) {
                    loadChildren(groupPosition);
                }
                return false;
            }
        });

        mList.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // Stored before any editor opens, so a later RecordUpdateEvent reloads the month
                // this record belongs to.
                selectedGroup = groupPosition;
                MainNormalSectionItem item = childItems.get(groupPosition).get(childPosition);
                // Records with isAssetMod 1 are handled apart from ordinary bookings. Only those
                // whose action is "in" or "out" open the transfer detail, and the others do
                // nothing on tap.
                if (item.getIsAssetMod() == 1) {
                    if (item.getAction().equals("in") || item.getAction().equals("out")) {
                        Intent intent = new Intent(AssetControlDetailActivity.this, AssetTransferDetailActivity.class);
                        intent.putExtra("data", item);
                        AssetControlDetailActivity.this.startActivity(intent);
                    }
                    return false;
                }
                Intent intent;
                if (CashBookTypeEnum.TYPE_ACCOUNT_BOOK_BRUSH
                        .getCode()
                        .equals(item.getCashbookTypeCode())) {
                    // Brush-book records are opened by their task record, so the item's id is
                    // replaced with taskRecordId first. This also changes the cached item held in
                    // childItems.
                    item.setId(item.getTaskRecordId());
                    intent = new Intent(AssetControlDetailActivity.this, KeepAccountBrushEditActivity.class);
                } else {
                    intent = new Intent(AssetControlDetailActivity.this, KeepAccountsActivity.class);
                }

                intent.putExtra("data", item);
                intent.putExtra("isMod", true);

                AssetControlDetailActivity.this.startActivity(intent);
                return false;
            }
        });
    }

    @Override
    protected void initData() {
        // With no connection the error state is shown and nothing is requested, so the current
        // lists stay as they were.
        if (!NetworkUtils.isConnected()) {
            showError();
            return;
        }
        showLoading();
        AssetApi.getAssetMonth(account.getId())
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new SingleApiObserver() {
                    @Override
                    public void onSuccess(Object o) {
                        AssetMonthEntity entity = (AssetMonthEntity) o;
                        // A null body is treated as an error and leaves the old lists in place.
                        if (entity == null) {
                            showError();
                            return;
                        }
                        mTvBalance.setText(MoneyFormatter.format(entity.getBalance()));
                        // Keeps the passed-in account's balance current, because onRightClick
                        // hands this same object to the settings editor.
                        account.setBalance(entity.getBalance());
                        mTvIncome.setText(MoneyFormatter.format(entity.getIncome()));
                        mTvPay.setText(MoneyFormatter.format(entity.getPay()));

                        // Both lists are cleared and refilled together, one empty child list per
                        // month. This keeps them the same length and drops any records loaded
                        // before, so every month is fetched again on demand.
                        months.clear();
                        childItems.clear();

                        if (entity.getMonthAccountVoList() != null) {
                            months.addAll(entity.getMonthAccountVoList());
                            for (int i = 0; i < months.size(); i++) {
                                ArrayList<MainNormalSectionItem> items = new ArrayList<>();
                                childItems.add(items);
                            }

                            adapter.notifyDataSetChanged();
                            showComplete();
                            // Runs only after the lists are rebuilt, so a queued month index is
                            // checked against the new month count.
                            loadPendingGroup();
                        } else showEmpty();

                    }

                    @Override
                    public void onFailure(String message) {
                        // On failure the previous months are kept, and any queued month is still
                        // reloaded against them.
                        showComplete();
                        loadPendingGroup();
                    }
                });
    }

    /**
     * Consumes the month index queued by submitBalance or onRecordUpdateEvent. It is reset to -1
     * before loading so it fires once, and it is skipped when the rebuilt list holds too few
     * months.
     */
    private void loadPendingGroup() {
        if (pendingGroup < 0) return;
        int group = pendingGroup;
        pendingGroup = -1;
        // The reloaded summary may hold fewer months than before.
        if (group < months.size()) loadChildren(group);
    }

    @Override
    public void onRightClick(View view) {
        Intent intent = new Intent(this, SettingAssetEditActivity.class);
        intent.putExtra("data", account);
        // Opens the account settings editor with the current account. Result 4096 with data
        // retitles this screen from the "name" extra. Result 4097 is passed on to this screen's
        // caller and the screen closes. Any other result is ignored.
        startActivityForResult(intent, new BaseActivity.ActivityCallback() {
            @Override
            public void onActivityResult(int resultCode, @Nullable Intent data) {
                switch (resultCode) {
                    case 4096:
                        if (data != null) mTitleBar.setTitle(data.getStringExtra("name"));
                        break;
                    case 4097:
                        setResult(4097);
                        finish();
                        break;
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Posted before the default back handling finishes the activity. Closing through finish()
        // elsewhere, as after result 4097, does not post it.
        EventBus.getDefault().post(new AssetDetailCloseEvent());
        super.onBackPressed();
    }

    /**
     * Maps months to groups and childItems to children. Ids are plain positions, so hasStableIds
     * returns false.
     */
    class AssetExpandableAdapter extends BaseExpandableListAdapter {
        private Activity activity;

        public AssetExpandableAdapter(Activity activity) {
            this.activity = activity;
        }

        @Override
        public int getGroupCount() {
            return months.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            return childItems.get(groupPosition).size();
        }

        @Override
        public Object getGroup(int groupPosition) {
            return months.get(groupPosition);
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return childItems.get(groupPosition).get(childPosition);
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            AssetGroupViewHolder holder;
            AssetMonthEntity.MonthAccountVoListBean bean = months.get(groupPosition);
            // Holder pattern: a new row is inflated and its views looked up once, then the holder
            // rides in the view's tag for reuse.
            if (convertView == null) {
                holder = new AssetGroupViewHolder();
                convertView = LayoutInflater.from(activity).inflate(R.layout.item_expandable_asset_group, null, false);

                holder.arrowView = (ImageView) convertView.findViewById(R.id.iv_item_expandable_asset_group_arrow);
                holder.dateText = (TextView) convertView.findViewById(R.id.tv_item_expandable_asset_group_date);
                holder.incomeText = (TextView) convertView.findViewById(R.id.tv_item_expandable_asset_group_income);
                holder.payText = (TextView) convertView.findViewById(R.id.tv_item_expandable_asset_group_pay);
                holder.balanceLabelText = (TextView) convertView.findViewById(R.id.tv_item_expandable_asset_group_balance_ps);
                holder.balanceText = (TextView) convertView.findViewById(R.id.tv_item_expandable_asset_group_balance);

                convertView.setTag(holder);
            } else {
                holder = (AssetGroupViewHolder) convertView.getTag();
            }

            // The month string is read as four year digits followed by two month digits, so it
            // must be at least six characters long. The row shows the month above the year.
            String date = bean.getMonth();
            String year = date.substring(0, 4);
            String month = date.substring(4, 6);

            // The arrow is set on every bind because a recycled row may come from a group in the
            // other state.
            if (isExpanded) holder.arrowView.setImageResource(R.drawable.icon_sjhei2);
            else holder.arrowView.setImageResource(R.drawable.icon_sjhei1);

            holder.dateText.setText(String.format("%s月\n%s", month, year));
            holder.incomeText.setText(MoneyFormatter.format(bean.getIncome()));
            holder.payText.setText(MoneyFormatter.format(bean.getPayment()));
            if (isCreditCard) holder.balanceLabelText.setText("欠款");
            else holder.balanceLabelText.setText("余额");
            holder.balanceText.setText(MoneyFormatter.format(bean.getBalance()));

            return convertView;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            AssetChildViewHolder holder;
            MainNormalSectionItem item = childItems.get(groupPosition).get(childPosition);
            if (convertView == null) {
                holder = new AssetChildViewHolder();
                convertView = LayoutInflater.from(activity).inflate(R.layout.item_expandable_asset_child, null, false);
                holder.iconView = (ImageView) convertView.findViewById(R.id.iv_item_main_section_icon);
                holder.iconText = (TextView) convertView.findViewById(R.id.tv_item_main_section_icon);
                holder.contentText = (TextView) convertView.findViewById(R.id.tv_item_main_section_content);
                holder.timeText = (TextView) convertView.findViewById(R.id.tv_item_main_section_time);
                holder.moneyText = (TextView) convertView.findViewById(R.id.tv_item_main_section_money);
                holder.moneySignText = (TextView) convertView.findViewById(R.id.tv_item_main_section_money_sign);
                holder.balanceText = (TextView) convertView.findViewById(R.id.tv_item_main_section_balance);
                holder.principalStateText = (TextView) convertView.findViewById(R.id.tv_item_main_section_principal_state);
                holder.commissionStateText = (TextView) convertView.findViewById(R.id.tv_item_main_section_commission_state);

                convertView.setTag(holder);
            } else holder = (AssetChildViewHolder) convertView.getTag();

            // 图标文本
            if (!TextUtils.isEmpty(item.getImgCode())) {
                // The imgCode "bigCategory" shows the category name as text in place of an image.
                // Any other code is looked up as a drawable named by the lowercased code, and an
                // empty code falls back to the bigcategory drawable. Each branch sets both views'
                // visibility because rows are recycled.
                if ("bigCategory".equals(item.getImgCode())) {
                    holder.iconView.setVisibility(View.GONE);
                    holder.iconText.setVisibility(View.VISIBLE);
                    holder.iconText.setText(item.getCategoryCodeName());
                } else {
                    holder.iconView.setVisibility(View.VISIBLE);
                    holder.iconText.setVisibility(View.GONE);
                    holder.iconView.setImageResource(getResources()
                            .getIdentifier(item.getImgCode().toLowerCase(), "drawable", getPackageName()));
                }
            } else {
                holder.iconView.setVisibility(View.VISIBLE);
                holder.iconText.setVisibility(View.GONE);
                holder.iconView.setImageResource(R.drawable.bigcategory);
            }

            // 内容
            holder.contentText.setText(item.getCategoryCodeName());
            // 时间
            holder.timeText.setText(TimeUtils.millis2String(item.getEventDate(), "yyyy-MM-dd HH:mm"));
            // 余额
            if (isCreditCard) holder.balanceText.setText(String.format("欠款：%s", MoneyFormatter.format(item.getAssetAccountBalance())));
            else holder.balanceText.setText(String.format("余额：%s", MoneyFormatter.format(item.getAssetAccountBalance())));

            // 佣金、本金结清状态
            if (CashBookTypeEnum.TYPE_ACCOUNT_BOOK_BRUSH
                    .getCode()
                    .equals(item.getCashbookTypeCode())) {
                // The settled-commission and settled-principal labels apply only to brush-book
                // records and show when their flag is 1. For other records both are hidden, so
                // recycled rows do not carry them over.
                if (item.getIsClearCommission() == 1)
                    holder.commissionStateText.setVisibility(View.VISIBLE);
                else holder.commissionStateText.setVisibility(View.GONE);

                if (item.getIsClearPrincipal() == 1)
                    holder.principalStateText.setVisibility(View.VISIBLE);
                else holder.principalStateText.setVisibility(View.GONE);
            } else {
                holder.principalStateText.setVisibility(View.GONE);
                holder.commissionStateText.setVisibility(View.GONE);
            }

            // 支收
            if (!TextUtils.isEmpty(item.getCategoryType())) {
                // "pay" gets the pay badge, pay colour and a minus prefix. Any other non-empty
                // category type is shown as income with a plain amount. With no category type the
                // badge is hidden and the amount is shown unsigned.
                holder.moneySignText.setVisibility(View.VISIBLE);
                if (item.getCategoryType().equals("pay")) {
                    holder.moneySignText.setText("支");
                    holder.moneySignText.setTextColor(activity.getResources().getColor(R.color.color_FF6632));
                    holder.moneySignText.setBackgroundResource(R.drawable.bg_circle_ff6632);
                    holder.moneyText.setText(String.format("-%s", MoneyFormatter.format(item.getAmount())));
                } else {
                    holder.moneySignText.setText("收");
                    holder.moneySignText.setTextColor(activity.getResources().getColor(R.color.color_4BD724));
                    holder.moneySignText.setBackgroundResource(R.drawable.bg_circle_4bd724);
                    holder.moneyText.setText(MoneyFormatter.format(item.getAmount()));
                }
            } else {
                holder.moneySignText.setVisibility(View.GONE);
                holder.moneyText.setText(MoneyFormatter.format(item.getAmount()));
            }
            return convertView;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }
    }

    /**
     * Fetches one month's records for this account and expands that group. The date range covers
     * the whole month named by the group, and the balance of the next entry in months is sent as
     * the last balance. The reply replaces the child list at position, and a failure only ends the
     * loading state.
     */
    private void loadChildren(int position) {
        showLoading();

        if (months.isEmpty()) return;

        AssetMonthEntity.MonthAccountVoListBean bean = months.get(position);
        String lastBalance = "0";
        // With three months, position 0 sends the balance of months[1], while position 2 has no
        // following entry and sends "0".
        int nextGroupPosition = position + 1;
        if (nextGroupPosition < months.size())
            lastBalance = months.get(nextGroupPosition).getBalance();

        RecordParams params = new RecordParams();
        // 设置日期
        String year = bean.getMonth().substring(0, 4);
        String month = bean.getMonth().substring(4, 6);
        // DateHelper turns the parsed year and month into the start and end timestamps sent as a
        // custom date range.
        long startTime = DateHelper.getMonthStart(Integer.parseInt(year), Integer.parseInt(month));
        long endTime = DateHelper.getMonthEnd(Integer.parseInt(year), Integer.parseInt(month));

        params.setDateType("custom");
        params.setEventDateBegin(startTime);
        params.setEventDateEnd(endTime);
        // 资产账户id
        ArrayList<Integer> ids = new ArrayList<>();
        ids.add(account.getId());
        params.setAssetAccountIds(ids);
        // 上月余额
        params.setLastBalance(lastBalance);

        CashBookRecordService.getSectionItems(params)
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new SingleApiObserver() {
                    @Override
                    public void onSuccess(Object o) {
                        // The result is cast to the record list type; any other type would throw
                        // ClassCastException here.
                        List<MainNormalSectionItem> items = (List<MainNormalSectionItem>) o;
                        childItems.get(position).clear();
                        childItems.get(position).addAll(items);

                        adapter.notifyDataSetChanged();
                        showComplete();
                        // Expanding here also fires onGroupExpand, which collapses every other
                        // month.
                        mList.expandGroup(position);
                    }

                    @Override
                    public void onFailure(String message) {
                        showComplete();
                    }
                });
    }

    /**
     * Holds a group row's views in its tag so getGroupView skips findViewById on reuse.
     */
    class AssetGroupViewHolder {
        ImageView arrowView;
        TextView dateText;
        TextView incomeText;
        TextView payText;
        TextView balanceLabelText;
        TextView balanceText;
    }

    /**
     * Holds a record row's views for reuse in getChildView.
     */
    class AssetChildViewHolder {
        ImageView iconView;
        TextView iconText;
        TextView contentText;
        TextView timeText;
        TextView moneyText;
        TextView moneySignText;
        TextView principalStateText;
        TextView commissionStateText;
        TextView balanceText;
    }

    /**
     * Butter Knife routes taps on the balance edit icon here, and the switch acts only on that id.
     */
    @OnClick(R.id.iv_asset_control_detail_balance_edit)
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.iv_asset_control_detail_balance_edit:
                showBalanceEditDialog();
                break;
            default:
                break;
        }
    }

    /**
     * First step of the balance edit flow. Confirming AssetModifyDialog opens the amount input,
     * and cancelling ends the flow.
     */
    private void showBalanceEditDialog() {
        AssetModifyDialog.Builder builder = new AssetModifyDialog.Builder(this);
        builder.setListener(new AssetModifyDialog.AssetModifyListener() {
            @Override
            public void onConfirm(BaseDialog dialog) {
                showAmountInputDialog();
            }

            @Override
            public void onCancel(BaseDialog dialog) {}
        }).show();
    }

    /**
     * The input accepts signed decimal numbers through AmountInputFilter. An empty entry shows a
     * toast and sends nothing; any other text goes to submitBalance exactly as typed.
     */
    private void showAmountInputDialog() {
        InputDialogs.InputDialog dialog = new InputDialogs.InputDialog(this);
        dialog.setTitle("修改金额")
                .setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED
                        | InputType.TYPE_NUMBER_FLAG_DECIMAL)
                .setFilters(new InputFilter[] {new AmountInputFilter()})
                .setListener(new InputDialogs.InputListener() {
                    @Override
                    public void onConfirm(BaseDialog dialog, String content) {
                        if (TextUtils.isEmpty(content)) {
                            toast("金额不能为空");
                            return;
                        }
                        submitBalance(content);
                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {}
                }).show();
    }

    /**
     * Sends the entered amount string with the account id and the current time in milliseconds. On
     * success it posts AssetBalanceChangedEvent, starts a summary reload and queues month 0 for
     * refetch through pendingGroup. On failure the server message is shown as a toast.
     */
    private void submitBalance(String amount) {
        AssetApi.queryAssetAccount(account.getId(), amount, System.currentTimeMillis())
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new SingleApiObserver() {
                    @Override
                    public void onSuccess(Object o) {
                        EventBus.getDefault().post(new AssetBalanceChangedEvent());
                        // 初始化
                        initData();
                        // 刷新月份
                        pendingGroup = 0;
                        // Expands month 0 at once with the records it already holds, unless there
                        // are no months or it is already open. loadPendingGroup replaces them
                        // after the summary reply.
                        if (!months.isEmpty() && !childItems.isEmpty() && !mList.isGroupExpanded(0)) {
                            mList.expandGroup(0);
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        toast(message);
                    }
                });
    }

    /**
     * Runs on the main thread. It queues the month last tapped and reloads the summary, so that
     * month is refetched after the month list is rebuilt.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecordUpdateEvent(RecordUpdateEvent item) {
        pendingGroup = selectedGroup;
        initData();
    }
}
