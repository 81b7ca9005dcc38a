/*
 * Shows one withdrawal record passed in the launching Intent under "data", and lets the user copy
 * fields, delete the record, flip its status or open the edit screen. initView reads the record
 * and refreshViews fills every view from it. deleteRecord and syncRecord both branch on
 * connectivity and login: when offline or logged out they write only through CashbookDatabase with
 * isSync 0, otherwise they call WithdrawApi and, on success, set isSync 1 and update the local
 * database. Each completed change posts a RecordChangeEvent with the record, its event date as
 * yyyyMMdd and its platform code. The single record field is shared and changed in place, and the
 * status toggle flips it before syncRecord persists it.
 */
package com.hjq.demo.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.google.android.flexbox.FlexboxLayout;
import com.hjq.imageloader.ImageLoader;
import com.hjq.bar.TitleBar;
import com.hjq.base.BaseActivity;
import com.hjq.base.BaseDialog;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.entity.MainNormalSectionItem;
import com.hjq.demo.helper.CashbookDatabase;
import com.hjq.demo.helper.ClipboardHelper;
import com.hjq.demo.helper.FastClickHelper;
import com.hjq.demo.helper.MoneyFormatter;
import com.hjq.demo.model.api.WithdrawApi;
import com.hjq.demo.model.callback.SingleApiObserver;
import com.hjq.demo.model.lifecycle.RxLifecycleUtils;
import com.hjq.demo.other.UserPrefs;
import com.hjq.demo.other.event.RecordChangeEvent;
import com.hjq.demo.ui.dialog.ConfirmDialog2;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Arrays;

import org.greenrobot.eventbus.EventBus;

/**
 * desc : 提现编辑
 */
public final class KeepAccountTxEditActivity extends MyActivity {

    /**
     * Filled by the generated KeepAccountTxEditActivity_ViewBinding and set back to null by its
     * unbind, so none of these may be touched outside that window.
     */
    @BindView(R.id.title_bar) TitleBar mTitleBar;
    @BindView(R.id.ll_platform) LinearLayout mLlPlatform;
    @BindView(R.id.tv_platform) TextView mTvPlatform;
    @BindView(R.id.iv_platform) CircleImageView mIvPlatform;
    @BindView(R.id.tv_platform_icon) TextView mTvPlatformIcon;
    @BindView(R.id.ll_date) LinearLayout mLlDate;
    @BindView(R.id.tv_date) TextView mTvDate;
    @BindView(R.id.ll_date_expect) LinearLayout mLlDateExpect;
    @BindView(R.id.tv_date_expect) TextView mTvDateExpect;
    @BindView(R.id.ll_amount) LinearLayout mLlAmount;
    @BindView(R.id.tv_amount) TextView mTvAmount;
    @BindView(R.id.ll_type) LinearLayout mLlType;
    @BindView(R.id.tv_type) TextView mTvType;
    @BindView(R.id.ll_asset) LinearLayout mLlAsset;
    @BindView(R.id.tv_asset) TextView mTvAsset;
    @BindView(R.id.ll_platform_account) LinearLayout mLlPlatformAccount;
    @BindView(R.id.tv_platform_account) TextView mTvPlatformAccount;
    @BindView(R.id.ll_status) LinearLayout mLlStatus;
    @BindView(R.id.iv_status) ImageView mIvStatus;
    @BindView(R.id.ll_remark) LinearLayout mLlRemark;
    @BindView(R.id.iv_photo) ImageView mIvPhoto;
    @BindView(R.id.tv_remark) TextView mTvRemark;
    @BindView(R.id.ll_photo) LinearLayout mLlPhoto;
    @BindView(R.id.fl_photo) FlexboxLayout mFlPhoto;

    /**
     * The record on screen, read once in initView; the toggle, delete, sync and edit paths all
     * change or pass on this same object, and it is null when the Intent carried no "data" extra.
     */
    private MainNormalSectionItem record;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_keep_account_tx_edit;
    }

    @Override
    protected void initView() {
        // getParcelableExtra returns null when the extra is absent; refreshViews handles that case
        // by closing the screen.
        record = getIntent().getParcelableExtra("data");
        refreshViews();
    }

    @Override
    protected void initData() {

    }

    private void refreshViews() {
        // With no record nothing can be shown, so the screen posts an empty RecordChangeEvent,
        // shows a toast and finishes; the return stops the rest of the method from dereferencing
        // null.
        if (record == null) {
            EventBus.getDefault().post(new RecordChangeEvent());
            toast("当前数据有误，请重新进入");
            finish();
            return;
        }
        // Record type 3 is forced on the in-memory object before it is shown, deleted, synced or
        // handed to the edit screen.
        record.setRecordType(3);
        mTitleBar.setTitle(record.getCashbookName());
        mTvPlatform.setText(record.getPlatformName());
        // Three icon cases: the preference off hides both icon views; the code "bigCategory" shows
        // the platform name as a text badge; any other non-empty code shows an image.
        if (UserPrefs.getInstance().isPlatformIconShow()) {
            // 设置图标
            if (!TextUtils.isEmpty(record.getImgCode())) {
                if ("bigCategory".equals(record.getImgCode())) {
                    mIvPlatform.setVisibility(View.GONE);
                    mTvPlatformIcon.setVisibility(View.VISIBLE);
                    mTvPlatformIcon.setText(record.getPlatformName());
                } else {
                    mIvPlatform.setVisibility(View.VISIBLE);
                    mTvPlatformIcon.setVisibility(View.GONE);
                    // The drawable is looked up by the lowercased code as its resource name, so
                    // "ABC" resolves to a drawable named "abc"; getIdentifier returns 0 when no
                    // drawable has that name.
                    mIvPlatform.setImageResource(getResources().getIdentifier(record.getImgCode().toLowerCase(), "drawable", getPackageName()));
                }
            } else {
                mIvPlatform.setVisibility(View.VISIBLE);
                mTvPlatformIcon.setVisibility(View.GONE);
                // An empty or null image code falls back to the bigcategory drawable.
                mIvPlatform.setImageResource(R.drawable.bigcategory);
            }
        } else {
            mIvPlatform.setVisibility(View.GONE);
            mTvPlatformIcon.setVisibility(View.GONE);
        }

        mTvDate.setText(TimeUtils.millis2String(record.getEventDate(), "yyyy-MM-dd HH:mm"));    // 发生日期
        mTvDateExpect.setText(TimeUtils.millis2String(record.getExpectedTime(), "yyyy-MM-dd HH:mm"));    // 预计到账日期
        mTvAmount.setText(MoneyFormatter.format(record.getAmount()));
        // Status 1 gets icon_whk and every other status gets icon_yhk; syncRecord repeats this
        // same mapping after a toggle.
        if (record.getStatus() == 1) {
            mIvStatus.setImageResource(R.drawable.icon_whk);
        } else {
            mIvStatus.setImageResource(R.drawable.icon_yhk);
        }

        // Withdraw type is boxed, so the null check comes before unboxing; when null, the type
        // text keeps whatever the layout set, and values other than 2 and 3 all share the third
        // label.
        if (record.getWithdrawType() != null) {
            if (record.getWithdrawType() == 2) {
                mTvType.setText("本金");
            } else if (record.getWithdrawType() == 3) {
                mTvType.setText("佣金");
            } else {
                mTvType.setText("本佣");
            }
        }

        // 资产
        if (TextUtils.isEmpty(record.getAssetAccountName())) {
            // The asset, account, remark and photo rows each hide when their value is empty, and
            // TextUtils.isEmpty counts null as empty.
            mLlAsset.setVisibility(View.GONE);
        } else {
            mLlAsset.setVisibility(View.VISIBLE);
            mTvAsset.setText(record.getAssetAccountName());
        }
        // 平台账号
        if (TextUtils.isEmpty(record.getPlatformAccountCode())) {
            mLlPlatformAccount.setVisibility(View.GONE);
        } else {
            mLlPlatformAccount.setVisibility(View.VISIBLE);
            mTvPlatformAccount.setText(record.getPlatformAccountCode());
        }
        // 备注
        if (TextUtils.isEmpty(record.getRemark())) {
            mLlRemark.setVisibility(View.GONE);
        } else {
            mLlRemark.setVisibility(View.VISIBLE);
            mTvRemark.setText(record.getRemark());
        }
        // 图片
        if (TextUtils.isEmpty(record.getImgUrls())) {
            mLlPhoto.setVisibility(View.GONE);
        } else {
            mLlPhoto.setVisibility(View.VISIBLE);
            // Old thumbnails are cleared first so a second call to refreshViews does not add them
            // again.
            mFlPhoto.removeAllViews();
            // imgUrls is a comma-separated list: "a,b" gives two thumbnails at positions 0 and 1,
            // and String.split drops trailing empty entries, so "a," gives one.
            final ArrayList<String> photoUrls = new ArrayList<>(Arrays.asList(record.getImgUrls().split(",")));

            for (int i = 0; i < photoUrls.size(); i++) {
                String photoUrl = photoUrls.get(i);
                ImageView photoView = new ImageView(KeepAccountTxEditActivity.this);

                // Each thumbnail is a 70dp square with 5dp margins on the left and right.
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(SizeUtils.dp2px(70), SizeUtils.dp2px(70));
                ViewGroup.MarginLayoutParams mParams = new ViewGroup.MarginLayoutParams(layoutParams);
                mParams.setMargins(SizeUtils.dp2px(5), 0, SizeUtils.dp2px(5), 0);
                photoView.setLayoutParams(mParams);
                ImageLoader.with(KeepAccountTxEditActivity.this).load(photoUrl).into(photoView);

                // A final copy of the index lets each listener open the viewer at its own photo
                // within the full list.
                final int position = i;
                photoView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(KeepAccountTxEditActivity.this, PhotoDetailActivity.class);
                        intent.putExtra("task_image_list", photoUrls);
                        intent.putExtra("task_current_page", position);
                        startActivity(intent);
                    }
                });
                if (photoView.getParent() != null) {
                    mFlPhoto.removeView(photoView);
                }
                mFlPhoto.addView(photoView);
            }
        }
    }

    /**
     * Only the confirm button leads to deleteRecord; cancel just dismisses.
     */
    private void showDeleteDialog() {
        new ConfirmDialog2.Builder(this)
                .setTitle("删除提示")
                .setMessage("是否删除此记录")
                .setConfirm("确认")
                .setCancel("取消")
                .setListener(new ConfirmDialog2.ConfirmListener() {
                    @Override
                    public void onConfirm(BaseDialog dialog) {
                        deleteRecord();
                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {

                    }
                })
                .show();
    }

    // 删除记录
    private void deleteRecord() {
        // The loading indicator is shown first, and every branch below hides it again before
        // returning or in its callback.
        showLoading();
        if (!NetworkUtils.isConnected() || !UserPrefs.getInstance().isLogin()) {
            record.setIsSync(0);
            // A logged-out user or a record with no server id is removed by its local table id;
            // otherwise deleteOrHideRecord runs with flag 3 on the record, whose isSync was set to
            // 0 just before.
            if (!UserPrefs.getInstance().isLogin() || record.getId() == null) {
                CashbookDatabase.deleteRecordByTableId(record.getTableId());
            } else {
                CashbookDatabase.deleteOrHideRecord(record, 3);
            }
            EventBus.getDefault().post(new RecordChangeEvent(record, TimeUtils.millis2String(record.getEventDate(), "yyyyMMdd"), record.getPlatformCode()));
            hideLoading();
            finish();
            return;
        }
        // The online path needs the server id that cancelRecord takes.
        if (record == null || record.getId() == null) {
            toast("当前页面出了点小问题，请重试！");
            hideLoading();
            finish();
            return;
        }
        WithdrawApi.cancelRecord(record.getId()).as(RxLifecycleUtils.bindUntilDestroy(this)).subscribe(new SingleApiObserver<String>() {
            @Override
            public void onSuccess(String s) {
                // After the server accepts, isSync 1 is set before the same local
                // deleteOrHideRecord call, then the event is posted and the screen closes.
                record.setIsSync(1);
                CashbookDatabase.deleteOrHideRecord(record, 3);
                EventBus.getDefault().post(new RecordChangeEvent(record, TimeUtils.millis2String(record.getEventDate(), "yyyyMMdd"), record.getPlatformCode()));
                hideLoading();
                finish();
            }

            @Override
            public void onFailure(String s) {
                // On failure the screen stays open and the record is left as it was, with only the
                // server message shown.
                hideLoading();
                toast(s);
            }
        });
    }

    // 更新记录
    private void syncRecord() {
        // Expects the caller to have already flipped the status; this method only persists the
        // record as it now stands.
        showLoading();
        record.setIsSelf(1);
        // 离线或未登录
        if (!NetworkUtils.isConnected() || !UserPrefs.getInstance().isLogin()) {
            // Logged in but offline: the current user id is attached and the record is saved with
            // CashbookDatabase.syncRecord; logged out: refreshRecordTableId is used instead; in
            // both cases the screen stays open.
            if (UserPrefs.getInstance().isLogin()) {
                record.setUserId(UserPrefs.getInstance().getUser().getId());
            }
            record.setIsSync(0);
            if (record.getStatus() == 1) {
                mIvStatus.setImageResource(R.drawable.icon_whk);
            } else {
                mIvStatus.setImageResource(R.drawable.icon_yhk);
            }
            if (UserPrefs.getInstance().isLogin()) {
                CashbookDatabase.syncRecord(record);
            } else {
                CashbookDatabase.refreshRecordTableId(record);
            }

            EventBus.getDefault().post(new RecordChangeEvent(record, TimeUtils.millis2String(record.getEventDate(), "yyyyMMdd"), record.getPlatformCode()));
            hideLoading();
            return;
        }
        if (record == null || record.getId() == null) {
            toast("当前页面出了点小问题，请重试！");
            hideLoading();
            finish();
            return;
        }
        // Online, the whole record is sent through updateRecord, and the local copy changes only
        // if the call succeeds.
        WithdrawApi.updateRecord(record).as(RxLifecycleUtils.bindUntilDestroy(this)).subscribe(new SingleApiObserver<MainNormalSectionItem>() {
            @Override
            public void onSuccess(MainNormalSectionItem t) {
                record.setIsSync(1);
                // The user id is taken from the logged-in user, which the online branch has
                // already required.
                record.setUserId(UserPrefs.getInstance().getUser().getId());
                if (record.getStatus() == 1) {
                    mIvStatus.setImageResource(R.drawable.icon_whk);
                } else {
                    mIvStatus.setImageResource(R.drawable.icon_yhk);
                }

                CashbookDatabase.syncRecord(record);
                EventBus.getDefault().post(new RecordChangeEvent(record, TimeUtils.millis2String(record.getEventDate(), "yyyyMMdd"), record.getPlatformCode()));
                hideLoading();
            }

            @Override
            public void onFailure(String s) {
                // The server kept the old status, so the in-memory flip is undone.
                if (record.getStatus() == 1) {
                    record.setStatus(2);
                } else {
                    record.setStatus(1);
                }
                hideLoading();
                toast(s);
            }
        });
    }


    /**
     * Long-press on the asset, remark or platform account text copies it, and the toast appears
     * only when copyText returns true.
     */
    @OnLongClick({R.id.tv_asset, R.id.tv_remark, R.id.tv_platform_account})
    public void OnLongClick(TextView view) {
        if (ClipboardHelper.copyText(view.getText().toString())) {
            toast("已复制到剪切板");
        }
    }

    /**
     * Result code the edit screen returns to mean the record changed; only that code makes this
     * screen finish.
     */
    public static final int RESULT_CHANGED = 100;
    @OnClick({R.id.tv_status_toggle, R.id.tv_brush_bottom_left, R.id.tv_brush_bottom_right})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.tv_brush_bottom_left:        // 删除
                // FastClickHelper drops rapid repeat taps for delete and the status toggle; the
                // edit button has no such check.
                if (FastClickHelper.isFastClick()) {
                    return;
                }
                showDeleteDialog();
                break;
            case R.id.tv_brush_bottom_right:      // 修改
                Intent intent = new Intent(KeepAccountTxEditActivity.this, KeepAccountTxActivity.class);
                // The same record object, with record type 3 already set, goes to the edit screen
                // as "data".
                intent.putExtra("data", record);
                startActivityForResult(intent, new BaseActivity.OnActivityCallback() {
                    @Override
                    public void onActivityResult(int resultCode, @Nullable Intent data) {
                        if (resultCode == RESULT_CHANGED) {
                            finish();
                        }
                    }
                });
                break;
            case R.id.tv_status_toggle:   // 切换到账状态
                if (FastClickHelper.isFastClick()) {
                    return;
                }
                // Status 1 becomes 2 and any other value becomes 1, so 2 goes to 1; syncRecord
                // then saves it, and its failure callback flips the status back.
                if (record.getStatus() == 1) {
                    record.setStatus(2);
                } else {
                    record.setStatus(1);
                }
                syncRecord();
                break;
        }
    }
}
