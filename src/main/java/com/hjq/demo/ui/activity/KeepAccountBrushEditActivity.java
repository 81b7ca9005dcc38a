/*
 * Shows one bookkeeping record, passed in the launching intent under "data", and lets the user
 * flip its principal, commission and exception flags, delete it, or open it for editing.
 * loadRecord fetches a fresh copy from CashBookRecordService when the device is online, the user
 * is logged in and the record has a server id; otherwise it reads from CashbookDatabase. In both
 * cases showRecord then fills the rows. Each flag tap mutates mRecord, and saveRecord writes it to
 * the server or to the local database, posts a RecordChangeEvent and calls loadRecord again.
 * deleteRecord uses the same network-or-local split and closes the screen. mRecord is the one
 * piece of state that all of these paths read and replace, so the click handlers check it for null
 * first.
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
import com.hjq.demo.model.api.CashBookRecordService;
import com.hjq.demo.model.callback.SingleApiObserver;
import com.hjq.demo.model.lifecycle.RxLifecycleUtils;
import com.hjq.demo.other.event.RecordChangeEvent;
import com.hjq.demo.other.UserPrefs;
import com.hjq.demo.ui.dialog.ConfirmDialog2;
import com.hjq.imageloader.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Arrays;

public final class KeepAccountBrushEditActivity extends MyActivity {

    /**
     * Result code that KeepAccountBrushActivity can return; on receiving it, the callback in
     * OnClick also finishes this screen.
     */
    public static final int RESULT_CODE_FINISH = 100;

    @BindView(R.id.title_bar)
    TitleBar mTitleBar;
    @BindView(R.id.ll_date)
    LinearLayout mLlDate;
    @BindView(R.id.tv_date)
    TextView mTvDate;
    @BindView(R.id.iv_platform)
    CircleImageView mIvPlatform;
    @BindView(R.id.tv_platform)
    TextView mTvPlatform;
    @BindView(R.id.tv_task_type)
    TextView mTvTaskType;
    @BindView(R.id.ll_platform)
    LinearLayout mLlPlatform;
    @BindView(R.id.ll_task_type)
    LinearLayout mLlTaskType;
    @BindView(R.id.tv_principal_amount)
    TextView mTvPrincipalAmount;
    @BindView(R.id.tv_principal_status_toggle)
    TextView mTvPrincipalStatusToggle;
    @BindView(R.id.ll_principal)
    LinearLayout mLlPrincipal;
    @BindView(R.id.tv_commission_amount)
    TextView mTvCommissionAmount;
    @BindView(R.id.tv_commission_status_toggle)
    TextView mTvCommissionStatusToggle;
    @BindView(R.id.ll_commission)
    LinearLayout mLlCommission;
    @BindView(R.id.tv_exception)
    TextView mTvException;
    @BindView(R.id.tv_good_return)
    TextView mTvGoodReturn;
    @BindView(R.id.tv_pay_method)
    TextView mTvPayMethod;
    @BindView(R.id.tv_received)
    TextView mTvReceived;
    @BindView(R.id.tv_task_account)
    TextView mTvTaskAccount;
    @BindView(R.id.tv_platform_account)
    TextView mTvPlatformAccount;
    @BindView(R.id.tv_shop)
    TextView mTvShop;
    @BindView(R.id.tv_goods)
    TextView mTvGoods;
    @BindView(R.id.tv_task_order)
    TextView mTvTaskOrder;
    @BindView(R.id.tv_elec_order)
    TextView mTvElecOrder;
    @BindView(R.id.tv_asset)
    TextView mTvAsset;
    @BindView(R.id.tv_remark)
    TextView mTvRemark;
    @BindView(R.id.fl_photo)
    FlexboxLayout mFlPhoto;
    @BindView(R.id.ll_task_account)
    LinearLayout mLlTaskAccount;
    @BindView(R.id.ll_platform_account)
    LinearLayout mLlPlatformAccount;
    @BindView(R.id.ll_shop)
    LinearLayout mLlShop;
    @BindView(R.id.ll_goods)
    LinearLayout mLlGoods;
    @BindView(R.id.ll_task_order)
    LinearLayout mLlTaskOrder;
    @BindView(R.id.ll_elec_order)
    LinearLayout mLlElecOrder;
    @BindView(R.id.ll_asset)
    LinearLayout mLlAsset;
    @BindView(R.id.ll_remark)
    LinearLayout mLlRemark;
    @BindView(R.id.ll_photo)
    LinearLayout mLlPhoto;


    @BindView(R.id.tv_platform_icon)
    TextView mTvPlatformIcon;
    @BindView(R.id.iv_principal_status)
    ImageView mIvPrincipalStatus;
    @BindView(R.id.iv_commission_status)
    ImageView mIvCommissionStatus;
    @BindView(R.id.ll_pay_method)
    LinearLayout mLlPayMethod;
    @BindView(R.id.ll_received)
    LinearLayout mLlReceived;
    @BindView(R.id.ll_exception)
    LinearLayout mLlException;

    /**
     * Starts as the intent's parcel, whose id and tableId serve as lookup keys, and is then
     * replaced by the loaded copy. It can become null when the local lookup finds nothing, which
     * showRecord handles.
     */
    private MainNormalSectionItem mRecord;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_keep_account_brush_edit;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        // The parcel is used only for its keys here; a successful load swaps it for the stored
        // version before anything is displayed.
        mRecord = getIntent().getParcelableExtra("data");
        loadRecord();
    }

    /**
     * The network branch is asynchronous, so showRecord runs later in onSuccess; the local branch
     * runs showRecord immediately. The server id must be non-null for the network branch, so
     * records that exist only locally always take the local path.
     */
    private void loadRecord() {
        // 优先使用网络
        if (NetworkUtils.isConnected() && UserPrefs.getInstance().isLogin() && mRecord.getId() != null) {
            CashBookRecordService.getSectionItem(mRecord.getId(), mRecord.getId())
                    .as(RxLifecycleUtils.bindUntilDestroy(KeepAccountBrushEditActivity.this))
                    .subscribe(new SingleApiObserver<MainNormalSectionItem>() {
                        @Override
                        public void onSuccess(MainNormalSectionItem item) {
                            handleItem(item);
                        }

                        @Override
                        public void onFailure(String message) {

                        }

                        public void handleItem(MainNormalSectionItem item) {
                            // A null item or a state of 0 is treated as deleted on the server: a
                            // RecordChangeEvent is broadcast, a "record has been deleted" toast is
                            // shown and the screen closes without calling showRecord.
                            if(item == null || item.getState() == 0){
                                org.greenrobot.eventbus.EventBus.getDefault().post(new RecordChangeEvent());
                                toast("记录已被删除");
                                finish();
                            }else{
                                mRecord = item;
                                // Every server copy gets record type 1 before it is shown.
                                mRecord.setRecordType(1);
                                showRecord();
                            }
                        }
                    });
        } else {
            // Logged-in users look the record up by tableId plus server id; logged-out users look
            // it up by tableId only. A miss yields null, which showRecord turns into a toast and
            // finish.
            if (UserPrefs.getInstance().isLogin()) {
                mRecord = CashbookDatabase.getRecord(mRecord.getTableId(), mRecord.getId(), 1);
            } else {
                mRecord = CashbookDatabase.getRecordByTableId(mRecord.getTableId());
            }
            showRecord();
        }
    }

    private void showRecord() {
        // Reached when the local lookup returned nothing. The event is still posted so that
        // listeners can react before the screen closes.
        if (mRecord == null) {
            org.greenrobot.eventbus.EventBus.getDefault().post(new RecordChangeEvent());
            toast("当前数据有误，请重新进入");
            finish();
            return;
        }
        mTitleBar.setTitle(mRecord.getCashbookName());
        mTvPlatform.setText(mRecord.getPlatformName());

        // Icon rules: with the setting off, both icon views are hidden. An empty imgCode shows the
        // bigcategory drawable. "bigCategory" shows the platform name as text. Any other code is
        // lowercased and resolved as a drawable name at runtime, so a code of "ABC" loads the
        // drawable named "abc".
        if (UserPrefs.getInstance().isPlatformIconShow()) {
            if (!TextUtils.isEmpty(mRecord.getImgCode())) {
                if ("bigCategory".equals(mRecord.getImgCode())) {
                    mIvPlatform.setVisibility(View.GONE);
                    mTvPlatformIcon.setVisibility(View.VISIBLE);
                    mTvPlatformIcon.setText(mRecord.getPlatformName());
                } else {
                    mIvPlatform.setVisibility(View.VISIBLE);
                    mTvPlatformIcon.setVisibility(View.GONE);
                    mIvPlatform.setImageResource(getResources().getIdentifier(
                            mRecord.getImgCode().toLowerCase(), "drawable", getPackageName()));
                }
            } else {
                mIvPlatform.setVisibility(View.VISIBLE);
                mTvPlatformIcon.setVisibility(View.GONE);
                mIvPlatform.setImageResource(R.drawable.bigcategory);
            }
        } else {
            mIvPlatform.setVisibility(View.GONE);
            mTvPlatformIcon.setVisibility(View.GONE);
        }


        // The event time in milliseconds is formatted to minute precision with the pattern
        // yyyy-MM-dd HH:mm.
        mTvDate.setText(TimeUtils.millis2String(mRecord.getEventDate(), "yyyy-MM-dd HH:mm"));
        mTvTaskType.setText(mRecord.getTaskTypeName());

        mLlPrincipal.setVisibility(View.VISIBLE);
        mTvPrincipalAmount.setText(MoneyFormatter.format(mRecord.getPrincipal()));
        // Only 0 selects icon_whk; any other value, not just 1, selects icon_yhk. The commission
        // block below uses the same rule.
        if (mRecord.getIsClearPrincipal() == 0) {
            mIvPrincipalStatus.setImageResource(R.drawable.icon_whk);
        } else {
            mIvPrincipalStatus.setImageResource(R.drawable.icon_yhk);
        }

        mLlCommission.setVisibility(View.VISIBLE);
        mTvCommissionAmount.setText(MoneyFormatter.format(mRecord.getCommission()));
        if (mRecord.getIsClearCommission() == 0) {
            mIvCommissionStatus.setImageResource(R.drawable.icon_whk);
        } else {
            mIvCommissionStatus.setImageResource(R.drawable.icon_yhk);
        }

        // A null payment method hides the row. A value of 1 shows the merchant-refund text, and
        // any other non-null value shows the platform-refund text.
        if (mRecord.getPaymentMethod() != null) {
            if (mRecord.getPaymentMethod() == 1) {
                mTvPayMethod.setText("商家返款");
            } else {
                mTvPayMethod.setText("平台返款");
            }
        } else {
            mLlPayMethod.setVisibility(View.GONE);
        }

        // Same pattern as the payment method: null hides the row, 1 shows "yes", and any other
        // value shows "no".
        if (mRecord.getReceived() != null) {
            if (mRecord.getReceived() == 1) {
                mTvReceived.setText("是");
            } else {
                mTvReceived.setText("否");
            }
        } else {
            mLlReceived.setVisibility(View.GONE);
        }

        // isDoubt 0 is shown as "normal" in black; any other value is shown as "abnormal" in the
        // highlight colour.
        if (mRecord.getIsDoubt() == 0) {
            mTvException.setText("正常");
            mTvException.setTextColor(getResources().getColor(R.color.textColorBlack));
        } else {
            mTvException.setText("异常");
            mTvException.setTextColor(getResources().getColor(R.color.color_FF6632));
        }

        // A null taskClass counts the same as 0 and shows "no".
        if(mRecord.getTaskClass() == null || mRecord.getTaskClass() == 0){
            mTvGoodReturn.setText("否");
        }else{
            mTvGoodReturn.setText("是");
        }

        // Each optional text row below is hidden when its value is empty and is explicitly made
        // visible otherwise. Because showRecord runs again after every save, this re-shows a row
        // that an earlier call hid.
        if (TextUtils.isEmpty(mRecord.getTaskAccountCode())) {
            mLlTaskAccount.setVisibility(View.GONE);
        } else {
            mLlTaskAccount.setVisibility(View.VISIBLE);
            mTvTaskAccount.setText(mRecord.getTaskAccountCode());
        }

        if (TextUtils.isEmpty(mRecord.getPlatformAccountCode())) {
            mLlPlatformAccount.setVisibility(View.GONE);
        } else {
            mLlPlatformAccount.setVisibility(View.VISIBLE);
            mTvPlatformAccount.setText(mRecord.getPlatformAccountCode());
        }

        if (TextUtils.isEmpty(mRecord.getTaskShop())) {
            mLlShop.setVisibility(View.GONE);
        } else {
            mLlShop.setVisibility(View.VISIBLE);
            mTvShop.setText(mRecord.getTaskShop());
        }

        if (TextUtils.isEmpty(mRecord.getTaskName())) {
            mLlGoods.setVisibility(View.GONE);
        } else {
            mLlGoods.setVisibility(View.VISIBLE);
            mTvGoods.setText(mRecord.getTaskName());
        }

        if (TextUtils.isEmpty(mRecord.getTaskPlatformId())) {
            mLlTaskOrder.setVisibility(View.GONE);
        } else {
            mLlTaskOrder.setVisibility(View.VISIBLE);
            mTvTaskOrder.setText(mRecord.getTaskPlatformId());
        }

        if (TextUtils.isEmpty(mRecord.getTaskId())) {
            mLlElecOrder.setVisibility(View.GONE);
        } else {
            mLlElecOrder.setVisibility(View.VISIBLE);
            mTvElecOrder.setText(mRecord.getTaskId());
        }

        if (TextUtils.isEmpty(mRecord.getAssetAccountName())) {
            mLlAsset.setVisibility(View.GONE);
        } else {
            mLlAsset.setVisibility(View.VISIBLE);
            mTvAsset.setText(mRecord.getAssetAccountName());
        }

        if (TextUtils.isEmpty(mRecord.getRemark())) {
            mLlRemark.setVisibility(View.GONE);
        } else {
            mLlRemark.setVisibility(View.VISIBLE);
            mTvRemark.setText(mRecord.getRemark());
        }

        // imgUrls is a comma-separated list, so "a.jpg,b.jpg" yields two thumbnails.
        // removeAllViews runs first so that repeated showRecord calls do not stack duplicate
        // thumbnails.
        if (TextUtils.isEmpty(mRecord.getImgUrls())) {
            mLlPhoto.setVisibility(View.GONE);
        } else {
            mLlPhoto.setVisibility(View.VISIBLE);
            mFlPhoto.removeAllViews();
            ArrayList<String> imageUrls = new ArrayList<>(Arrays.asList(mRecord.getImgUrls().split(",")));
            for (int i = 0; i < imageUrls.size(); i++) {
                String url = imageUrls.get(i);
                ImageView imageView = new ImageView(this);
                // Each thumbnail is a 70dp square with 5dp margins on the left and right and none
                // above or below, converted to pixels for the current screen density.
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(SizeUtils.dp2px(70), SizeUtils.dp2px(70));
                ViewGroup.MarginLayoutParams marginLayoutParams = new ViewGroup.MarginLayoutParams(layoutParams);
                // 设置外边距的值为5dp
                marginLayoutParams.setMargins(SizeUtils.dp2px(5), 0, SizeUtils.dp2px(5), 0);
                imageView.setLayoutParams(marginLayoutParams);
                ImageLoader.with(this).load(url).into(imageView);
                // The loop index is copied into a final variable so the click listener can capture
                // it. Tapping the second thumbnail opens PhotoDetailActivity with the full URL
                // list and page 1.
                final int index = i;
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(KeepAccountBrushEditActivity.this,PhotoDetailActivity.class);
                        intent.putExtra("task_image_list", imageUrls);
                        intent.putExtra("task_current_page", index);
                        startActivity(intent);
                    }
                });
                if (imageView.getParent() != null) {
                    mFlPhoto.removeView(imageView);
                }
                mFlPhoto.addView(imageView);
            }
        }
    }

    /**
     * The three toggle buttons flip a flag and save at once. The left bottom button asks before
     * deleting, and the right bottom button opens the editor.
     */
    @OnClick({R.id.tv_commission_status_toggle, R.id.tv_principal_status_toggle, R.id.tv_exception_toggle, R.id.tv_brush_bottom_left, R.id.tv_brush_bottom_right})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.tv_commission_status_toggle:
                if (mRecord == null) {
                    toast("数据出错啦，请稍候重试");
                    return;
                }
                // Flips between 0 and 1: a value of 0 becomes 1, and any non-zero value becomes 0.
                // The new value is persisted and redisplayed only through saveRecord.
                if (mRecord.getIsClearCommission() == 0) {
                    mRecord.setIsClearCommission(1);
                } else {
                    mRecord.setIsClearCommission(0);
                }
                saveRecord();
                break;
            case R.id.tv_principal_status_toggle:

                if (mRecord == null) {
                    toast("数据出错啦，请稍候重试");
                    return;
                }
                if (mRecord.getIsClearPrincipal() == 0) {
                    mRecord.setIsClearPrincipal(1);
                } else {
                    mRecord.setIsClearPrincipal(0);
                }
                saveRecord();
                break;
            case R.id.tv_exception_toggle:
                if (mRecord == null) {
                    toast("数据出错啦，请稍候重试");
                    return;
                }
                if (mRecord.getIsDoubt() == 0) {
                    mRecord.setIsDoubt(1);
                } else {
                    mRecord.setIsDoubt(0);
                }
                saveRecord();
                break;
            case R.id.tv_brush_bottom_left:
                // A tap that FastClickHelper reports as too quick is ignored, so rapid taps do not
                // open several delete dialogs.
                if (FastClickHelper.isFastClick()) {
                    return;
                }
                showDeleteDialog();
                break;
            case R.id.tv_brush_bottom_right:
                if (mRecord == null) {
                    toast("数据出错啦，请稍候重试");
                    return;
                }
                // Passes the current record to the editor. Only RESULT_CODE_FINISH closes this
                // screen; any other result leaves it open without reloading.
                Intent intent = new Intent(this, KeepAccountBrushActivity.class);
                intent.putExtra("data", mRecord);
                startActivityForResult(intent, new BaseActivity.OnActivityCallback() {
                    @Override
                    public void onActivityResult(int resultCode, @Nullable Intent data) {
                        if (resultCode == RESULT_CODE_FINISH) {
                            finish();
                        }
                    }
                });
                break;
        }
    }

    /**
     * 长按复制文本
     */
    @OnLongClick({2131299542, 2131299412, 2131299465, 2131298975, 2131299547, 2131298871, 2131298662, 2131299441})
    public void OnLongClick(TextView textView) {
        // The text of the long-pressed view is copied, and the confirmation toast appears only
        // when ClipboardHelper.copy returns true.
        if (ClipboardHelper.copy(textView.getText().toString())) {
            toast("已复制到剪切板");
        }
    }

    /**
     * Only the confirm button leads to deleteRecord; cancelling just dismisses the dialog and
     * leaves the record untouched.
     */
    private void showDeleteDialog() {
        new ConfirmDialog2.Builder(this)
                .setTitle("删除提示")
                .setMessage("是否删除此记录")
                .setConfirm("确认")
                .setCancel("取消")
                .setListener(new ConfirmDialog2.ConfirmListener() {
                    @Override
                    public void onConfirm(BaseDialog baseDialog) {
                        deleteRecord();
                    }

                    @Override
                    public void onCancel(BaseDialog baseDialog) {

                    }
                }).show();
    }

    /**
     * 删除记录
     */
    private void deleteRecord() {
        // The loading indicator is shown before the null check, so every exit path below,
        // including the early return, calls hideLoading.
        showLoading();
        if (null == mRecord) {
            toast("当前页面出了点小问题，请重试！");
            hideLoading();
            finish();
            return;
        }
        // 优先使用网络
        if (NetworkUtils.isConnected() && UserPrefs.getInstance().isLogin() && mRecord.getId() != null) {
            CashBookRecordService.exportSectionItem(mRecord.getId())
                    .as(RxLifecycleUtils.bindUntilDestroy(KeepAccountBrushEditActivity.this))
                    .subscribe(new SingleApiObserver<String>() {
                        @Override
                        public void onSuccess(String s) {
                            handleResult(s);
                        }

                        @Override
                        public void onFailure(String message) {
                            hideLoading();
                            toast(message);
                        }

                        public void handleResult(String s) {
                            // isSync 1 records that the server already has this change before the
                            // local row is passed to deleteOrHideRecord.
                            mRecord.setIsSync(1);
                            CashbookDatabase.deleteOrHideRecord(mRecord, 1);
                            // The event carries the record, its day key in yyyyMMdd form and its
                            // platform code, so listeners can locate the affected day and
                            // platform.
                            org.greenrobot.eventbus.EventBus.getDefault().post(new RecordChangeEvent(
                                    mRecord, TimeUtils.millis2String(mRecord.getEventDate(), "yyyyMMdd"), mRecord.getPlatformCode()));
                            hideLoading();
                            finish();
                        }
                    });
        } else {
            // Offline or logged-out delete: isSync 0 marks the change as not yet on the server. A
            // logged-in record with a server id goes through deleteOrHideRecord, and any other
            // record is removed by its local tableId.
            mRecord.setIsSync(0);
            if (UserPrefs.getInstance().isLogin() && mRecord.getId() != null) {
                CashbookDatabase.deleteOrHideRecord(mRecord, 1);
            } else {
                CashbookDatabase.deleteRecordByTableId(mRecord.getTableId());
            }
            org.greenrobot.eventbus.EventBus.getDefault().post(new RecordChangeEvent(
                    mRecord, TimeUtils.millis2String(mRecord.getEventDate(), "yyyyMMdd"), mRecord.getPlatformCode()));
            hideLoading();
            finish();
        }
    }

    /**
     * 保存记录
     */
    private void saveRecord() {
        showLoading();
        // Every save sets isSelf to 1 on the in-memory record before it is sent or stored.
        mRecord.setIsSelf(1);
        if (null == mRecord) {
            toast("当前页面出了点小问题，请重试！");
            hideLoading();
            finish();
            return;
        }
        // 优先使用网络
        if (NetworkUtils.isConnected() && UserPrefs.getInstance().isLogin() && mRecord.getId() != null) {
            // The whole record is uploaded, but on success only the three flags and the sync state
            // are written to the local row, looked up by server id. loadRecord then refetches and
            // redraws. On failure only the message is shown: nothing is written locally and no
            // reload runs.
            CashBookRecordService.archiveSectionItem(mRecord)
                    .as(RxLifecycleUtils.bindUntilDestroy(KeepAccountBrushEditActivity.this))
                    .subscribe(new SingleApiObserver<String>() {
                        @Override
                        public void onSuccess(String s) {
                            handleResult(s);
                        }

                        @Override
                        public void onFailure(String message) {
                            hideLoading();
                            toast(message);
                        }

                        public void handleResult(String s) {
                            mRecord.setIsSync(1);
                            // The logged-in user's id is stamped on the record after a successful
                            // upload.
                            mRecord.setUserId(UserPrefs.getInstance().getUser().getId());
                            CashbookDatabase.updateRecordFlags(mRecord.getId(),mRecord.getIsClearCommission(),
                                    mRecord.getIsClearPrincipal(),mRecord.getIsDoubt(),mRecord.getIsSync());
                            org.greenrobot.eventbus.EventBus.getDefault().post(new RecordChangeEvent(
                                    mRecord, TimeUtils.millis2String(mRecord.getEventDate(), "yyyyMMdd"), mRecord.getPlatformCode()));
                            hideLoading();
                            loadRecord();
                        }
                    });
        } else {
            // Offline path: the user id is stamped only when a user is logged in. The update is
            // keyed by server id when the user is logged in and the record has one, and by tableId
            // otherwise. The closing loadRecord then reads the updated row back and redraws the
            // screen.
            if (UserPrefs.getInstance().isLogin()) {
                mRecord.setUserId(UserPrefs.getInstance().getUser().getId());
            }
            mRecord.setIsSync(0);
            if (UserPrefs.getInstance().isLogin() && mRecord.getId() != null) {
                CashbookDatabase.updateRecordFlags(mRecord.getId(), mRecord.getIsClearCommission(),
                        mRecord.getIsClearPrincipal(), mRecord.getIsDoubt(), mRecord.getIsSync());
            } else {
                CashbookDatabase.updateRecordFlagsByTableId(mRecord.getTableId(), mRecord.getIsClearCommission(),
                        mRecord.getIsClearPrincipal(), mRecord.getIsDoubt(), mRecord.getIsSync());
            }
            org.greenrobot.eventbus.EventBus.getDefault().post(new RecordChangeEvent(
                    mRecord, TimeUtils.millis2String(mRecord.getEventDate(), "yyyyMMdd"), mRecord.getPlatformCode()));
            hideLoading();
            loadRecord();
        }
    }

}
