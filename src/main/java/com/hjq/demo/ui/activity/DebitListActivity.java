/*
 * Shows one borrow or lend record: it loads the record by the id passed in the intent, fills the
 * header, the original loan row and the list of repayments or collections, and offers buttons to
 * add an entry or close the debt. loadRecord's success callback sets recordType, category,
 * debitRecordRootId and debitRecordRoot. The bottom buttons, the dialog and the row click handlers
 * read those fields later, so they depend on a load having succeeded. Any RecordChangedEvent
 * triggers a reload, and activity results are forwarded to the keyboard popup.
 */
package com.hjq.demo.ui.activity;

import android.content.Intent;
import android.os.Parcelable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.bar.TitleBar;
import com.hjq.base.BaseDialog;
import com.hjq.base.action.ClickAction;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.entity.CategoryItem;
import com.hjq.demo.entity.MainNormalSectionItem;
import com.hjq.demo.entity.RecordBorrowInfo;
import com.hjq.demo.helper.AmountFormatter;
import com.hjq.demo.model.api.BorrowApi;
import com.hjq.demo.model.callback.HttpCallback;
import com.hjq.demo.model.lifecycle.HttpLifecycle;
import com.hjq.demo.other.event.RecordChangedEvent;
import com.hjq.demo.ui.dialog.ConfirmDialog;
import com.hjq.demo.widget.RecyclerDivider;
import com.hjq.demo.widget.popwindow.DebitKeyboardPopWindow;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class DebitListActivity extends MyActivity implements ClickAction {

    /**
     * Read from the intent with a default of 0 and used as the key for both the load request and
     * the finish request.
     */
    private long cashRecordId;

    private TitleBar titleBar;
    private TextView hintText;
    private TextView debitNameText;
    private TextView dateText;
    private TextView amountTitleText;
    private TextView amountText;
    private TextView amountBackTitleText;
    private TextView amountBackText;
    private ImageView rootIconView;
    private TextView rootNameText;
    private TextView rootAmountText;
    private TextView rootAssetText;
    private TextView rootDateText;
    private TextView listHeaderText;
    private LinearLayout bottomLayout;
    private TextView bottomLeftText;
    private TextView bottomRightText;
    private RecyclerView recyclerView;
    /**
     * A new popup is built on each tap of the left button; the field keeps the latest one so
     * onActivityResult can reach it.
     */
    DebitKeyboardPopWindow popWindow;

    /**
     * Shared with the adapter by reference, so reloads clear and refill this same list instead of
     * replacing it.
     */
    private ArrayList<MainNormalSectionItem> recordList = new ArrayList<>();
    private DebitAdapter adapter;

    @Override
    protected void initView() {

        cashRecordId = getIntent().getLongExtra("cashRecordId", 0);

        LinearLayout hintLayout = findViewById(R.id.ll_hint);
        hintText = findViewById(R.id.tv_hint);
        // The hint is visible until the user closes it, because the stored flag defaults to true.
        hintLayout.setVisibility(SPUtils.getInstance().getBoolean("isDebitListHintShow", true)?View.VISIBLE:View.GONE);
        setOnClickListener(v -> DebitListActivity.hideHint(hintLayout, v), R.id.iv_hint_close);

        titleBar = findViewById(R.id.title_bar);
        debitNameText = findViewById(R.id.tv_debit_name);
        dateText = findViewById(R.id.tv_date);
        amountTitleText = findViewById(R.id.tv_amount_title);
        amountText = findViewById(R.id.tv_amount);
        amountBackTitleText = findViewById(R.id.tv_amount_back_title);
        amountBackText = findViewById(R.id.tv_amount_back);
        rootIconView = findViewById(R.id.iv_root_icon);
        rootNameText = findViewById(R.id.tv_root_name);
        rootAmountText = findViewById(R.id.tv_root_amount);
        rootAssetText = findViewById(R.id.tv_root_asset);
        rootDateText = findViewById(R.id.tv_root_date);
        listHeaderText = findViewById(R.id.tv_list_header);
        bottomLayout = findViewById(R.id.ll_bottom);
        bottomLeftText = findViewById(R.id.tv_bottom_left);
        bottomRightText = findViewById(R.id.tv_bottom_right);

        bottomLeftText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 记录尚未加载时无法记账
                if (debitRecordRoot == null) {
                    return;
                }
                // A fresh popup per tap, so it always gets the category and root record from the
                // most recent load.
                popWindow = new DebitKeyboardPopWindow(DebitListActivity.this, DebitListActivity.this);
                popWindow.setCategory(category);
                // Passes the root record's id, cashbook and asset account, so the new entry is
                // tied to the same book and account as the original loan.
                popWindow.updateBookInfo(0L, debitRecordRootId,
                        debitRecordRoot.getCashbookId(), debitRecordRoot.getCashbookName(),
                        debitRecordRoot.getAssetAccountId(), debitRecordRoot.getAssetAccountName());
                // With outside dismissal turned off, a tap outside the popup does not close it.
                popWindow.setOutSideDismiss(false).showPopupWindow();
            }
        });
        bottomRightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showEndDialog();
            }
        });

        recyclerView = findViewById(R.id.rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new RecyclerDivider(this,0,R.drawable.rv_divider));
        adapter = new DebitAdapter(recordList);
        recyclerView.setAdapter(adapter);
        // Each detail row opens the same edit screen as the root row, passing the tapped item. The
        // cast requires MainNormalSectionItem to be Parcelable.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(DebitListActivity.this, KeepAccountBorrowEditActivity.class);
                intent.putExtra("data", (Parcelable)recordList.get(position));
                DebitListActivity.this.startActivity(intent);
            }
        });
    }

    /**
     * Stores false so the hint stays hidden on later visits, not just for this screen instance.
     */
    private static void hideHint(LinearLayout layout, View view) {
        layout.setVisibility(View.GONE);
        SPUtils.getInstance().put("isDebitListHintShow",false);
    }

    /**
     * Only recordType 1 gets the repayment wording. Any other value, including 0 before the first
     * load, gets the collection wording.
     */
    private void showEndDialog() {
        new ConfirmDialog.Builder(this)
                .setTitle(recordType == 1 ? "结束还款" : "结束收款")
                .setMessage(recordType == 1 ? "结束还款前请确认是否已还清全部借款" : "结束收款前请确认是否已收回全部借款")
                .setListener(new ConfirmDialog.Listener() {
                    @Override
                    public void onConfirm(BaseDialog dialog) {
                        endDebit();
                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {}
                })
                .show();
    }

    private void endDebit() {
        // On success, a RecordChangedEvent is posted so listening screens refresh, then this
        // screen closes. On failure the error text is shown and the screen stays open.
        BorrowApi.finishDebit(cashRecordId).as(HttpLifecycle.bind(this)).subscribe(new HttpCallback<String>() {
            @Override
            public void onSuccess(String response) {
                // Every RecordChangedEvent subscriber reloads, this screen included, but it
                // finishes right after posting.
                org.greenrobot.eventbus.EventBus.getDefault().post(new RecordChangedEvent());
                DebitListActivity.this.finish();
            }

            @Override
            public void onFail(String s) {
                toast(s);
            }
        });
    }

    @Override
    protected void initData() {

        loadRecord();

    }

    /**
     * Runs at startup and again on each RecordChangedEvent, so edits made in other screens show up
     * here.
     */
    private void loadRecord() {
        BorrowApi.getBorrowInfo(cashRecordId).as(HttpLifecycle.bind(this)).subscribe(new HttpCallback<RecordBorrowInfo>() {
            @Override
            public void onSuccess(RecordBorrowInfo response) {
                // A null response leaves the screen exactly as it was.
                if (response != null) {
                    debitRecordRootId = response.getDebitRecordRootId();
                    category = new CategoryItem();
                    // A root in category DEBITIN_INCOME means money was borrowed, so follow-up
                    // entries are refunds (DEBITOUT_REFUND). Any other code is treated as a loan
                    // given out, with receipts (DEBITIN_RECEIVER) as follow-ups.
                    if ("DEBITIN_INCOME".equals(response.getInCategoryCode())) {
                        recordType = 1;
                        category.setCode("DEBITOUT_REFUND");
                        category.setName("还款");
                        category.setImgCode("DEBITOUTREFUND");
                        listHeaderText.setText("还款记录");
                    } else {
                        recordType = 2;
                        category.setCode("DEBITIN_RECEIVER");
                        category.setName("收款");
                        category.setImgCode("DEBITINRECEIVER");
                        listHeaderText.setText("收款记录");
                    }
                    // bindRecord switches on recordType, so it must run after the branch above has
                    // set it.
                    bindRecord(response);
                    // The lines below dereference the root record without a null check. Assigning
                    // it here also enables the left button's guard.
                    debitRecordRoot = response.getDebitRecordRoot();

                    // The icon's drawable name is the lower-cased image code. getIdentifier
                    // returns 0 when no drawable has that name.
                    rootIconView.setImageResource(
                            getResources().getIdentifier(debitRecordRoot.getImgCode().toLowerCase(), "drawable", getPackageName()));
                    rootNameText.setText(debitRecordRoot.getCategoryCodeName());
                    // Only the two incoming categories get a "+" prefix and the primary colour.
                    // For example, a DEBITOUT_REFUND root shows "-" with the orange colour.
                    if ("DEBITIN_INCOME".equals(debitRecordRoot.getCategoryCode()) || "DEBITIN_RECEIVER".equals(debitRecordRoot.getCategoryCode())) {
                        rootAmountText.setText(String.format("+%s", AmountFormatter.format(debitRecordRoot.getAmount())));
                        rootAmountText.setTextColor(getResources().getColor(R.color.colorPrimary));
                    } else {
                        rootAmountText.setText(String.format("-%s", AmountFormatter.format(debitRecordRoot.getAmount())));
                        rootAmountText.setTextColor(getResources().getColor(R.color.color_FF6632));
                    }
                    rootAssetText.setText(debitRecordRoot.getAssetAccountName());
                    rootDateText.setText(TimeUtils.millis2String(debitRecordRoot.getEventDate(), "yyyy.MM.dd HH:mm"));
                    // The listener is reset on every reload, and openEditor reads debitRecordRoot
                    // when clicked, so it always opens the latest root.
                    setOnClickListener(this::openEditor, R.id.ll_root);

                    // Status 1 hides the add and finish buttons. This code never makes them
                    // visible again.
                    if (response.getDebitStatus() == 1) {
                        bottomLayout.setVisibility(View.GONE);
                    }

                    // A null detail list keeps the entries from the previous load. A non-null one
                    // replaces them all.
                    if (response.getListDetail() != null) {
                        recordList.clear();
                        recordList.addAll(response.getListDetail());
                        adapter.notifyDataSetChanged();
                    }
                }
            }

            private void openEditor(View view) {
                Intent intent = new Intent(DebitListActivity.this, KeepAccountBorrowEditActivity.class);
                intent.putExtra("data", debitRecordRoot);
                DebitListActivity.this.startActivity(intent);
            }

            @Override
            public void onFail(String s) {
                // A failure message equal to the string "300002" closes the screen silently. Any
                // other message is shown as a toast.
                if (String.valueOf(300002).equals(s)) {
                    DebitListActivity.this.finish();
                } else {
                    toast(s);
                }
            }
        });
    }

    /**
     * These four fields stay at their defaults (0 or null) until the first successful load fills
     * them.
     */
    private int recordType;
    private CategoryItem category;
    private long debitRecordRootId;
    private MainNormalSectionItem debitRecordRoot;

    /**
     * Labels depend on recordType. A value other than 1 or 2 leaves the title, button and hint
     * texts untouched, but the name, due date and amount fields are always filled.
     */
    private void bindRecord(RecordBorrowInfo response) {
        switch (recordType) {
            case 1:
                titleBar.setTitle("借入");
                amountBackTitleText.setText("已还金额");
                bottomLeftText.setText("记还款");
                bottomRightText.setText("结束还款");
                hintText.setText("点击借入/还款记录即可查看详情或进行编辑");
                break;
            case 2:
                titleBar.setTitle("借出");
                amountBackTitleText.setText("已收金额");
                bottomLeftText.setText("记收款");
                bottomRightText.setText("结束收款");
                hintText.setText("点击借出/收款记录即可查看详情或进行编辑");
                break;
        }
        debitNameText.setText(String.format("借款人：%s", response.getDebitName()));
        // Only the day part of the predicted time is shown, in yyyy.MM.dd form, followed by the
        // due suffix.
        dateText.setText(String.format("%s 到期", TimeUtils.millis2String(response.getDebitPredictTime(), "yyyy.MM.dd")));
        // inDebitAmount fills the main amount and outDebitAmount fills the returned-amount field,
        // formatted the same way.
        amountText.setText(AmountFormatter.format(response.getInDebitAmount()));
        amountBackText.setText(AmountFormatter.format(response.getOutDebitAmount()));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Before the left button is first tapped there is no popup, and results are only passed to
        // super.
        if (popWindow != null) {
            popWindow.handleActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Delivered on the main thread because the reload's callback updates views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecordUpdateEvent(RecordChangedEvent event) {
        loadRecord();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_debit_list;
    }


    /**
     * 还款/收款记录适配器
     */
    class DebitAdapter extends BaseQuickAdapter<MainNormalSectionItem, BaseViewHolder> {

        public DebitAdapter(@Nullable List<MainNormalSectionItem> data) {
            super(R.layout.item_debit_list, data);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder holder, MainNormalSectionItem item) {
            ImageView imageView = holder.getView(R.id.iv_icon);
            imageView.setImageResource(getResources().getIdentifier(item.getImgCode().toLowerCase(), "drawable", getPackageName()));
            holder.setText(R.id.tv_name, item.getCategoryCodeName());
            if ("DEBITIN_INCOME".equals(item.getCategoryCode()) || "DEBITIN_RECEIVER".equals(item.getCategoryCode())) {
                holder.setText(R.id.tv_amount, "+" + AmountFormatter.format(item.getAmount()));
                holder.setTextColor(R.id.tv_amount, getResources().getColor(R.color.colorPrimary));
            } else {
                holder.setText(R.id.tv_amount, "-" + AmountFormatter.format(item.getAmount()));
                holder.setTextColor(R.id.tv_amount, getResources().getColor(R.color.color_FF6632));
            }
            holder.setText(R.id.tv_asset, item.getAssetAccountName());
            holder.setText(R.id.tv_date, TimeUtils.millis2String(item.getEventDate(), "yyyy.MM.dd HH:mm"));
        }
    }
}
