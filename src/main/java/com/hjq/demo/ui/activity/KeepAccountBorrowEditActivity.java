/*
 * Shows one borrow or lend record, received as the "data" extra, and lets the user delete it.
 * initData fills five read-only text views from that record. The delete click calls
 * BorrowApi.delete with the record id. Only when that call succeeds is the local copy removed
 * through CashbookDatabase, a RecordChangeEvent posted and the screen closed.
 */
package com.hjq.demo.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.entity.MainNormalSectionItem;
import com.hjq.demo.helper.CashbookDatabase;
import com.hjq.demo.helper.MoneyFormatter;
import com.hjq.demo.model.api.BorrowApi;
import com.hjq.demo.model.callback.SingleApiObserver;
import com.hjq.demo.model.lifecycle.RxLifecycleUtils;
import com.hjq.demo.other.UserPrefs;
import com.hjq.demo.other.event.RecordChangeEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 一条借入借出（或还款、收款）记录的详情，"data" 为该记录；可删除
 */
public final class KeepAccountBorrowEditActivity extends MyActivity {

    @BindView(R.id.tv_borrow_edit_category)
    TextView mTvCategory;
    @BindView(R.id.tv_borrow_edit_amount)
    TextView mTvAmount;
    @BindView(R.id.tv_borrow_edit_asset)
    TextView mTvAsset;
    @BindView(R.id.tv_borrow_edit_date)
    TextView mTvDate;
    @BindView(R.id.tv_borrow_edit_remark)
    TextView mTvRemark;

    private MainNormalSectionItem record;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_keep_account_borrow_edit;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        record = getIntent().getParcelableExtra("data");
        // Without the extra there is nothing to show, so the screen closes before any view is
        // filled. The delete handler uses record without its own null check and relies on it
        // having been set here.
        if (record == null) {
            finish();
            return;
        }
        mTvCategory.setText(record.getCategoryCodeName());
        mTvAmount.setText(MoneyFormatter.format(record.getAmount()));
        mTvAsset.setText(record.getAssetAccountName());
        mTvDate.setText(TimeUtils.millis2String(record.getEventDate(), "yyyy-MM-dd HH:mm"));
        mTvRemark.setText(record.getRemark());
    }

    @OnClick(R.id.tv_borrow_edit_delete)
    public void OnClick(View view) {
        // If any one of the three checks fails, the same toast is shown and the method stops, so
        // the local database is not touched either.
        if (!NetworkUtils.isConnected() || !UserPrefs.getInstance().isLogin() || record.getId() == null) {
            toast("请联网登录后再删除");
            return;
        }
        showDialog();
        BorrowApi.delete(record.getId())
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new SingleApiObserver<Long>() {
                    @Override
                    public void onSuccess(Long id) {
                        hideDialog();
                        // The record is flagged as synced before
                        // CashbookDatabase.deleteOrHideRecord receives it together with mode 2.
                        // The event that follows tells subscribers that records changed.
                        record.setIsSync(1);
                        CashbookDatabase.deleteOrHideRecord(record, 2);
                        EventBus.getDefault().post(new RecordChangeEvent());
                        finish();
                    }

                    @Override
                    public void onFailure(String message) {
                        // On failure only the dialog closes; the screen stays open showing the
                        // server message, and the record is left as it was.
                        hideDialog();
                        toast(message);
                    }
                });
    }
}
