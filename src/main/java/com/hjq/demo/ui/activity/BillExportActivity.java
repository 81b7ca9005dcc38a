/*
 * Lets the user pick a cash book, a time range and, for one book type, an export type, then sends
 * them with an email address through UploadApi. initView fills in the book name and any saved
 * email, then selects the month tab by calling OnClick directly. initData fills accountBooks,
 * which the book-picker dialog later lists. The fields accountBookId, accountBookTypeCode,
 * timeRange and exportType are shared state: the tab handlers and the dialog write them, and
 * submitExport reads all of them in one request. refreshExportTypeVisibility has to run whenever
 * the type code changes so that exportType matches the book type.
 */
package com.hjq.demo.ui.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.entity.AccountBookItem;
import com.hjq.demo.entity.AccountBookList;
import com.hjq.demo.enums.CashBookTypeEnum;
import com.hjq.demo.helper.LoginHelper;
import com.hjq.demo.helper.CashbookDatabase;
import com.hjq.demo.model.api.UploadApi;
import com.hjq.demo.model.api.CashbookApi;
import com.hjq.demo.model.callback.SingleApiObserver;
import com.hjq.demo.model.lifecycle.RxLifecycleUtils;
import com.hjq.demo.other.UserPrefs;

import java.util.ArrayList;
import java.util.List;

public final class BillExportActivity extends MyActivity {

    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_current_month)
    TextView mTvMonth;
    @BindView(R.id.tv_current_season)
    TextView mTvSeason;
    @BindView(R.id.tv_all)
    TextView mTvAll;
    @BindView(R.id.et_email)
    EditText mEtMail;
    @BindView(R.id.iv_check)
    ImageView mIvCheck;
    @BindView(R.id.view_export_type)
    View mViewType;
    @BindView(R.id.ll_export_type)
    LinearLayout mLlExportType;
    @BindView(R.id.tv_export_type_wz)
    TextView mTvExportTypeWz;
    @BindView(R.id.tv_export_type_tx)
    TextView mTvExportTypeTx;


    /**
     * Backing list for the dialog adapter. Item-click positions index straight into it, so the
     * adapter must be built on this same instance.
     */
    private ArrayList<AccountBookItem> accountBooks = new ArrayList<>();
    /**
     * Starts at the currently selected cash book. The id goes through intValue here, when a book
     * is picked and in the adapter's comparison, so all three places compare the same narrowed
     * value.
     */
    private long accountBookId = UserPrefs.getInstance().getCurrentCashbook().getId().intValue();
    private String accountBookTypeCode = UserPrefs.getInstance().getCurrentCashbook().getTypeCode();
    /**
     * Holds "month", "quarter" or "all" and is written only by updateTimeRangeTab. initView
     * selects month, so it is set before any submit.
     */
    private String timeRange;
    /**
     * Holds 1 or 3 from the export-type tabs while the type row is shown, and 2 from
     * refreshExportTypeVisibility otherwise.
     */
    private Integer exportType;
    /**
     * Decides whether a successful export saves the email to UserPrefs. It starts true only when
     * an email was already saved.
     */
    private boolean rememberEmail;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_bill_export;
    }

    @Override
    protected void initView() {
        mTvName.setText(UserPrefs.getInstance().getCurrentCashbook().getName());
        // Depends on accountBookTypeCode being set at field initialisation, and leaves exportType
        // set before any submit.
        refreshExportTypeVisibility();
        if (!TextUtils.isEmpty(UserPrefs.getInstance().getEmail())) {
            mEtMail.setText(UserPrefs.getInstance().getEmail());
            rememberEmail = true;
        }
        if (rememberEmail) {
            mIvCheck.setImageResource(R.drawable.icon_jzyx2);
        } else {
            mIvCheck.setImageResource(R.drawable.icon_jzyx1);
        }
        // Calling the click handler directly reuses the tab styling and makes "month" the default
        // timeRange.
        OnClick(mTvMonth);
    }

    @Override
    protected void initData() {
        loadAccountBooks();
    }

    /**
     * 加载账本列表
     */
    private void loadAccountBooks() {
        // Clearing first keeps repeated loads from duplicating books. In the online branch the
        // list is filled later, when the callback arrives.
        accountBooks.clear();
        // If online and logged in, the list comes from the server, with the subscription tied to
        // the activity's destroy. If logged in but offline, it comes from the local database. If
        // not logged in, it stays empty.
        if (NetworkUtils.isConnected() && UserPrefs.getInstance().isLogin()) {
            CashbookApi.getCashbookList()
                    .as(RxLifecycleUtils.bindUntilDestroy(this))
                    .subscribe(new SingleApiObserver<AccountBookList>() {
                        @Override
                        public void onSuccess(AccountBookList accountBookList) {
                            accountBooks.addAll(accountBookList.getAppersList());
                        }

                        // On failure the message is shown and the list is filled from the local
                        // database instead.
                        @Override
                        public void onFailure(String s) {
                            toast(s);
                            accountBooks.addAll(CashbookDatabase.listCashbooks());
                        }
                    });
        } else {
            if (UserPrefs.getInstance().isLogin()) {
                accountBooks.addAll(CashbookDatabase.listCashbooks());
            }
        }
    }


    /**
     * One handler serves every bound click and dispatches on view id. initView and
     * refreshExportTypeVisibility also call it with a view to reuse the tab logic.
     */
    @OnClick({R.id.iv_check, R.id.tv_current_month, R.id.tv_current_season, R.id.tv_all, R.id.tv_confirm, R.id.ll_name, R.id.tv_export_type_wz,R.id.tv_export_type_tx})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.iv_check:
                // The icon is switched against the old flag value before the flag flips.
                // icon_jzyx2 shows remembered and icon_jzyx1 shows not remembered, matching
                // initView.
                if (rememberEmail) {
                    mIvCheck.setImageResource(R.drawable.icon_jzyx1);
                } else {
                    mIvCheck.setImageResource(R.drawable.icon_jzyx2);
                }
                rememberEmail = !rememberEmail;
                break;
            case R.id.tv_current_month:
            case R.id.tv_current_season:
            case R.id.tv_all:
                updateTimeRangeTab(view);
                break;
            case R.id.tv_export_type_wz:
            case R.id.tv_export_type_tx:
                updateExportTypeTab(view);
                break;
            case R.id.ll_name:
                showAccountBookDialog();
                break;
            case R.id.tv_confirm:
                submitExport();
                break;
            default:
                break;
        }
    }

    /**
     * 选中时间范围页签
     */
    private void updateTimeRangeTab(View view) {
        // Each case gives the chosen tab the select background and white text, gives the other two
        // the unselect background and grey text, and records the range string sent to the server.
        switch (view.getId()) {
            case R.id.tv_current_month:
                mTvMonth.setBackground(getResources().getDrawable(R.drawable.bg_bill_export_select));
                mTvSeason.setBackground(getResources().getDrawable(R.drawable.bg_bill_export_unselect));
                mTvAll.setBackground(getResources().getDrawable(R.drawable.bg_bill_export_unselect));
                mTvMonth.setTextColor(getResources().getColor(R.color.white));
                mTvSeason.setTextColor(getResources().getColor(R.color.color_939699));
                mTvAll.setTextColor(getResources().getColor(R.color.color_939699));
                timeRange = "month";
                break;
            case R.id.tv_current_season:
                mTvMonth.setBackground(getResources().getDrawable(R.drawable.bg_bill_export_unselect));
                mTvSeason.setBackground(getResources().getDrawable(R.drawable.bg_bill_export_select));
                mTvAll.setBackground(getResources().getDrawable(R.drawable.bg_bill_export_unselect));
                mTvMonth.setTextColor(getResources().getColor(R.color.color_939699));
                mTvSeason.setTextColor(getResources().getColor(R.color.white));
                mTvAll.setTextColor(getResources().getColor(R.color.color_939699));
                timeRange = "quarter";
                break;
            case R.id.tv_all:
                mTvMonth.setBackground(getResources().getDrawable(R.drawable.bg_bill_export_unselect));
                mTvSeason.setBackground(getResources().getDrawable(R.drawable.bg_bill_export_unselect));
                mTvAll.setBackground(getResources().getDrawable(R.drawable.bg_bill_export_select));
                mTvMonth.setTextColor(getResources().getColor(R.color.color_939699));
                mTvSeason.setTextColor(getResources().getColor(R.color.color_939699));
                mTvAll.setTextColor(getResources().getColor(R.color.white));
                timeRange = "all";
                break;
            default:
                break;
        }
    }


    /**
     * Uses the same two-state styling as the time tabs. tv_export_type_wz sets exportType to 1 and
     * tv_export_type_tx sets it to 3.
     */
    private void updateExportTypeTab(View view) {
        switch (view.getId()) {
            case R.id.tv_export_type_wz:
                mTvExportTypeWz.setBackground(getResources().getDrawable(R.drawable.bg_bill_export_select));
                mTvExportTypeTx.setBackground(getResources().getDrawable(R.drawable.bg_bill_export_unselect));
                mTvExportTypeWz.setTextColor(getResources().getColor(R.color.white));
                mTvExportTypeTx.setTextColor(getResources().getColor(R.color.color_939699));
                exportType = 1;
                break;
            case R.id.tv_export_type_tx:
                mTvExportTypeWz.setBackground(getResources().getDrawable(R.drawable.bg_bill_export_unselect));
                mTvExportTypeTx.setBackground(getResources().getDrawable(R.drawable.bg_bill_export_select));
                mTvExportTypeWz.setTextColor(getResources().getColor(R.color.color_939699));
                mTvExportTypeTx.setTextColor(getResources().getColor(R.color.white));
                exportType = 3;
                break;
            default:
                break;
        }
    }

    /**
     * 提交数据
     */
    private void submitExport() {
        // The empty check runs before the RegexUtils format check. Either failure shows a toast
        // and sends nothing.
        String email = mEtMail.getText().toString().trim();
        if (TextUtils.isEmpty(email)) {
            toast("邮箱不能为空");
            return;
        }
        if (!RegexUtils.isEmail(email)) {
            toast("请输入正确的邮箱");
            return;
        }
        // The loading dialog is shown before the request and hidden in both callbacks.
        showDialog();
        UploadApi.submitForm(accountBookId, accountBookTypeCode, timeRange, email,exportType)
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new SingleApiObserver<String>() {
                    @Override
                    public void onSuccess(String s) {
                        // 记住邮箱，下次自动填充
                        if (rememberEmail) {
                            UserPrefs.getInstance().setEmail(email);
                        }
                        hideDialog();
                        toast("导出成功");
                        // The screen closes only on success. On failure it stays open so the user
                        // can retry.
                        finish();
                    }

                    @Override
                    public void onFailure(String s) {
                        hideDialog();
                        // A failure message equal to the string form of 3200006 opens the login
                        // flow instead of showing the text. Any other message is toasted.
                        if (String.valueOf(3200006).equals(s)) {
                            LoginHelper.startLogin(BillExportActivity.this);
                        } else {
                            toast(s);
                        }
                    }
                });
    }


    /**
     * Builds a dialog over accountBooks in which the adapter marks the row whose id equals
     * accountBookId.
     */
    private void showAccountBookDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_bill_export, null);

        TextView tvTitle = view.findViewById(R.id.tv_title);
        tvTitle.setText("导出账本");

        ImageView ivClose = view.findViewById(R.id.iv_close);
        RecyclerView rvDialog = view.findViewById(R.id.rv_dialog);
        rvDialog.setLayoutManager(new LinearLayoutManager(this));
        AccountBookAdapter accountBookAdapter = new AccountBookAdapter(accountBooks);
        rvDialog.setAdapter(accountBookAdapter);

        builder.setView(view);
        Dialog dialog = builder.create();

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        accountBookAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes accountBooks directly because it is the adapter's data
                // list. For example, picking a book with the TYPE_ACCOUNT_BOOK_BRUSH code shows
                // the type row and sets exportType to 1, while any other type hides the row and
                // sets it to 2.
                AccountBookItem item = accountBooks.get(position);
                accountBookId = item.getId().intValue();
                accountBookTypeCode = item.getTypeCode();
                refreshExportTypeVisibility();
                mTvName.setText(item.getName());
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * 选中刷银需要显示导出类型
     */
    private void refreshExportTypeVisibility() {
        // equals is called on accountBookTypeCode, so that code must be non-null here. On a match
        // the wz tab is selected through OnClick, which sets exportType to 1.
        if (accountBookTypeCode.equals(CashBookTypeEnum.TYPE_ACCOUNT_BOOK_BRUSH.getCode())) {
            mViewType.setVisibility(View.VISIBLE);
            mLlExportType.setVisibility(View.VISIBLE);
            OnClick(mTvExportTypeWz);
        } else {
            mViewType.setVisibility(View.GONE);
            mLlExportType.setVisibility(View.GONE);
            exportType = 2;
        }
    }

    /**
     * Adapter over the shared accountBooks list, using item_simple_check_list rows.
     */
    class AccountBookAdapter extends BaseQuickAdapter<AccountBookItem, BaseViewHolder> {

        public AccountBookAdapter(@Nullable List<AccountBookItem> data) {
            super(R.layout.item_simple_check_list, data);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder baseViewHolder, AccountBookItem item) {
            baseViewHolder.setText(R.id.tv_item_simple_check_list, item.getName());
            // Only the row whose id, narrowed through intValue like accountBookId, equals the
            // current selection shows the check icon. Rows bind when the dialog opens, so the mark
            // reflects the selection at that moment.
            if (item.getId().intValue() == accountBookId) {
                baseViewHolder.setVisible(R.id.iv_item_simple_check_list, true);
            } else {
                baseViewHolder.setVisible(R.id.iv_item_simple_check_list, false);
            }
        }
    }

}
