/*
 * Shows one cashbook record's details, picked by position from a list of ids passed in the intent,
 * and lets the user step backward and forward through that list, flip the principal-cleared,
 * commission-cleared and exception flags, delete the record or open it for editing. initData reads
 * the extras, sets the navigation buttons and calls loadRecord, which fetches the record from the
 * server when connected, logged in and opened with from equal to "network", and from the local
 * database otherwise; showRecord then fills the views from mRecord. The flag toggles change
 * mRecord in memory and call saveRecord, which persists on the same remote-or-local rule, posts a
 * RecordChangeEvent and reloads. Deleting follows the same rule but closes the screen afterwards.
 * Every action reads the shared fields mRecord, mIds, mPosition and mFrom, so a record must have
 * loaded before any toggle, edit or delete can act.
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
import com.hjq.demo.other.UserPrefs;
import com.hjq.demo.other.event.RecordChangeEvent;
import com.hjq.demo.ui.dialog.ConfirmDialog2;
import com.hjq.imageloader.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Arrays;

//详情页
public final class KeepAccountBrushEditNextActivity extends MyActivity {

    /**
     * Checked in the edit screen's result callback; when the callback reports this code, this
     * detail screen finishes.
     */
    public static final int REQUEST_CODE_EDIT = 100;

    @BindView(R.id.fl_photo)
    FlexboxLayout mFlPhoto;
    @BindView(R.id.iv_commission_status)
    ImageView mIvCommissionStatus;
    @BindView(R.id.iv_platform)
    CircleImageView mIvPlatform;
    @BindView(R.id.iv_principal_status)
    ImageView mIvPrincipalStatus;
    @BindView(R.id.ll_asset)
    LinearLayout mLlAsset;
    @BindView(R.id.ll_commission)
    LinearLayout mLlCommission;
    @BindView(R.id.ll_date)
    LinearLayout mLlDate;
    @BindView(R.id.ll_elec_order)
    LinearLayout mLlElecOrder;
    @BindView(R.id.ll_exception)
    LinearLayout mLlException;
    @BindView(R.id.ll_goods)
    LinearLayout mLlGoods;
    @BindView(R.id.ll_pay_method)
    LinearLayout mLlPayMethod;
    @BindView(R.id.ll_photo)
    LinearLayout mLlPhoto;
    @BindView(R.id.ll_platform)
    LinearLayout mLlPlatform;
    @BindView(R.id.ll_platform_account)
    LinearLayout mLlPlatformAccount;
    @BindView(R.id.ll_principal)
    LinearLayout mLlPrincipal;
    @BindView(R.id.ll_received)
    LinearLayout mLlReceived;
    @BindView(R.id.ll_remark)
    LinearLayout mLlRemark;
    @BindView(R.id.ll_shop)
    LinearLayout mLlShop;
    @BindView(R.id.ll_task_account)
    LinearLayout mLlTaskAccount;
    @BindView(R.id.ll_task_order)
    LinearLayout mLlTaskOrder;
    @BindView(R.id.ll_task_type)
    LinearLayout mLlTaskType;
    @BindView(R.id.title_bar)
    TitleBar mTitleBar;
    @BindView(R.id.tv_asset)
    TextView mTvAsset;
    @BindView(R.id.tv_commission_amount)
    TextView mTvCommissionAmount;
    @BindView(R.id.tv_commission_status_toggle)
    TextView mTvCommissionStatusToggle;
    @BindView(R.id.tv_date)
    TextView mTvDate;
    @BindView(R.id.tv_elec_order)
    TextView mTvElecOrder;
    @BindView(R.id.tv_exception)
    TextView mTvException;
    @BindView(R.id.tv_good_return)
    TextView mTvGoodReturn;
    @BindView(R.id.tv_goods)
    TextView mTvGoods;
    @BindView(R.id.tv_brush_bottom_next)
    TextView mTvNext;
    @BindView(R.id.tv_pay_method)
    TextView mTvPayMethod;
    @BindView(R.id.tv_platform)
    TextView mTvPlatform;
    @BindView(R.id.tv_platform_account)
    TextView mTvPlatformAccount;
    @BindView(R.id.tv_platform_icon)
    TextView mTvPlatformIcon;
    @BindView(R.id.tv_brush_bottom_preview)
    TextView mTvPreview;
    @BindView(R.id.tv_principal_amount)
    TextView mTvPrincipalAmount;
    @BindView(R.id.tv_principal_status_toggle)
    TextView mTvPrincipalStatusToggle;
    @BindView(R.id.tv_received)
    TextView mTvReceived;
    @BindView(R.id.tv_remark)
    TextView mTvRemark;
    @BindView(R.id.tv_shop)
    TextView mTvShop;
    @BindView(R.id.tv_task_account)
    TextView mTvTaskAccount;
    @BindView(R.id.tv_task_order)
    TextView mTvTaskOrder;
    @BindView(R.id.tv_task_type)
    TextView mTvTaskType;

    /**
     * The record on screen; it is null after a failed server fetch or a local lookup that found
     * nothing, and every action checks it before use.
     */
    private MainNormalSectionItem mRecord;
    /**
     * Only the exact string "network" matters: it permits the server path and means mIds hold
     * server ids; any other value means mIds hold local table ids.
     */
    private String mFrom;
    /**
     * Ids of all records the previous screen listed, in order; mPosition indexes into it.
     */
    private ArrayList<Long> mIds;
    /**
     * Index into mIds of the record being shown; the preview and next buttons step it by one.
     */
    private int mPosition;

    /**
     * Left empty because every view's content depends on the loaded record and is set in
     * showRecord.
     */
    @Override
    protected void initView() {

    }

    /**
     * The ids must be read before updateNavigationButtons, which uses mIds.size(), and before
     * loadRecord, which reads the id at mPosition.
     */
    @Override
    protected void initData() {
        // 获取传递的记录列表和位置
        mIds = (ArrayList<Long>) getIntent().getSerializableExtra("ids");
        // Defaults to the first record when the caller passes no position.
        mPosition = getIntent().getIntExtra("position", 0);
        mFrom = getIntent().getStringExtra("from");

        updateNavigationButtons();
        loadRecord();
    }

    /**
     * Enables the buttons from where mPosition sits in mIds. For example, with 3 ids, position 0
     * disables preview and enables next, position 1 enables both, and position 2 enables preview
     * and disables next; a single id disables both.
     */
    private void updateNavigationButtons() {
        // 根据当前位置设置上一条/下一条按钮是否可用
        if (mPosition == 0) {
            if (mIds.size() == 1) {
                mTvPreview.setEnabled(false);
                mTvNext.setEnabled(false);
            } else {
                mTvPreview.setEnabled(false);
                mTvNext.setEnabled(true);
            }
        } else if (mPosition == mIds.size() - 1) {
            mTvPreview.setEnabled(true);
            mTvNext.setEnabled(false);

        } else {
            mTvPreview.setEnabled(true);
            mTvNext.setEnabled(true);
        }
    }

    /**
     * Picks the record source. The remote branch needs all four conditions; if any one fails, the
     * record is read from the local database, so offline use still shows data.
     */
    private void loadRecord() {


        // 判断网络，如果有网络，拿到网络数据
        if (NetworkUtils.isConnected()
                && UserPrefs.getInstance().isLogin()
                && mIds.get(mPosition) != null
                && "network".equals(mFrom)) {
            // The current id is passed as both arguments of the service call.
            CashBookRecordService.getSectionItem(mIds.get(mPosition), mIds.get(mPosition))
                    .as(RxLifecycleUtils.bindUntilDestroy(this))
                    .subscribe(new SingleApiObserver() {
                        @Override
                        public void onSuccess(Object result) {
                            handleRecord((MainNormalSectionItem) result);
                        }


                        // A null item or a state of 0 is treated as a deleted record: the previous
                        // screen is told to refresh and this screen closes instead of showing
                        // stale data.
                        public void handleRecord(MainNormalSectionItem item) {
                            if (item != null && item.getState() != 0) {
                                mRecord = item;
                                // Server records are given record type 1 before display.
                                mRecord.setRecordType(1);
                                showRecord();
                            } else {
                                // 如果没有拿到数据，说明数据被删除了，那么就去通知上一个界面重新获取数据
                                EventBus.getDefault().post(new RecordChangeEvent());
                                toast("记录已被删除");
                                finish();
                            }
                        }

                        // A failed fetch clears the current record, so no action can edit a record
                        // the position no longer points to.
                        @Override
                        public void onFailure(String message) {
                            mRecord = null;
                            toast(message);
                        }
                    });
        } else {
            // 从本地数据库读取记录
            if ("network".equals(mFrom)) {
                // Network-origin records are looked up locally by server id when the remote path
                // is not available; other records are looked up by their table id.
                mRecord = CashbookDatabase.getRecord(null, mIds.get(mPosition), 1);
            } else {
                mRecord = CashbookDatabase.getRecordByTableId(mIds.get(mPosition));
            }
            // showRecord deals with a null result from either lookup by closing the screen.
            showRecord();
        }
    }

    /**
     * Fills every view from mRecord. A null record posts a refresh event, shows a toast and
     * finishes, so later lines can read mRecord freely.
     */
    private void showRecord() {
        if (mRecord == null) {
            EventBus.getDefault().post(new RecordChangeEvent());
            toast("当前数据有误，请重新进入");
            finish();
            return;
        }

        mTitleBar.setTitle(mRecord.getCashbookName());
        mTvPlatform.setText(mRecord.getPlatformName());

        // 设置图标
        if (UserPrefs.getInstance().isPlatformIconShow()) {
            // The icon has three cases: no image code shows the default drawable, the code
            // "bigCategory" shows the platform name as a text badge, and any other code is looked
            // up as a drawable by its lowercased name, so "ABC" resolves to the drawable named
            // "abc".
            if (!TextUtils.isEmpty(mRecord.getImgCode())) {
                if ("bigCategory".equals(mRecord.getImgCode())) {
                    mIvPlatform.setVisibility(View.GONE);
                    mTvPlatformIcon.setVisibility(View.VISIBLE);
                    mTvPlatformIcon.setText(mRecord.getPlatformName());
                } else {
                    mIvPlatform.setVisibility(View.VISIBLE);
                    mTvPlatformIcon.setVisibility(View.GONE);
                    mIvPlatform.setImageResource(getResources().getIdentifier(mRecord.getImgCode().toLowerCase(), "drawable", getPackageName()));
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

        // The event time is stored in milliseconds and shown to the minute in the year-month-day
        // hour:minute pattern.
        mTvDate.setText(TimeUtils.millis2String(mRecord.getEventDate(), "yyyy-MM-dd HH:mm"));
        mTvTaskType.setText(mRecord.getTaskTypeName());

        // Principal and commission rows are always shown, unlike the optional rows below.
        mLlPrincipal.setVisibility(View.VISIBLE);
        mTvPrincipalAmount.setText(MoneyFormatter.format(mRecord.getPrincipal()));

        // A flag of 0 selects icon_whk; any other value selects icon_yhk. The commission flag
        // below follows the same rule.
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

        // Payment method is nullable: null hides the row, 1 shows 商家返款, and any other value shows
        // 平台返款.
        if (mRecord.getPaymentMethod() != null) {
            mLlPayMethod.setVisibility(View.VISIBLE);
            if (mRecord.getPaymentMethod() == 1) {
                mTvPayMethod.setText("商家返款");
            } else {
                mTvPayMethod.setText("平台返款");
            }
        } else {
            mLlPayMethod.setVisibility(View.GONE);
        }

        // Same pattern as the payment method: null hides the row, 1 shows 是, and any other value
        // shows 否.
        if (mRecord.getReceived() != null) {
            mLlReceived.setVisibility(View.VISIBLE);
            if (mRecord.getReceived() == 1) {
                mTvReceived.setText("是");
            } else {
                mTvReceived.setText("否");
            }
        } else {
            mLlReceived.setVisibility(View.GONE);
        }

        // The exception flag 0 shows 正常 in black; any other value shows 异常 in the highlight
        // colour.
        if (mRecord.getIsDoubt() == 0) {
            mTvException.setText("正常");
            mTvException.setTextColor(getResources().getColor(R.color.textColorBlack));
        } else {
            mTvException.setText("异常");
            mTvException.setTextColor(getResources().getColor(R.color.color_FF6632));
        }

        // A null or 0 task class shows 否; any other value shows 是.
        if (mRecord.getTaskClass() == null || mRecord.getTaskClass() == 0) {
            mTvGoodReturn.setText("否");
        } else {
            mTvGoodReturn.setText("是");
        }

        // Each optional text field below hides its whole row when the value is null or empty, so
        // no empty label is left on screen.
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

        // Image URLs come as one comma-separated string; for example "a,b" gives two 70dp
        // thumbnails with 5dp left and right margins.
        if (TextUtils.isEmpty(mRecord.getImgUrls())) {
            mLlPhoto.setVisibility(View.GONE);
        } else {
            mLlPhoto.setVisibility(View.VISIBLE);
            // showRecord runs again after every save and every step through the list, so old
            // thumbnails must be cleared first or they would pile up.
            mFlPhoto.removeAllViews();

            // The list is built once and shared by every thumbnail's click handler, so each opens
            // the viewer with the full set.
            final ArrayList<String> imageUrls = new ArrayList<>(Arrays.asList(mRecord.getImgUrls().split(",")));
            for (int i = 0; i < imageUrls.size(); i++) {
                final String url = imageUrls.get(i);
                // The loop index is copied into a final local so the anonymous listener can
                // capture it as the page to open.
                final int position = i;

                ImageView imageView = new ImageView(this);
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(SizeUtils.dp2px(70.0F), SizeUtils.dp2px(70.0F));
                ViewGroup.MarginLayoutParams marginParams = new ViewGroup.MarginLayoutParams(params);
                marginParams.setMargins(SizeUtils.dp2px(5.0F), 0, SizeUtils.dp2px(5.0F), 0);
                imageView.setLayoutParams(marginParams);
                ImageLoader.with(this).load(url).into(imageView);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The photo viewer gets the whole URL list plus the tapped index, so it
                        // opens on the tapped image.
                        Intent intent = new Intent(KeepAccountBrushEditNextActivity.this, PhotoDetailActivity.class);
                        intent.putExtra("task_image_list", imageUrls);
                        intent.putExtra("task_current_page", position);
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
     * Only the confirm button reaches deleteRecord; cancel just closes the dialog.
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

    /**
     * The progress dialog is shown first, so each exit path below, early or async, calls
     * hideDialog.
     */
    private void deleteRecord() {
        showDialog();

        // 如果数据有误，直接finish
        if (mRecord == null) {
            toast("当前页面出了点小问题，请重试！");
            hideDialog();
            finish();
            return;
        }

        // Same remote condition as loadRecord, minus the id check, which is done next because the
        // server call needs mRecord's server id.
        if (NetworkUtils.isConnected() && UserPrefs.getInstance().isLogin() && "network".equals(mFrom)) {
            // 如果数据有误，直接finish
            if (mRecord.getId() == null) {
                toast("当前页面出了点小问题，请重试！");
                hideDialog();
                finish();
                return;
            }

            // On success the record is marked synced, removed or hidden locally, a change event
            // carrying the record, its day as yyyyMMdd and its platform code is posted, and the
            // screen closes.
            CashBookRecordService.exportSectionItem(mRecord.getId())
                    .as(RxLifecycleUtils.bindUntilDestroy(this))
                    .subscribe(new SingleApiObserver() {
                        @Override
                        public void onSuccess(Object result) {
                            handleDeleteResult((String) result);
                        }

                        public void handleDeleteResult(String json) {
                            // 设定已同步的标识
                            mRecord.setIsSync(1);

                            // 更新数据库
                            CashbookDatabase.deleteOrHideRecord(mRecord, 1);
                            // 更新页面
                            EventBus.getDefault().post(new RecordChangeEvent(mRecord, TimeUtils.millis2String(mRecord.getEventDate(), "yyyyMMdd"), mRecord.getPlatformCode()));

                            hideDialog();
                            finish();
                        }

                        @Override
                        public void onFailure(String message) {
                            // On failure the screen stays open with the record untouched, so the
                            // user can retry.
                            hideDialog();
                            toast(message);
                        }
                    });
        } else {
            // 设定未同步的标识
            mRecord.setIsSync(0);

            // 更新数据库
            if ("network".equals(mFrom)) {
                CashbookDatabase.deleteOrHideRecord(mRecord, 1);
            } else {
                CashbookDatabase.deleteRecordByTableId(mRecord.getTableId());
            }

            // The event carries the same day key and platform code as on the remote path, so
            // listeners refresh the same way either way.
            EventBus.getDefault().post(new RecordChangeEvent(mRecord, TimeUtils.millis2String(mRecord.getEventDate(), "yyyyMMdd"), mRecord.getPlatformCode()));

            hideDialog();
            finish();
        }

    }

    /**
     * Persists the flag a toggle in OnClick has just flipped on mRecord; the record is marked as
     * the user's own before either path runs.
     */
    private void saveRecord() {
        showDialog();
        mRecord.setIsSelf(1);

        if (NetworkUtils.isConnected() && UserPrefs.getInstance().isLogin() && "network".equals(mFrom)) {
            // Guards the remote call, which needs a server id; the screen closes rather than send
            // an unidentified record.
            if (mRecord == null || mRecord.getId() == null) {
                toast("当前页面出了点小问题，请重试！");
                hideDialog();
                finish();
                return;
            }
            // The whole record is sent, including the freshly flipped flag.
            CashBookRecordService.archiveSectionItem(mRecord)
                    .as(RxLifecycleUtils.bindUntilDestroy(this))
                    .subscribe(new SingleApiObserver() {
                        @Override
                        public void onSuccess(Object result) {
                            handleSaveResult((String) result);
                        }

                        public void handleSaveResult(String json) {
                            // 设定已同步的标识
                            mRecord.setIsSync(1);
                            // The record is stamped with the logged-in user's id before the local
                            // flags are written.
                            mRecord.setUserId(UserPrefs.getInstance().getUser().getId());

                            // 更新数据库
                            CashbookDatabase.updateRecordFlags(mRecord.getId(), mRecord.getIsClearCommission(), mRecord.getIsClearPrincipal(), mRecord.getIsDoubt(), mRecord.getIsSync());
                            // 更新页面
                            EventBus.getDefault().post(new RecordChangeEvent(mRecord, TimeUtils.millis2String(mRecord.getEventDate(), "yyyyMMdd"), mRecord.getPlatformCode()));

                            hideDialog();
                            // Reloading replaces the in-memory copy with fresh data, so the screen
                            // shows what was actually stored.
                            loadRecord();
                        }

                        @Override
                        public void onFailure(String message) {
                            hideDialog();
                            toast(message);
                            // A failed save also reloads, so a successful reload replaces the
                            // flipped in-memory flag with the stored value.
                            loadRecord();
                        }
                    });
        } else {
            // 设定用户和未同步的标识
            if (UserPrefs.getInstance().isLogin()) {
                mRecord.setUserId(UserPrefs.getInstance().getUser().getId());
            }

            mRecord.setIsSync(0);

            // 更新数据库
            if ("network".equals(mFrom)) {
                // Network-origin records are updated by server id; local ones by table id. Both
                // write the unsynced flag set above.
                CashbookDatabase.updateRecordFlags(mRecord.getId(), mRecord.getIsClearCommission(), mRecord.getIsClearPrincipal(), mRecord.getIsDoubt(), mRecord.getIsSync());
            } else {
                CashbookDatabase.updateRecordFlagsByTableId(mRecord.getTableId(), mRecord.getIsClearCommission(), mRecord.getIsClearPrincipal(), mRecord.getIsDoubt(), mRecord.getIsSync());
            }

            // 更新页面
            EventBus.getDefault().post(new RecordChangeEvent(mRecord, TimeUtils.millis2String(mRecord.getEventDate(), "yyyyMMdd"), mRecord.getPlatformCode()));

            hideDialog();
            // The reload reads back from the database, so the screen shows the persisted flags.
            loadRecord();
        }
    }

    /**
     * Routes every bottom and toggle button. Each toggle flips a 0/1 flag and saves; for example,
     * an exception flag of 0 becomes 1, and any non-zero value becomes 0.
     */
    @OnClick({R.id.tv_principal_status_toggle, R.id.tv_commission_status_toggle, R.id.tv_exception_toggle, R.id.tv_brush_bottom_left, R.id.tv_brush_bottom_right, R.id.tv_brush_bottom_preview, R.id.tv_brush_bottom_next})
    public void OnClick(View v) {
        switch (v.getId()) {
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

            case R.id.tv_commission_status_toggle:
                if (mRecord == null) {
                    toast("数据出错啦，请稍候重试");
                    return;
                }
                if (mRecord.getIsClearCommission() == 0) {
                    mRecord.setIsClearCommission(1);
                } else {
                    mRecord.setIsClearCommission(0);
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
                // Ignores rapid repeat taps so several delete dialogs do not stack up.
                if (FastClickHelper.isFastClick()) {
                    return;
                }
                showDeleteDialog();
                break;

            case R.id.tv_brush_bottom_preview:
                // The buttons are updated before loading so an end of the list is disabled at
                // once; for example, going from position 1 to 0 in a list of 3 disables preview.
                mPosition--;
                updateNavigationButtons();
                loadRecord();
                break;
            case R.id.tv_brush_bottom_next:
                mPosition++;
                updateNavigationButtons();
                loadRecord();

                break;
            case R.id.tv_brush_bottom_right:
                if (mRecord == null) {
                    toast("数据出错啦，请稍候重试");
                    return;
                }
                // The editor receives the current record under the "data" extra.
                Intent intent = new Intent(KeepAccountBrushEditNextActivity.this, KeepAccountBrushActivity.class);
                intent.putExtra("data",mRecord);
                startActivityForResult(intent, new BaseActivity.OnActivityCallback() {
                    @Override
                    public void onActivityResult(int requestCode, @Nullable Intent data) {
                        // Closes this screen when the editor reports the edit code, so the
                        // outdated details are not shown again.
                        if (requestCode == REQUEST_CODE_EDIT) {
                            finish();
                        }
                    }
                });
                break;
        }
    }

    /**
     * Copies the text of any long-pressed bound TextView; the toast appears only when the
     * clipboard helper reports success.
     */
    @OnLongClick({2131299542, 2131299412, 2131299465, 2131298975, 2131299547, 2131298871, 2131298662, 2131299441})
    public void OnLongClick(TextView view) {
        if (ClipboardHelper.copyText(view.getText().toString())) {
            toast("已复制到剪切板");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_keep_account_brush_edit_next;
    }


}
