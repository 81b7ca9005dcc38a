/*
 * Drives a form for entering or editing one withdrawal record: amount, withdraw type, status,
 * asset account, platform and platform account, transaction and expected dates, remark and up to
 * four photos. initData reads the intent extras "data", "isVoice" and "category"; loadData then
 * either fills defaults for a new record or copies an existing record into the fields and views.
 * Every child screen is started with request code 0, so onActivityResult tells the results apart
 * only by result code, while the two date pickers use callbacks instead. saveRecord validates the
 * form and copies it into recordItem. Online and logged in, it creates or updates the record
 * through WithdrawApi and mirrors the server copy into CashbookDatabase; otherwise it writes
 * locally with isSync 0. Either way it posts a RecordChangeEvent.
 */
package com.hjq.demo.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.gyf.immersionbar.OnKeyboardListener;
import com.hjq.bar.TitleBar;
import com.hjq.base.BaseActivity;
import com.hjq.base.BaseDialog;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.entity.AccountBookItem;
import com.hjq.demo.entity.AssertAccountItem;
import com.hjq.demo.entity.AssetAccountLastItem;
import com.hjq.demo.entity.CategoryItem;
import com.hjq.demo.entity.MainNormalSectionItem;
import com.hjq.demo.entity.PlatformAccountItem;
import com.hjq.demo.enums.AccountTypeEnum;
import com.hjq.demo.enums.CashBookTypeEnum;
import com.hjq.demo.helper.CashbookDatabase;
import com.hjq.demo.helper.DateHelper;
import com.hjq.demo.helper.DecimalUtils;
import com.hjq.demo.helper.FastClickHelper;
import com.hjq.demo.model.api.AssetApi;
import com.hjq.demo.model.api.WithdrawApi;
import com.hjq.demo.model.callback.SingleApiObserver;
import com.hjq.demo.model.lifecycle.RxLifecycleUtils;
import com.hjq.demo.other.AppConstants;
import com.hjq.demo.other.UserPrefs;
import com.hjq.demo.other.event.RecordChangeEvent;
import com.hjq.demo.other.upload.UploadCallback;
import com.hjq.demo.other.upload.UploadHelper;
import com.hjq.demo.ui.dialog.ListDialog;
import com.hjq.demo.ui.dialog.LoadingDialog;
import com.hjq.demo.widget.popwindow.KeyBoardPopWindow;
import com.hjq.permissions.XXPermissions;
import com.hjq.umeng.UmengAnalytics;

import de.hdodenhof.circleimageview.CircleImageView;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import razerdp.basepopup.BasePopupWindow;

/**
 * 提现记录页
 */
public final class KeepAccountTxActivity extends MyActivity {

    @BindView(R.id.title_bar)
    TitleBar mTitleBar;

    @BindView(R.id.iv_keep_account_brush_platform_icon)
    CircleImageView mIvIcon;
    @BindView(R.id.tv_keep_account_brush_platform_icon)
    TextView mTvIcon;
    @BindView(R.id.tv_keep_account_brush_platform_name)
    TextView mTvName;
    @BindView(R.id.rv_platform)
    RecyclerView mRv;

    @BindView(R.id.tv_tx_amount)
    TextView mTvAmount;
    @BindView(R.id.tv_tx_asset_name)
    TextView mTvAsset;
    @BindView(R.id.tv_tx_platform_account)
    TextView mTvPlatformAccount;

    @BindView(R.id.rb_tx_type_all)
    RadioButton mRbTypeAll;
    @BindView(R.id.rb_tx_type_principal)
    RadioButton mRbTypePrincipal;
    @BindView(R.id.rb_tx_type_commission)
    RadioButton mRbTypeCommission;
    @BindView(R.id.rg_tx_type)
    RadioGroup mRgTxType;

    @BindView(R.id.rb_tx_status_no)
    RadioButton mRbStatusNo;
    @BindView(R.id.rb_tx_status_yes)
    RadioButton mRbStatusYes;
    @BindView(R.id.rg_tx_status)
    RadioGroup mRgTxStatus;

    @BindView(R.id.tv_brush_date)
    TextView mTvDate;
    @BindView(R.id.tv_brush_date_expect)
    TextView mTvDateExpect;

    @BindView(R.id.cl_brush_photos)
    ConstraintLayout mClPhoto;
    @BindView(R.id.tv_brush_photos_count)
    TextView mTvPhotosCount;

    @BindView(R.id.et_brush_ps)
    EditText mEtPs;
    @BindView(R.id.ll_brush_ps)
    LinearLayout mLlPs;

    @BindView(R.id.ll_bottom)
    LinearLayout mLlBottom;
    @BindView(R.id.tv_brush_bottom_left)
    TextView mTvBottomLeft;
    @BindView(R.id.tv_brush_bottom_right)
    TextView mTvBottomRight;

    /**
     * Read from the "isVoice" extra. When true, a passed-in record is still saved through
     * createRecord, and its asset account is reloaded the same way a new record's is.
     */
    private boolean isVoice;
    /**
     * Temp file that receives the camera output. launchCamera sets it, and the no-data branch of
     * onActivityResult uploads or deletes it and then resets it to null.
     */
    private File photoFile;
    /**
     * Built lazily by showAmountKeyboard. Touching the remark field dismisses it and sets it to
     * null so the next call builds a new one; onDestroy releases it.
     */
    private KeyBoardPopWindow keyBoardPopWindow;
    private Drawable popupBackground;

    /**
     * Original event date text of an edited record, sent with the update RecordChangeEvent
     * alongside the new record.
     */
    private String eventDateText;
    /**
     * Asset account id the edited record had when loaded. It is kept apart from assetAccountId,
     * which the user may change, and is sent with the update event.
     */
    private Integer assetId;
    /**
     * Set by resetForm after a save-and-continue, so a later back press still reports result 8888
     * to the caller.
     */
    private boolean hasSaved;
    /**
     * True when the intent carried a record; this selects the edit paths in OnClick, saveRecord
     * and the state callbacks.
     */
    private boolean hasRecord;
    /**
     * Cashbook the record is saved under. initDateViews loads it from UserPrefs, and for non-voice
     * edits fillFromRecord overwrites its id, name and type.
     */
    private AccountBookItem accountBook;

    /**
     * Record being edited, and also the object saveRecord fills before saving. resetForm and a
     * failed create set it to null so the next save starts a fresh one.
     */
    private MainNormalSectionItem recordItem;

    /**
     * Selected platform. saveRecord refuses to save while it is null, and its code keys the
     * last-asset lookup and the platform account screen.
     */
    private CategoryItem category;

    /**
     * 1 = all, 2 = principal, 3 = commission, following the radio mapping in onTxTypeChecked; the
     * default is 2.
     */
    private int withdrawType = 2;
    /**
     * 1 = not yet withdrawn (rb_tx_status_no), 2 = withdrawn (rb_tx_status_yes); the default is 1.
     */
    private int txStatus = 1;
    /**
     * Null means no account chosen. When the user is logged in, saveRecord falls back to the
     * current cashbook's default account.
     */
    private Integer assetAccountId;
    private String assetAccountName;
    /**
     * Null when none is chosen, when the user clears it, or when the platform changes to a
     * different code.
     */
    private PlatformAccountItem platformAccount;

    private Long txDate = System.currentTimeMillis();
    /**
     * Defaults to one day after now: 1000 * 60 * 60 * 24L = 86,400,000 ms. The L suffix makes the
     * product a long.
     */
    private Long expectedDate = System.currentTimeMillis() + 1000 * 60 * 60 * 24L;

    /**
     * The album picker is offered at most maxPhotoCount minus the photos already held. It is only
     * reachable while photoUrls is empty, so it receives 4 there.
     */
    private int maxPhotoCount = 4;
    /**
     * Remote URLs of uploaded photos. Their count shows on mTvPhotosCount, and saveRecord joins
     * them into the record's imgUrls.
     */
    private ArrayList<String> photoUrls = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_keep_account_tx;
    }

    @Override
    protected void initData() {
        // Hides the bottom save bar while the soft keyboard is up and shows it again when the
        // keyboard closes.
        getStatusBarConfig().keyboardEnable(true)
                .setOnKeyboardListener(new OnKeyboardListener() {
                    @Override
                    public void onKeyboardChange(boolean isPopup, int keyboardHeight) {
                        if (isPopup) {
                            mLlBottom.setVisibility(View.GONE);
                        } else {
                            mLlBottom.setVisibility(View.VISIBLE);
                        }
                    }
                }).init();

        // A null "data" extra means a new record.
        recordItem = getIntent().getParcelableExtra("data");
        isVoice = getIntent().getBooleanExtra("isVoice", false);
        hasRecord = recordItem != null;
        initCategory();
        // Bound before loadData runs, so the setChecked calls in fillFromRecord also go through
        // these listeners and write the same codes back.
        bindRadioListeners();

        // Touching the remark closes the amount keypad, then opens the soft keyboard after 300 ms.
        // Returning false lets the EditText still take focus and place the cursor. The delayed
        // runnable checks the view again in case it is gone by then.
        mEtPs.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (keyBoardPopWindow != null) {
                    keyBoardPopWindow.dismiss();
                    keyBoardPopWindow = null;
                }
                postDelayed(() -> {
                    if (mEtPs != null) {
                        KeyboardUtils.showSoftInput(mEtPs);
                    }
                }, 300);
                return false;
            }
        });
    }

    @Override
    protected void loadData() {
        // Must run first: initDateViews assigns accountBook, which loadDefaultAssetAccount and
        // fillFromRecord both dereference.
        initDateViews();
        // 初始化数据
        if (!hasRecord) {
            loadDefaultAssetAccount();
            showAmountKeyboard();
            clearBottomLeftText();
        } else {
            fillFromRecord();
        }
    }

    /**
     * Needs accountBook and category already set, since both are dereferenced here. With "remember
     * last asset" on, it asks the server for the last account used for this cashbook and platform
     * code, falling back to the cashbook default on failure. With it off, it uses the default
     * directly. A null default name becomes "".
     */
    private void loadDefaultAssetAccount() {
        if (UserPrefs.getInstance().isRememberLastAsset()) {
            // The subscription is bound to the activity's destroy, and the callbacks still
            // null-check mTvAsset before writing it.
            AssetApi.getAssetAccountLast(accountBook.getId(), category.getCode(), "")
                    .as(RxLifecycleUtils.bindUntilDestroy(KeepAccountTxActivity.this))
                    .subscribe(new SingleApiObserver() {
                        @Override
                        public void onSuccess(Object data) {
                            AssetAccountLastItem accountLastItem = (AssetAccountLastItem) data;
                            assetAccountId = accountLastItem.getAssetAccountId();
                            assetAccountName = accountLastItem.getName();
                            if (mTvAsset != null) {
                                mTvAsset.setText(assetAccountName);
                            }
                        }

                        @Override
                        public void onFailure(String message) {
                            assetAccountId = accountBook.getDefaultAssetAccount();
                            assetAccountName = accountBook.getDefaultAssetAccountName() == null ? "" : accountBook.getDefaultAssetAccountName();
                            if (mTvAsset != null) {
                                mTvAsset.setText(assetAccountName);
                            }
                        }
                    });
        } else {
            assetAccountId = accountBook.getDefaultAssetAccount();
            assetAccountName = accountBook.getDefaultAssetAccountName() == null ? "" : accountBook.getDefaultAssetAccountName();
            if (mTvAsset != null) {
                mTvAsset.setText(assetAccountName);
            }
        }
    }

    private void bindRadioListeners() {
        mRgTxType.setOnCheckedChangeListener((group, checkedId) -> onTxTypeChecked(group, checkedId));
        mRgTxStatus.setOnCheckedChangeListener((group, checkedId) -> onTxStatusChecked(group, checkedId));
    }

    /**
     * Any id other than the three buttons leaves withdrawType unchanged.
     */
    private void onTxTypeChecked(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rb_tx_type_all:
                withdrawType = 1;
                break;
            case R.id.rb_tx_type_principal:
                withdrawType = 2;
                break;
            case R.id.rb_tx_type_commission:
                withdrawType = 3;
                break;
        }
    }

    private void onTxStatusChecked(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rb_tx_status_no:
                txStatus = 1;
                break;
            case R.id.rb_tx_status_yes:
                txStatus = 2;
                break;
        }
    }

    /**
     * Without a "category" extra, the platform name and icon stay empty until the platform picker
     * returns one.
     */
    private void initCategory() {
        category = getIntent().getParcelableExtra("category");
        if (category != null) {
            mTvName.setText(category.getName());
            showCategoryIcon(category.getImgCode());
        }
    }

    /**
     * Four outcomes. With the icon preference off, both views are hidden. An empty imgCode shows
     * the default bigcategory image. "bigCategory" shows the category name as text. Any other code
     * is looked up as a drawable named by the lowercased code, for example "Abc" to drawable
     * "abc"; getIdentifier returns 0 when no such drawable exists.
     */
    private void showCategoryIcon(String imgCode) {
        boolean isPlatformIconShow = UserPrefs.getInstance().isPlatformIconShow();
        if (isPlatformIconShow) {
            if (!TextUtils.isEmpty(imgCode)) {
                if ("bigCategory".equals(imgCode)) {
                    mIvIcon.setVisibility(View.GONE);
                    mTvIcon.setVisibility(View.VISIBLE);
                    // Reads the category field rather than the parameter, so callers assign
                    // category before calling this, as fillFromRecord does.
                    mTvIcon.setText(category.getName());
                } else {
                    mIvIcon.setVisibility(View.VISIBLE);
                    mTvIcon.setVisibility(View.GONE);
                    mIvIcon.setImageResource(getResources().getIdentifier(imgCode.toLowerCase(), "drawable", getPackageName()));
                }
            } else {
                mIvIcon.setVisibility(View.VISIBLE);
                mTvIcon.setVisibility(View.GONE);
                mIvIcon.setImageResource(R.drawable.bigcategory);
            }
        } else {
            mIvIcon.setVisibility(View.GONE);
            mTvIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Besides formatting both dates, this loads the current cashbook into accountBook and uses its
     * name as the title.
     */
    private void initDateViews() {
        mTvDate.setText(TimeUtils.millis2String(txDate, "yyyy-MM-dd HH:mm"));
        mTvDateExpect.setText(TimeUtils.millis2String(expectedDate, "yyyy-MM-dd HH:mm"));
        accountBook = UserPrefs.getInstance().getCurrentCashbook();
        mTitleBar.setTitle(UserPrefs.getInstance().getCurrentCashbook().getName());
    }

    private void clearBottomLeftText() {
        mTvBottomLeft.setText("");
    }

    private void fillFromRecord() {
        // The second argument is the pattern used here, unlike the "yyyy-MM-dd HH:mm" used for the
        // date views.
        eventDateText = TimeUtils.millis2String(recordItem.getEventDate(), "");
        if (isVoice) {
            accountBook = UserPrefs.getInstance().getCurrentCashbook();
        } else {
            // This modifies the accountBook object obtained in initDateViews in place, making it
            // describe the record's cashbook.
            mTitleBar.setTitle(recordItem.getCashbookName());
            accountBook.setId(recordItem.getCashbookId());
            accountBook.setName(recordItem.getCashbookName());
            accountBook.setTypeCode(CashBookTypeEnum.TYPE_ACCOUNT_BOOK_BRUSH.getCode());
            accountBook.setTypeId(CashBookTypeEnum.TYPE_ACCOUNT_BOOK_BRUSH.getId());
        }

        // Rebuilds the platform from the record's own fields, so showCategoryIcon below reads a
        // category that is already set.
        category = new CategoryItem();
        category.setCode(recordItem.getPlatformCode());
        category.setName(recordItem.getPlatformName());
        category.setImgCode(recordItem.getImgCode());
        mTvName.setText(recordItem.getPlatformName());
        showCategoryIcon(recordItem.getImgCode());

        // A missing amount is shown as "0" after passing through DecimalUtils.round with scale 2.
        mTvAmount.setText(DecimalUtils.round(recordItem.getAmount() == null ? "0" : recordItem.getAmount(), 2));

        // Missing values fall back to the same defaults as the fields, 2 and 1.
        withdrawType = recordItem.getWithdrawType() == null ? 2 : recordItem.getWithdrawType();
        txStatus = recordItem.getStatus() == null ? 1 : recordItem.getStatus();
        // Voice records get their asset account like new ones. Other edits keep the record's
        // account and remember it in assetId for the update event.
        if (isVoice) {
            loadDefaultAssetAccount();
        } else {
            assetAccountId = recordItem.getAssetAccountId();
            assetAccountName = recordItem.getAssetAccountName();
            assetId = recordItem.getAssetAccountId();
        }

        platformAccount = new PlatformAccountItem();
        platformAccount.setId(recordItem.getPlatformAccountId());
        platformAccount.setAccount(recordItem.getPlatformAccountCode());

        txDate = recordItem.getEventDate();
        // A record without an expected time keeps the default of one day after now.
        expectedDate = recordItem.getExpectedTime() == null ? expectedDate : recordItem.getExpectedTime();

        // A withdrawType outside 1 to 3 leaves every type radio untouched.
        if (withdrawType == 1) {
            mRbTypeAll.setChecked(true);
        } else if (withdrawType == 2) {
            mRbTypePrincipal.setChecked(true);
        } else if (withdrawType == 3) {
            mRbTypeCommission.setChecked(true);
        }

        if (txStatus == 2) {
            mRbStatusYes.setChecked(true);
        } else {
            mRbStatusNo.setChecked(true);
        }

        if (mTvAsset != null) {
            mTvAsset.setText(assetAccountName);
        }

        if (mTvPlatformAccount != null) {
            mTvPlatformAccount.setText(platformAccount.getAccount());
        }

        if (mEtPs != null) {
            if (!TextUtils.isEmpty(recordItem.getRemark())) {
                mEtPs.setText(recordItem.getRemark());
            }
        }
        // imgUrls is a comma-separated list; for example "u1,u2" adds two entries.
        if (!TextUtils.isEmpty(recordItem.getImgUrls())) {
            String[] split = recordItem.getImgUrls().split(",");
            photoUrls.addAll(Arrays.asList(split));
            refreshPhotoCount();
        }

        mTvDate.setText(TimeUtils.millis2String(txDate, "yyyy-MM-dd HH:mm"));
        mTvDateExpect.setText(TimeUtils.millis2String(expectedDate, "yyyy-MM-dd HH:mm"));
        // For plain edits the left button is hidden, because its handler only saves when there is
        // no record or the record is a voice one.
        if (!isVoice) {
            mTvBottomLeft.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.tv_tx_amount, R.id.cl_brush_photos,
            R.id.ll_brush_platform,
            R.id.ll_tx_asset, R.id.ll_tx_platform_account,
            R.id.ll_brush_date, R.id.ll_brush_date_expect,
            R.id.tv_brush_bottom_left,
            R.id.tv_brush_bottom_right})
    public void OnClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.tv_tx_amount:
                KeyboardUtils.hideSoftInput(view);
                showAmountKeyboard();
                break;
            case R.id.cl_brush_photos:
                // With no photos yet it asks for a photo source. Otherwise it opens the gallery
                // with the current list, which onActivityResult handles under result code 10002.
                if (photoUrls.size() == 0) {
                    showPhotoSourceDialog();
                } else {
                    intent = new Intent(KeepAccountTxActivity.this, PhotoGalleryActivity.class);
                    intent.putExtra("photo_list_key", photoUrls);
                    startActivityForResult(intent, 0);
                }
                break;
            case R.id.ll_brush_platform:
            case R.id.ll_brush_platform_empty:
                // Falls back to the current cashbook so accountBook is never null at this point.
                if (accountBook == null) {
                    accountBook = UserPrefs.getInstance().getCurrentCashbook();
                }
                intent = new Intent(KeepAccountTxActivity.this, PlatformListActivity.class);
                intent.putExtra("isAdd", false);
                intent.putExtra("recordType", 3);
                startActivityForResult(intent, 0);
                break;
            case R.id.ll_tx_asset:
                // When not logged in, the login screen opens instead of the asset list.
                startActivityForResult(UserPrefs.getInstance().isLogin() ?
                                new Intent(KeepAccountTxActivity.this, AssertListActivity.class) :
                                new Intent(KeepAccountTxActivity.this, LoginActivity.class),
                        0);
                break;
            case R.id.ll_tx_platform_account:
                if (UserPrefs.getInstance().isLogin()) {
                    // A platform must be chosen first: its name and code, plus the current
                    // platform account, go to the account screen.
                    if (category == null) {
                        toast("请选择一个平台");
                        return;
                    }
                    intent = new Intent(KeepAccountTxActivity.this, PlatformAccountActivity.class);
                    intent.putExtra("account", platformAccount);
                    intent.putExtra("name", category.getName());
                    intent.putExtra("code", category.getCode());
                } else {
                    intent = new Intent(KeepAccountTxActivity.this, LoginActivity.class);
                }
                startActivityForResult(intent, 0);
                break;
            case R.id.ll_brush_date:
                if (accountBook == null) {
                    accountBook = UserPrefs.getInstance().getCurrentCashbook();
                }
                intent = new Intent(KeepAccountTxActivity.this, TimeSelectActivity.class);
                intent.putExtra("cashbookTypeCode", accountBook.getTypeCode());
                intent.putExtra("date", txDate);
                // The result arrives in this callback, not in onActivityResult. A null intent, as
                // on cancel, keeps the old date, and a missing "date" extra would read as 0.
                startActivityWithCallback(intent, new BaseActivity.OnActivityCallback() {
                    @Override
                    public void onActivityResult(int resultCode, @Nullable Intent data) {
                        if (data != null) {
                            txDate = data.getLongExtra("date", 0);
                            mTvDate.setText(data.getStringExtra("dateName"));
                        }
                    }
                });
                break;
            case R.id.ll_brush_date_expect:
                intent = new Intent(KeepAccountTxActivity.this, TimeSelectActivity.class);
                // Unlike the case above, there is no null fallback here; this relies on
                // accountBook having been set by initDateViews during loadData.
                intent.putExtra("cashbookTypeCode", accountBook.getTypeCode());
                intent.putExtra("date", expectedDate);
                startActivityWithCallback(intent, new BaseActivity.OnActivityCallback() {
                    @Override
                    public void onActivityResult(int resultCode, @Nullable Intent data) {
                        if (data != null) {
                            expectedDate = data.getLongExtra("date", 0);
                            mTvDateExpect.setText(data.getStringExtra("dateName"));
                        }
                    }
                });
                break;
            case R.id.tv_brush_bottom_left:
                // Guards against double taps. The button stays disabled until saveRecord
                // re-enables it, resets the form or finishes the screen.
                if (FastClickHelper.isFastClick()) {
                    return;
                }
                mTvBottomLeft.setEnabled(false);
                if (!hasRecord || isVoice) {
                    // true means save and continue: after a successful create the form resets for
                    // another entry instead of closing.
                    saveRecord(true);
                }
                break;
            case R.id.tv_brush_bottom_right:
                if (FastClickHelper.isFastClick()) {
                    return;
                }
                mTvBottomRight.setEnabled(false);
                saveRecord(false);
                break;
        }
    }

    /**
     * With no data intent, this branch handles the camera result, since a capture written to
     * EXTRA_OUTPUT comes back without data. Other screens that return without data also land here;
     * with photoFile null nothing happens.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            switch (resultCode) {
                // 结果的返回码是-1就认为是成功了
                case Activity.RESULT_OK:
                    if (photoFile != null && photoFile.exists() && photoFile.isFile()) {
                        // 通知系统相册刷新
                        MediaScannerConnection.scanFile(getActivity(), new String[]{photoFile.getPath()}, null, null);
                        BaseDialog pgDialog = new LoadingDialog.LoadingDialogBuilder(getActivity())
                                .setMessage("")
                                .create();
                        pgDialog.show();
                        // The URL is added when the upload reports success, and dialog and count
                        // updates are posted through a view so they run on the main thread.
                        UploadHelper.upload(photoFile.getPath(), photoFile.getName(), new UploadCallback() {
                            @Override
                            public void onUploaded(String url) {
                                photoUrls.add(url);
                                mTvDate.post(() -> finishUpload(pgDialog));
                            }

                            private void finishUpload(BaseDialog pgDialog) {
                                pgDialog.dismiss();
                                refreshPhotoCount();
                            }

                            @Override
                            public void onError(PutObjectRequest request, ClientException e, ServiceException se) {
                                mTvDate.post(() -> showUploadFailure(pgDialog));
                            }

                            private void showUploadFailure(BaseDialog pgDialog) {
                                pgDialog.dismiss();
                                toast("图片上传失败");
                            }
                        });
                    }
                    break;
                // 结果的返回码是0就认为是取消了
                case Activity.RESULT_CANCELED:
                    if (photoFile != null) {
                        // Removes the empty temp file that createImageFile made for the cancelled
                        // capture.
                        photoFile.delete();
                    }
                    break;
                default:
                    break;
            }
            // 拍照结果已处理，之后别的页面无数据返回时不再删除或重传这张照片
            photoFile = null;
        } else {
            switch (resultCode) {
                case 10001:
                    // An asset account result. Debit cards that have a code, and all credit cards,
                    // show as name plus two spaces and the code in parentheses, for example "Card"
                    // and "1234" give "Card  (1234)". getParentTypeCode must not be null here. For
                    // new records, picking an account also resets the transaction time to now.
                    AssertAccountItem assertAccountItem = data.getParcelableExtra("data");
                    if (assertAccountItem == null) {
                        return;
                    }
                    assetAccountId = assertAccountItem.getId();
                    if ((!TextUtils.isEmpty(assertAccountItem.getCode()) && assertAccountItem.getParentTypeCode().equals(AccountTypeEnum.TYPE_ACCOUNT_LIST_DEBIT_CARD.getCode()))
                            || assertAccountItem.getParentTypeCode().equals(AccountTypeEnum.TYPE_ACCOUNT_LIST_CREDIT_CARD.getCode())) {
                        assetAccountName = assertAccountItem.getName() + "  (" + assertAccountItem.getCode() + ")";
                    } else {
                        assetAccountName = assertAccountItem.getName();
                    }
                    mTvAsset.setText(assetAccountName);
                    if (!hasRecord) {
                        txDate = System.currentTimeMillis();
                        mTvDate.setText(TimeUtils.millis2String(txDate, "yyyy-MM-dd HH:mm"));
                    }
                    break;
                case 10002:
                    photoUrls.clear();
                    ArrayList<String> photoNames = new ArrayList<>((Collection<String>) data.getSerializableExtra("key_photo_gallery"));
                    if (photoNames.isEmpty()) {
                        refreshPhotoCount();
                        return;
                    }
                    // Counts finished entries across the loop and the async uploads. The dialog
                    // closes when the count reaches the list size; for example, one URL plus one
                    // local path closes it after the upload brings the count to 2.
                    AtomicInteger count = new AtomicInteger(0);
                    BaseDialog pgDialog = new LoadingDialog.LoadingDialogBuilder(getActivity())
                            .setMessage("")
                            .create();
                    pgDialog.show();
                    for (String photoName : photoNames) {
                        if (!TextUtils.isEmpty(photoName)) {
                            if (photoName.startsWith("https://")) {
                                count.getAndIncrement();
                                photoUrls.add(photoName);
                                if (count.get() == photoNames.size()) {
                                    mTvDate.post(pgDialog::dismiss);
                                }
                            } else {
                                String[] split = photoName.split("/");
                                UploadHelper.upload(photoName, split[split.length - 1], new UploadCallback() {
                                    @Override
                                    public void onUploaded(String url) {
                                        count.getAndIncrement();
                                        // Skips a URL the list already holds, so repeated
                                        // callbacks don't add it twice.
                                        if (!photoUrls.contains(url)) {
                                            photoUrls.add(url);
                                        }
                                        if (count.get() == photoNames.size()) {
                                            mTvDate.post(() -> finishUpload(pgDialog));
                                        }
                                    }

                                    private void finishUpload(BaseDialog pgDialog) {
                                        pgDialog.dismiss();
                                        refreshPhotoCount();
                                    }

                                    @Override
                                    public void onError(PutObjectRequest request, ClientException e, ServiceException se) {
                                        mTvDate.post(() -> showUploadFailure(pgDialog));
                                    }

                                    private void showUploadFailure(BaseDialog pgDialog) {
                                        pgDialog.dismiss();
                                        toast("图片上传失败");
                                    }
                                });
                            }
                        }
                    }
                    // Shows the count of what is already in the list; when uploads finish,
                    // finishUpload refreshes it again.
                    refreshPhotoCount();
                    break;
                case 10003:
                    // category must already be set here. Changing to a platform with a different
                    // code drops the platform account, since it was chosen under the old platform.
                    String originCode = category.getCode();
                    category = data.getParcelableExtra("category");
                    if (!originCode.equals(category.getCode())) {
                        platformAccount = null;
                        mTvPlatformAccount.setText("");
                    }
                    mTvName.setText(category.getName());
                    showCategoryIcon(category.getImgCode());
                    break;
                case 11003:
                    // This result carries the platform account as a Serializable extra, not a
                    // Parcelable.
                    platformAccount = (PlatformAccountItem) data.getSerializableExtra("data");
                    mTvPlatformAccount.setText(platformAccount.getAccount());
                    break;
                case 11004:
                    platformAccount = null;
                    mTvPlatformAccount.setText("");
                    break;
                case 111:
                    // An empty calculator result is shown as "0".
                    String result = data.getStringExtra("calculate_result_value");
                    mTvAmount.setText(DecimalUtils.round(TextUtils.isEmpty(result) ? "0" : result, 2));
                    break;
                default:
                    break;
            }
        }
    }

    private void refreshPhotoCount() {
        if (mTvPhotosCount != null) {
            if (photoUrls.size() == 0) {
                // INVISIBLE rather than GONE, so the count view keeps its space in the layout.
                mTvPhotosCount.setVisibility(View.INVISIBLE);
            } else {
                mTvPhotosCount.setVisibility(View.VISIBLE);
                mTvPhotosCount.setText(String.valueOf(photoUrls.size()));
            }
        }
    }

    /**
     * 显示图片来源选择框
     */
    private void showPhotoSourceDialog() {
        // Only the order of the two entries matters: onSelected treats position 0 as the camera
        // and any other position as the album.
        List<String> data = new ArrayList<>();
        // 拍照
        data.add("");
        // 相册选择
        data.add("");
        new ListDialog.ListDialogBuilder(this)
                .setGravity(Gravity.CENTER)
                .setCancel((CharSequence) null)
                .setCancelVisibility(8)
                .setList(data)
                .setListener(new ListDialog.ListDialogListener<String>() {

                    @Override
                    public void onSelected(BaseDialog dialog, int position, String data) {
                        if (position == 0) {
                            // The camera starts only once permission is granted. A permanent
                            // denial sends the user to the app's permission settings, and a plain
                            // denial shows a hint.
                            XXPermissions.with(getActivity())
                                    .permission(Manifest.permission.CAMERA)
                                    .request(new com.hjq.permissions.OnPermission() {

                                        @Override
                                        public void hasPermission(List<String> permissions, boolean all) {
                                            launchCamera();
                                        }

                                        @Override
                                        public void noPermission(List<String> permissions, boolean never) {
                                            if (never) {
                                                toastRes(R.string.common_permission_fail);
                                                // 如果用户权限被永久拒绝了，那么就使用 XXPermissions 提供的方法跳转到权限设置页面
                                                XXPermissions.gotoPermissionSettings(getActivity());
                                            } else {
                                                toastRes(R.string.common_permission_hint);
                                            }
                                        }
                                    });
                        } else {
                            // The picker's limit is the photos still allowed. On selection the
                            // list is cleared and each path is uploaded, and the dialog closes
                            // when the upload count equals the number of photos picked.
                            PhotoActivity.start(KeepAccountTxActivity.this, maxPhotoCount - photoUrls.size(), new PhotoActivity.PhotoSelectCallback() {
                                @Override
                                public void onSelected(List<String> photos) {
                                    photoUrls.clear();

                                    BaseDialog pgDialog = new LoadingDialog.LoadingDialogBuilder(getActivity())
                                            .setMessage("")
                                            .create();
                                    pgDialog.show();
                                    AtomicInteger count = new AtomicInteger(0);
                                    for (String photoName : photos) {
                                        if (!TextUtils.isEmpty(photoName)) {
                                            String[] split = photoName.split("/");
                                            UploadHelper.upload(photoName, split[split.length - 1], new UploadCallback() {
                                                @Override
                                                public void onUploaded(String url) {
                                                    count.getAndIncrement();
                                                    photoUrls.add(url);
                                                    if (count.get() == photos.size()) {
                                                        mTvDate.post(() -> finishUpload(pgDialog));
                                                    }
                                                }

                                                private void finishUpload(BaseDialog pgDialog) {
                                                    pgDialog.dismiss();
                                                    refreshPhotoCount();
                                                }

                                                @Override
                                                public void onError(PutObjectRequest request, ClientException e, ServiceException se) {
                                                    mTvDate.post(() -> showUploadFailure(pgDialog));
                                                }

                                                private void showUploadFailure(BaseDialog pgDialog) {
                                                    pgDialog.dismiss();
                                                    toast("图片上传失败");
                                                }
                                            });
                                        }
                                    }
                                }

                                @Override
                                public void onCancel() {
                                }
                            });
                        }
                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {
                    }
                }).show();
    }

    private void launchCamera() {
        // 创建拍照意图
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Checks that some app can handle the capture intent before creating the output file.
        if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
            photoFile = createImageFile();
            if (photoFile != null && photoFile.exists()) {
                Uri imageUri;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    imageUri = FileProvider.getUriForFile(getActivity(), AppConstants.getPackageName() + ".fileprovider", photoFile);
                } else {
                    imageUri = Uri.fromFile(photoFile);
                }
                // Lets the camera app use the URI granted above.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                // 跳转到相机页
                startActivityForResult(intent, 0);
            } else {
                toastRes(R.string.photo_picture_error);
            }
        } else {
            toastRes(R.string.photo_launch_fail);
        }
    }

    /**
     * 创建拍照的图片文件，位于系统相册目录中
     */
    private File createImageFile() {
        // Prefers DCIM/Camera. If it is missing and cannot be created, the photo goes to the root
        // of external storage.
        File fileDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        File captureDir = new File(fileDir, "Camera");
        if (!captureDir.exists() || !captureDir.isDirectory()) {
            // 尝试直接创建该目录，如果创建不成功，则将图片存储到外部存储根目录中
            if (!captureDir.mkdirs()) {
                captureDir = Environment.getExternalStorageDirectory();
            }
        }

        try {
            // createTempFile adds generated characters between "IMG" and ".jpg". On IOException
            // the method returns null, and launchCamera then shows its error toast.
            return File.createTempFile("IMG", ".jpg", captureDir);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Builds the keypad once and reuses it. Its input callback opens the calculator with the
     * current text. The amount turns orange while the keypad is shown and back to black on
     * dismiss; bindDisplay ties the keypad to mTvAmount.
     */
    private void showAmountKeyboard() {
        if (keyBoardPopWindow == null) {
            keyBoardPopWindow = new KeyBoardPopWindow(KeepAccountTxActivity.this, s -> {
                openCalculator(s);
            });
            keyBoardPopWindow.setOutSideTouchable(true)
                    .setShowBackground(false)
                    .setBackground(popupBackground)
                    .setPopupGravity(Gravity.BOTTOM)
                    .setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            mTvAmount.setTextColor(getResources().getColor(R.color.textColorBlack));
                        }
                    });
        }
        if (keyBoardPopWindow != null) {
            keyBoardPopWindow.showPopupWindow();
            keyBoardPopWindow.bindDisplay(mTvAmount);
            mTvAmount.setTextColor(getResources().getColor(R.color.textColorOrange));
        }
    }

    private void openCalculator(String originText) {
        // onActivityResult's case 111 is what writes a returned calculation into mTvAmount.
        Intent intent = new Intent(this, CalculateActivity.class);
        intent.putExtra("calculate_init_value", originText);
        startActivityForResult(intent, 0);
    }

    /**
     * Undoes the disabling done in OnClick, after a failed check or a failed request.
     */
    private void enableBottomButtons() {
        mTvBottomLeft.setEnabled(true);
        mTvBottomRight.setEnabled(true);
    }

    @Override
    public void onBackPressed() {
        // 8888 only after at least one save-and-continue; otherwise no result is set before
        // finishing.
        if (hasSaved) {
            setResult(8888);
        }
        finish();
    }

    /**
     * 保存记录（离线或在线）
     */
    private void saveRecord(boolean isContinue) {
        String amount = mTvAmount.getText().toString();
        if (TextUtils.isEmpty(amount)) {
            toast("");
            enableBottomButtons();
            return;
        }
        if (DecimalUtils.compare(amount, "0") < 0) {
            toast("");
            enableBottomButtons();
            return;
        }
        if (DecimalUtils.compare(amount, "0") == 0) {
            toast("");
            enableBottomButtons();
            return;
        }
        if (this.category == null) {
            toast("");
            enableBottomButtons();
            return;
        }
        // Null after resetForm or a failed create, so each of those saves starts from a new
        // object.
        if (recordItem == null) {
            recordItem = new MainNormalSectionItem();
        }

        if (accountBook == null) {
            accountBook = UserPrefs.getInstance().getCurrentCashbook();
        }

        recordItem.setCashbookId(accountBook.getId());
        recordItem.setCashbookName(accountBook.getName());
        recordItem.setCashbookTypeCode(accountBook.getTypeCode());
        recordItem.setSource(1);

        // Voice records must have an asset account; there is no fallback to a default for them.
        if (isVoice && assetAccountId == null) {
            toast("");
            enableBottomButtons();
            return;
        }

        if (UserPrefs.getInstance().isLogin()) {
            // Logged-in users with no account chosen get the current cashbook's default account.
            if (assetAccountId == null) {
                assetAccountId = UserPrefs.getInstance().getCurrentCashbook().getDefaultAssetAccount();
                assetAccountName = UserPrefs.getInstance().getCurrentCashbook().getDefaultAssetAccountName();
            }
        }

        recordItem.setAssetAccountId(assetAccountId);
        recordItem.setAssetAccountName(assetAccountName);

        if (platformAccount != null) {
            recordItem.setPlatformAccountId(platformAccount.getId());
            recordItem.setPlatformAccountCode(platformAccount.getAccount());
        } else {
            recordItem.setPlatformAccountId(null);
            recordItem.setPlatformAccountCode(null);
        }

        if (!TextUtils.isEmpty(mEtPs.getText().toString())) {
            recordItem.setRemark(mEtPs.getText().toString());
        } else {
            recordItem.setRemark("");
        }
        // Empty URLs and URLs already in the joined text are skipped, and the last character is
        // cut off before the text is stored. With no photos, an existing imgUrls value is cleared
        // to "".
        if (photoUrls.size() != 0) {
            String origin = "";
            for (String url : photoUrls) {
                if (TextUtils.isEmpty(url)) {
                    continue;
                }
                if (origin.contains(url)) {
                    continue;
                }
                origin = String.format("", origin, url);
            }
            if (!TextUtils.isEmpty(origin)) {
                origin = origin.substring(0, origin.length() - 1);
                recordItem.setImgUrls(origin);
            }
        } else if (!TextUtils.isEmpty(recordItem.getImgUrls())) {
            recordItem.setImgUrls("");
        }
        recordItem.setEventDate(txDate);
        recordItem.setExpectedTime(expectedDate);
        recordItem.setAmount(amount);
        recordItem.setWithdrawType(withdrawType);
        recordItem.setStatus(txStatus);
        recordItem.setPlatformCode(category.getCode());
        recordItem.setPlatformName(category.getName());
        recordItem.setImgCode(category.getImgCode());
        // Fixed markers for this kind of record. The success handlers set recordType to 3 again on
        // the server's copy.
        recordItem.setRecordType(3);
        recordItem.setState(1);
        recordItem.setIsSelf(1);

        // The server path needs both a network connection and a login; anything else is saved only
        // in the local database.
        if (NetworkUtils.isConnected() && UserPrefs.getInstance().isLogin()) {
            showDialog();
            // Same condition as the left button: new records and voice records are created, all
            // others updated.
            if (!hasRecord || isVoice) {
                WithdrawApi.createRecord(recordItem)
                        .as(RxLifecycleUtils.bindUntilDestroy(KeepAccountTxActivity.this))
                        .subscribe(new SingleApiObserver() {
                            @Override
                            public void onSuccess(Object data) {
                                MainNormalSectionItem recordItem = (MainNormalSectionItem) data;
                                onRecordSaved(recordItem);
                            }

                            // Stores the server's returned record locally as synced under the
                            // current user, then either closes with 8888 or clears the form for
                            // the next entry.
                            public void onRecordSaved(MainNormalSectionItem recordItem) {
                                recordItem.setUserId(UserPrefs.getInstance().getUser().getId());
                                recordItem.setIsSync(1);
                                recordItem.setRecordType(3);
                                CashbookDatabase.insertRecord(recordItem);
                                EventBus.getDefault().post(new RecordChangeEvent());
                                hideDialog();
                                if (!isContinue) {
                                    setResult(8888);
                                    finish();
                                } else {
                                    resetForm();
                                }
                            }

                            @Override
                            public void onFailure(String errorMsg) {
                                // Dropping the object makes the next attempt rebuild it from the
                                // form.
                                recordItem = null;
                                hideDialog();
                                toast(errorMsg);
                                enableBottomButtons();
                            }
                        });
            } else {
                // An update needs the record's id; without one the screen reports the problem and
                // closes.
                if (recordItem.getId() == null) {
                    toast("当前页面出了点小问题，请重试！");
                    hideDialog();
                    finish();
                    return;
                }
                WithdrawApi.updateRecord(recordItem)
                        .as(RxLifecycleUtils.bindUntilDestroy(KeepAccountTxActivity.this))
                        .subscribe(new SingleApiObserver() {
                            @Override
                            public void onSuccess(Object data) {
                                MainNormalSectionItem recordItem = (MainNormalSectionItem) data;
                                onRecordSaved(recordItem);
                            }

                            public void onRecordSaved(MainNormalSectionItem recordItem) {
                                recordItem.setIsSync(1);
                                recordItem.setUserId(UserPrefs.getInstance().getUser().getId());
                                recordItem.setRecordType(3);
                                // A record carrying an oldId replaces the local row found by that
                                // old id; otherwise the local row is synced in place.
                                if (recordItem.getOldId() != null) {
                                    CashbookDatabase.deleteRecordByOldId(recordItem, 3);
                                    CashbookDatabase.insertRecord(recordItem);
                                } else {
                                    CashbookDatabase.syncRecord(recordItem);
                                }
                                // Update listeners receive the new record together with the
                                // original date text and asset account id; the caller gets result
                                // 100.
                                EventBus.getDefault().post(new RecordChangeEvent(recordItem, eventDateText, assetId));
                                setResult(100);
                                hideDialog();
                                finish();
                            }

                            @Override
                            public void onFailure(String errorMsg) {
                                hideDialog();
                                toast(errorMsg);
                                enableBottomButtons();
                            }
                        });
            }
        } else {
            if (UserPrefs.getInstance().isLogin()) {
                recordItem.setUserId(UserPrefs.getInstance().getUser().getId());
            }
            // Offline saves are marked unsynced, and the year, month, day, date and weekday fields
            // are derived from txDate with the patterns shown.
            recordItem.setIsSync(0);
            recordItem.setYear(TimeUtils.millis2String(txDate, "yyyy"));
            recordItem.setMonth(TimeUtils.millis2String(txDate, "MM"));
            recordItem.setDay(TimeUtils.millis2String(txDate, "dd"));
            recordItem.setDate(TimeUtils.millis2String(txDate, "yyyy-MM-dd"));
            recordItem.setDayOfWeek(DateHelper.getDayOfWeek(txDate));
            recordItem.setTime(TimeUtils.millis2String(txDate, ""));
            if (!hasRecord) {
                CashbookDatabase.insertRecord(recordItem);
                EventBus.getDefault().post(new RecordChangeEvent());
                if (!isContinue) {
                    setResult(8888);
                    finish();
                } else {
                    resetForm();
                }
            } else {
                // For edits, logged-in users sync the row; otherwise refreshRecordTableId is used.
                if (UserPrefs.getInstance().isLogin()) {
                    CashbookDatabase.syncRecord(recordItem);
                } else {
                    CashbookDatabase.refreshRecordTableId(recordItem);
                }
                EventBus.getDefault().post(new RecordChangeEvent(recordItem, eventDateText, assetId));
                setResult(100);
                finish();
            }
        }
    }

    /**
     * Keeps platform, asset account, dates and radio choices for the next entry. It clears only
     * the amount, remark and photos, then reopens the keypad and re-enables the buttons.
     */
    private void resetForm() {
        hasSaved = true;
        recordItem = null;
        mTvAmount.setText("0.00");
        if (mEtPs != null) {
            mEtPs.setText("");
        }
        photoUrls.clear();
        refreshPhotoCount();
        showAmountKeyboard();
        enableBottomButtons();
        toast("");
    }

    @Override
    protected void onDestroy() {
        // Releases the popup before the base class tears down the activity.
        if (keyBoardPopWindow != null) {
            keyBoardPopWindow.release();
            keyBoardPopWindow = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Stores the record id only for non-voice edits, where recordItem was loaded from the
        // intent.
        if (hasRecord && !isVoice && recordItem.getId() != null) {
            outState.putLong("", recordItem.getId());
        }
        if (txDate != null) {
            outState.putLong("currentDate", txDate);
        }
        if (assetAccountId != null) {
            outState.putInt("asset_id", assetAccountId);
        }
        outState.putString("asset_name", assetAccountName);
        outState.putParcelable("", accountBook);
        outState.putParcelable("category", category);

        StringBuilder stringBuilder = new StringBuilder();
        if (UserPrefs.getInstance().getUser() != null) {
            stringBuilder.append("user_id:").append(UserPrefs.getInstance().getUser().getId()).append("");
        }
        // Sends an analytics event with the user id, the asset account and the current time.
        UmengAnalytics.onEvent(this, "00005", stringBuilder.append("asset_id:").append(assetAccountId).append("，asset_name:").append(assetAccountName).append("，time:").append(System.currentTimeMillis()).toString());
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState != null) {
            // Relies on hasRecord, isVoice and recordItem having been set from the intent earlier;
            // for non-voice edits recordItem is non-null there.
            if (hasRecord && !isVoice) {
                recordItem.setId(savedInstanceState.getLong(""));
            }
            txDate = savedInstanceState.getLong("currentDate");
            // getInt returns 0 when the key is missing, so 0 is read back as no account chosen.
            assetAccountId = savedInstanceState.getInt("asset_id") == 0 ? null : savedInstanceState.getInt("asset_id");
            assetAccountName = savedInstanceState.getString("asset_name");
            accountBook = savedInstanceState.getParcelable("");
            category = savedInstanceState.getParcelable("category");
        }

        StringBuilder stringBuilder = new StringBuilder();
        if (UserPrefs.getInstance().getUser() != null) {
            stringBuilder.append("user_id:").append(UserPrefs.getInstance().getUser().getId()).append("");
        }
        // Sends the matching analytics event with the restored asset values.
        UmengAnalytics.onEvent(this, "00006", stringBuilder.append("asset_id:").append(assetAccountId).append("，asset_name:").append(assetAccountName).append("，time:").append(System.currentTimeMillis()).toString());
    }
}
