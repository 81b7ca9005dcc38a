/*
 * Screen for entering or editing one cash-book record: the amount comes from a pop-up keypad or a
 * calculator, plus a category, a date with optional repeat, an asset account, members, a remark
 * and up to four photos. initView reads the intent, and initData either reloads an existing record
 * and fills the form or applies defaults and opens the keypad; the reload comes from the server
 * when online and logged in, otherwise from the local database. This activity starts its child
 * screens with request code 0, and they answer through distinct result codes that onActivityResult
 * dispatches on. Photo results are uploaded before their URLs join imageUrls. saveRecord copies
 * the form into currentRecord and either sends it to the server, then caches it locally as synced,
 * or writes it locally as unsynced; it posts RecordChangedEvent and schedules CycTaskWorker for
 * repeating records. A non-null currentRecord is what selects the edit path, so resetForm and a
 * failed new save clear it.
 */
package com.hjq.demo.ui.activity;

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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.hjq.bar.TitleBar;
import com.hjq.base.BaseDialog;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.entity.AccountBookItem;
import com.hjq.demo.entity.AssertAccountItem;
import com.hjq.demo.entity.AssetAccountLastItem;
import com.hjq.demo.entity.CategoryItem;
import com.hjq.demo.entity.MainNormalSectionItem;
import com.hjq.demo.entity.MemberEntity;
import com.hjq.demo.enums.AccountTypeEnum;
import com.hjq.demo.enums.CashBookTypeEnum;
import com.hjq.demo.helper.CashbookDatabase;
import com.hjq.demo.helper.DateHelper;
import com.hjq.demo.helper.DecimalUtils;
import com.hjq.demo.helper.FastClickHelper;
import com.hjq.demo.model.api.AssetApi;
import com.hjq.demo.model.api.CashBookRecordService;
import com.hjq.demo.model.api.MemberService;
import com.hjq.demo.model.callback.SingleApiObserver;
import com.hjq.demo.model.lifecycle.RxLifecycleUtils;
import com.hjq.demo.other.UserPrefs;
import com.hjq.demo.other.event.AmountEvent;
import com.hjq.demo.other.event.RecordChangedEvent;
import com.hjq.demo.other.upload.UploadCallback;
import com.hjq.demo.other.upload.UploadHelper;
import com.hjq.demo.ui.dialog.ConfirmDialog2;
import com.hjq.demo.ui.dialog.ListDialog;
import com.hjq.demo.ui.dialog.LoadingDialog;
import com.hjq.demo.widget.MemberCountView;
import com.hjq.demo.widget.popwindow.KeyBoardPopWindow;
import com.hjq.demo.worker.CycTaskWorker;
import com.hjq.permissions.XXPermissions;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import razerdp.basepopup.BasePopupWindow;

/**
 *  记账页面
 */

public final class KeepAccountsActivity extends MyActivity {
    /**
     * Remark field. Its text is saved as the record's remark, and touching it swaps the amount
     * keypad popup for the system keyboard.
     */
    @BindView(R.id.et_fragment_keep_accounts_input)
    EditText mEtInput;

    /**
     * Shows the event date. Upload callbacks also post their UI work through this view so that it
     * runs on the main thread.
     */
    @BindView(R.id.tv_fragment_keep_accounts_date)
    TextView mTvDate;

    /**
     * This image icon and the text icon below are alternatives; updateCategoryIcon makes exactly
     * one of them visible.
     */
    @BindView(R.id.iv_fragment_keep_accounts_icon)
    CircleImageView mIvIcon;

    @BindView(R.id.tv_fragment_keep_accounts_icon)
    TextView mTvIcon;

    @BindView(R.id.tv_fragment_keep_accounts_name)
    TextView mTvName;

    @BindView(R.id.title_bar)
    TitleBar mTitleBar;

    /**
     * Set INVISIBLE (keeping its space) when there are no photo URLs, otherwise shows how many
     * there are.
     */
    @BindView(R.id.tv_fragment_keep_accounts_photo_count)
    TextView mTvPhotoCount;

    @BindView(R.id.ll_fragment_keep_accounts_bottom)
    LinearLayout mLlBottom;

    /**
     * Shows assetAccountName, which comes from the last-used account, the book default, a loaded
     * record or the account picker.
     */
    @BindView(R.id.tv_fragment_keep_accounts_account_type)
    TextView mTvAccountType;

    /**
     * Both save buttons are disabled on tap to block repeat submits, and enableSaveButtons
     * re-enables them on every validation or network failure.
     */
    @BindView(R.id.tv_fragment_keep_accounts_save)
    TextView mTvSave;

    /**
     * In edit mode fillRecord changes this label, and the click handler then treats a tap as a
     * delete request instead of save-and-continue.
     */
    @BindView(R.id.tv_fragment_keep_accounts_save_continue)
    TextView mTvSaveContinue;

    /**
     * The member row and the account row below are hidden when the user is not logged in; tapping
     * either while logged out opens login instead.
     */
    @BindView(R.id.ll_fragment_keep_accounts_member)
    LinearLayout mLlMember;

    @BindView(R.id.ll_fragment_keep_accounts_account)
    LinearLayout mLlAccount;

    @BindView(R.id.mcv_fragment_keep_accounts)
    MemberCountView mMemberCountView;

    /**
     * Holds the amount as text and is the only amount source saveRecord reads. It is bound to the
     * keypad popup and also set from the calculator result and from AmountEvent.
     */
    @BindView(R.id.tv_fragment_keep_accounts_amount)
    TextView mTvAmount;

    /**
     * These codes are compared with the result code, not the request code, in onActivityResult,
     * because every child screen here is launched with request code 0.
     */
    public static final int REQUEST_ASSET_ACCOUNT = 10001;
    public static final int REQUEST_PHOTO = 10002;
    public static final int REQUEST_CATEGORY = 10003;
    public static final int REQUEST_MEMBER = 10004;
    /**
     * Intent extra under which the photo gallery screen returns its edited list of photo URLs.
     */
    public static final String PHOTO_GALLERY_KEY = "key_photo_gallery";

    /**
     * Uploaded or already-remote photo URLs. They are joined with commas when saving, and
     * fillRecord splits a loaded record's list on commas.
     */
    private ArrayList<String> imageUrls = new ArrayList<>();
    //拍照的图片文件
    private File cameraImageFile;
    //最大图片数量
    private int maxPhotoCount = 4;
    //当前记账本
    private AccountBookItem accountBook = UserPrefs.getInstance().getCurrentCashbook();
    //记账日期
    private long eventDate = System.currentTimeMillis();
    /**
     * Only read from or written to the record when isLimit is 1.
     */
    private Long cycleEndTime;
    //资产账户
    private Integer assetAccountId;
    private String assetAccountName;
    //更新时间
    private Long lastUpdateTime = System.currentTimeMillis();
    //键盘弹出框
    private KeyBoardPopWindow keyboardPopWindow;
    //记账分类
    private CategoryItem category;
    /**
     * Category code of the record as loaded. It is kept unchanged so that RecordChangedEvent after
     * an edit can name the original category even if the user picked a new one.
     */
    private String categoryCode;
    /**
     * Starts as the intent's "type" extra, is overwritten by a loaded record, and is copied into
     * the record on save.
     */
    private String categoryType;
    /**
     * Passed to the keypad popup as its background when the popup is built.
     */
    private Drawable keyboardBackground;
    //原记录
    private MainNormalSectionItem currentRecord;
    /**
     * Fixed once in initView from whether a "data" record was passed. It decides between loading
     * that record and starting blank, and whether picking an account resets the date to now.
     */
    private boolean hasRecord;
    /**
     * Set by resetForm after a save-and-continue, so that leaving with Back still reports result
     * 8888 to the caller.
     */
    private boolean recordSaved;
    /**
     * Event date of the loaded record, captured before any edits so that change events can refer
     * to where the record used to be.
     */
    private String originalDate;
    /**
     * 1 when the record belongs only to the user ("SELF" member); 0 when it is split among
     * members, which makes saveRecord check the member amounts.
     */
    private int isSelf = 1;
    /**
     * 1 for a repeating record. It is set from a loaded record or from the date screen's result
     * (20000 gives 0, 20001 gives 1).
     */
    private int isCycle;
    /**
     * 1 when the repetition has an end time held in cycleEndTime.
     */
    private int isLimit;
    private String cycleType;
    /**
     * Becomes true once the date screen returns a date. From then on, picking an account no longer
     * resets a new record's date to the current time.
     */
    private boolean dateChanged;
    /**
     * Members attached to the record. The list is replaced wholesale by selectMember, fillRecord
     * and the member screen result.
     */
    private ArrayList<MemberEntity> members = new ArrayList<>();
    /**
     * Member code taken from the book's default member. "SELF" means the record belongs to the
     * user alone.
     */
    private String memberCode;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_keep_accounts;
    }

    @Override
    protected void initView() {
        // The "type" and "data" extras decide the mode: with a parcelled record the screen edits
        // it, without one it creates a new record.
        categoryType = getIntent().getStringExtra("type");
        currentRecord = getIntent().getParcelableExtra("data");
        hasRecord = currentRecord != null;
        if (!UserPrefs.getInstance().isLogin()){
            mLlMember.setVisibility(View.GONE);
            mLlAccount.setVisibility(View.GONE);
        }

        // Touching the remark field dismisses the keypad popup and nulls it, so the next
        // showKeyboard builds a fresh popup.
        mEtInput.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (keyboardPopWindow != null) {
                    keyboardPopWindow.dismiss();
                    keyboardPopWindow = null;
                }
                //关闭键盘弹出框后延迟处理软键盘
                postDelayed(() -> hideSoftKeyboard(), 300);
                // Returning false lets the EditText still handle the touch and take focus.
                return false;
            }

            // After the 300 ms delay this shows the system soft input for the remark field, if the
            // field is still bound.
            private void hideSoftKeyboard() {
                if (mEtInput != null) {
                    KeyboardUtils.showSoftInput(mEtInput);
                }
            }
        });
    }

    @Override
    public void initData() {
        // Defaults run first even when editing; fillRecord then overwrites the date, category,
        // account and members from the loaded record.
        initDefaults();
        if (hasRecord) {
            loadRecord();
        } else {
            // Only new records pick an account from preferences and open the keypad at once;
            // edited records keep their stored account.
            loadAssetAccount();
            //显示键盘
            showKeyboard();
        }
    }

    private void loadRecord() {
        // A fresh server copy is fetched only when online, logged in and the record has a server
        // id. Otherwise the local database copy is used, looked up by table id plus id when logged
        // in, or by table id alone when logged out.
        if (NetworkUtils.isConnected() && UserPrefs.getInstance().isLogin() && currentRecord.getId() != null) {
            CashBookRecordService.getSectionItem(currentRecord.getId(), null)
                    .as(RxLifecycleUtils.bindUntilDestroy(this))
                    .subscribe(new SingleApiObserver<MainNormalSectionItem>() {
                        @Override
                        public void onSuccess(MainNormalSectionItem item) {
                            // A missing record or state 0 means it was removed elsewhere. The
                            // event makes lists refresh before this screen closes.
                            if (item == null || item.getState() == 0) {
                                org.greenrobot.eventbus.EventBus.getDefault().post(new RecordChangedEvent());
                                toast("记录已被删除");
                                finish();
                            } else {
                                currentRecord = item;
                                // Record type 2 is the value every save, load and delete path in
                                // this class uses for these records.
                                currentRecord.setRecordType(2);
                                fillRecord();
                            }
                        }

                        @Override
                        public void onFailure(String message) {

                        }
                    });
        } else {
            if (UserPrefs.getInstance().isLogin()) {
                currentRecord = CashbookDatabase.getRecord(
                        currentRecord.getTableId(), currentRecord.getId(), 2);
            } else {
                currentRecord = CashbookDatabase.getRecordByTableId(currentRecord.getTableId());
            }
            fillRecord();
        }
    }

    private void initDefaults() {
        // The category must be loaded before the asset lookup, which sends the category code to
        // the server.
        loadCategory();
        mTitleBar.setTitle(accountBook.getName());

        memberCode = accountBook.getDefaultMember();
        // Members are fetched only if the list is still empty. Online, the list arrives
        // asynchronously and selectMember runs later; offline and logged in, it is read from the
        // database at once.
        if (NetworkUtils.isConnected() && UserPrefs.getInstance().isLogin()) {
            //获取成员列表
            if (members.size() == 0) {
                MemberService.getMemberList()
                        .as(RxLifecycleUtils.bindUntilDestroy(this))
                        .subscribe(new SingleApiObserver<List<MemberEntity>>() {
                            @Override
                            public void onSuccess(List<MemberEntity> list) {
                                selectMember(list);
                            }

                            @Override
                            public void onFailure(String message) {

                            }
                        });
            }
        } else if (UserPrefs.getInstance().isLogin() && members.size() == 0) {
            List<MemberEntity> list = CashbookDatabase.listMembers();
            selectMember(list);
        }
        // This runs right away with the code, before any network member list arrives, so the count
        // view reflects the default member first.
        mMemberCountView.setItemCount(memberCode);
        if (memberCode.equals("SELF")) {
            isSelf = 1;
        } else {
            isSelf = 0;
        }
        // A new record defaults to the current time, formatted to the minute.
        mTvDate.setText(TimeUtils.millis2String(eventDate, "yyyy-MM-dd HH:mm"));
    }

    private void loadAssetAccount() {
        //获取上次使用的资产账户
        if (UserPrefs.getInstance().isRememberLastAsset()) {
            // When remembering the last asset is on, the server supplies the account last used for
            // this book and category. If that fails, the book's default account is used, which is
            // also what happens when the option is off.
            AssetApi.getAssetAccountLast(accountBook.getId(), category.getCode(), "")
                    .as(RxLifecycleUtils.bindUntilDestroy(this))
                    .subscribe(new SingleApiObserver<AssetAccountLastItem>() {
                        @Override
                        public void onSuccess(AssetAccountLastItem item) {
                            assetAccountId = item.getAssetAccountId();
                            assetAccountName = item.getName();
                            // The view may already be unbound when the asynchronous answer
                            // arrives, hence the null check.
                            if (mTvAccountType != null) {
                                mTvAccountType.setText(assetAccountName);
                            }
                        }

                        @Override
                        public void onFailure(String message) {
                            assetAccountId = accountBook.getDefaultAssetAccount();
                            assetAccountName = accountBook.getDefaultAssetAccountName();
                            if (mTvAccountType != null) {
                                mTvAccountType.setText(assetAccountName);
                            }
                        }
                    });
        } else {
            assetAccountId = accountBook.getDefaultAssetAccount();
            assetAccountName = accountBook.getDefaultAssetAccountName();
            if (mTvAccountType != null) {
                mTvAccountType.setText(assetAccountName);
            }
        }
    }

    private void loadCategory() {
        // The category comes only from the intent here; if absent, the name stays empty and the
        // default icon remains until a category is picked.
        category = getIntent().getParcelableExtra("category");
        if (category != null) {
            mTvName.setText(category.getName());
            //加载分类大图标
            updateCategoryIcon();
        }
    }

    /**
     * 展示键盘
     */
    private void showKeyboard() {

        // The popup is built once and reused. Its callback hands the typed input to the calculator
        // screen.
        if (keyboardPopWindow == null) {
            keyboardPopWindow = new KeyBoardPopWindow(this, input -> KeepAccountsActivity.this.openCalculator(input));
            keyboardPopWindow.setOutSideTouchable(true)
                    .setShowBackground(false)
                    .setBackground(keyboardBackground)
                    .setPopupGravity(Gravity.BOTTOM)
                    .setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                        // Dismissing the keypad returns the amount text to black; showKeyboard
                        // turns it orange while the keypad is open.
                        @Override
                        public void onDismiss() {
                            //revert the color
                            mTvAmount.setTextColor(getResources().getColor(R.color.textColorBlack));
                        }
                    });

        }

        if (keyboardPopWindow != null) {
            keyboardPopWindow.showPopupWindow();
            // Binding after showing ties the keypad's display to the amount view every time it
            // opens.
            keyboardPopWindow.bindDisplay(mTvAmount);
            mTvAmount.setTextColor(getResources().getColor(R.color.textColorOrange));
        }
    }

    private void openCalculator(String input) {
        Intent calculateIntent = new Intent(this, CalculateActivity.class);
        // The calculator answers with result code 111 and the "calculate_result_value" extra,
        // which onActivityResult rounds to two decimals.
        calculateIntent.putExtra("calculate_init_value", input);
        startActivityForResult(calculateIntent, 0);
    }


    private void fillRecord() {
        categoryType = currentRecord.getCategoryType();
        // The shared book object is rewritten with the record's cashbook id and name and marked as
        // a normal book, so a later save goes back to the record's own book.
        accountBook.setId(currentRecord.getCashbookId());
        accountBook.setName(currentRecord.getCashbookName());
        accountBook.setTypeCode(CashBookTypeEnum.TYPE_ACCOUNT_BOOK_NORMAL.getCode());
        accountBook.setTypeId(CashBookTypeEnum.TYPE_ACCOUNT_BOOK_NORMAL.getId());

        originalDate = TimeUtils.millis2String(currentRecord.getEventDate(), "");

        // Captured once here and never updated by the category picker, so change events carry the
        // category the record had before editing.
        categoryCode = currentRecord.getCategoryCode();
        //记账日期
        eventDate = currentRecord.getEventDate();

        mTvName.setText(currentRecord.getCategoryCodeName());

        // Amounts are shown rounded to two decimals, the same format the calculator and
        // AmountEvent use.
        mTvAmount.setText(DecimalUtils.round(currentRecord.getAmount(), 2));
        //周期记账
        isCycle = currentRecord.getIsCycle();
        String dateStr = TimeUtils.millis2String(eventDate, "yyyy-MM-dd HH:mm");
        if (isCycle == 1) {
            // The limit flag and cycle type are read only for repeating records, and the end time
            // only when the repetition is limited.
            isLimit = currentRecord.getIsLimit();
            cycleType = currentRecord.getCycleType();
            if (isLimit == 1) {
                cycleEndTime = currentRecord.getCycleEndTime();
            }
            switch (cycleType) {
                case "day":
                    dateStr += "";
                    break;
                case "":
                    dateStr += "";
                    break;
                case "month":
                    dateStr += "";
                    break;
                default:
            }
        }
        //更新时间
        lastUpdateTime = currentRecord.getLastUpdateTime();
        mTvDate.setText(dateStr);

        // A category object is rebuilt from the record's code, name and image code so that saving
        // and the icon logic work as if it had been picked.
        category = new CategoryItem();
        category.setCode(currentRecord.getCategoryCode());
        category.setName(currentRecord.getCategoryCodeName());
        category.setImgCode(currentRecord.getImgCode());
        updateCategoryIcon();

        //资产账户
        assetAccountId = currentRecord.getAssetAccountId();
        assetAccountName = currentRecord.getAssetAccountName();
        mTvAccountType.setText(assetAccountName);
        //备注
        mEtInput.setText(currentRecord.getRemark());

        //成员列表
        if (currentRecord.getMemberInfoList() != null) {
            isSelf = currentRecord.getIsSelf();
            members.clear();
            members.addAll(currentRecord.getMemberInfoList());
            for (MemberEntity item : members) {
                item.setSelect(true);
            }
            mMemberCountView.setItemCount(members);
        }

        //如果图片url存在
        if (!TextUtils.isEmpty(currentRecord.getImgUrls())) {
            // Stored URLs are comma-separated. For example "a,b" adds two entries and shows a
            // count of 2.
            String[] urlsValueArr = currentRecord.getImgUrls().split(",");
            imageUrls.addAll(Arrays.asList(urlsValueArr));
            updatePhotoCount();
        }

        // This relabels the second button for edit mode, where its tap means delete.
        mTvSaveContinue.setText("");
    }

    /**
     * Keeps only the entry whose code equals memberCode and marks it selected. For a list of three
     * where the second matches, members ends up holding just that one; with no match it ends up
     * empty.
     */
    private void selectMember(List<MemberEntity> entityList) {
        members.clear();
        for (MemberEntity item : entityList) {
            if (item.getMemberCode().equals(memberCode)) {
                item.setSelect(true);
                members.add(item);
                break;
            }
        }
    }

    /**
     * The image code "bigCategory" means the category has no picture, so its name is shown as
     * text. Any other code is looked up as a drawable of the same lower-cased name, and a missing
     * code falls back to the default bigcategory image.
     */
    private void updateCategoryIcon() {
        if (category != null && !TextUtils.isEmpty(category.getImgCode())) {
            if ("bigCategory".equals(category.getImgCode())) {
                mIvIcon.setVisibility(View.GONE);
                mTvIcon.setVisibility(View.VISIBLE);
                mTvIcon.setText(category.getName());
            } else {
                mIvIcon.setVisibility(View.VISIBLE);
                mTvIcon.setVisibility(View.GONE);
                mIvIcon.setImageResource(getResources().getIdentifier(category.getImgCode().toLowerCase(), "drawable", getPackageName()));
            }
        } else {
            mIvIcon.setVisibility(View.VISIBLE);
            mTvIcon.setVisibility(View.GONE);
            mIvIcon.setImageResource(R.drawable.bigcategory);
        }
    }

    /**
     * The listed view ids are routed here, and the switch dispatches on the tapped view's id.
     */
    @OnClick({2131297449, 2131298903, 2131297445, 2131296498, 2131297448, 2131297447, 2131296789, 2131298909,
            2131298908})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.tv_fragment_keep_accounts_amount:
                // The system keyboard is hidden first so that it does not overlap the keypad
                // popup.
                KeyboardUtils.hideSoftInput(view);
                showKeyboard();
                break;
            case R.id.ll_fragment_keep_accounts_member:
                if (UserPrefs.getInstance().isLogin()) {
                    // The member screen gets the current amount so it can split it; it answers
                    // with result code 10004 and the new list.
                    Intent memberIntent = new Intent(getActivity(), MemberListActivity.class);
                    memberIntent.putExtra("amount", mTvAmount.getText().toString());
                    memberIntent.putExtra("isSelf", isSelf);
                    memberIntent.putExtra("list", members);
                    startActivityForResult(memberIntent, 0);
                } else {
                    Intent loginIntent = new Intent(getActivity(), LoginActivity.class);
                    startActivityForResult(loginIntent, 0);
                }
                break;
            case R.id.ll_fragment_keep_accounts_account:
                if (UserPrefs.getInstance().isLogin()) {
                    Intent addRecordIntent = new Intent(getActivity(), AssertListActivity.class);
                    startActivityForResult(addRecordIntent, 0);
                } else {
                    Intent loginIntent = new Intent(getActivity(), LoginActivity.class);
                    startActivityForResult(loginIntent, 0);
                }
                break;
            case R.id.tv_fragment_keep_accounts_save:
                // FastClickHelper drops a second tap that arrives too soon after the first, so one
                // record is not submitted twice.
                if (FastClickHelper.isFastClick()) {
                    return;
                }
                mTvSave.setEnabled(false);
                // An existing currentRecord means edit mode, so saving updates rather than
                // inserts.
                if (currentRecord != null) {
                    saveRecord(false, true);
                } else {
                    currentRecord = null;
                    saveRecord(false, false);
                }
                break;
            case R.id.tv_fragment_keep_accounts_save_continue:
                if (FastClickHelper.isFastClick()) {
                    return;
                }
                mTvSaveContinue.setEnabled(false);
                // In edit mode this button deletes after confirmation, and only new records use
                // save-and-continue.
                if (currentRecord != null) {
                    showDeleteConfirm();
                } else {
                    currentRecord = null;
                    saveRecord(true, false);
                }
                break;
            case R.id.ll_fragment_keep_accounts_type:
                if (accountBook == null) {
                    accountBook = UserPrefs.getInstance().getCurrentCashbook();
                }
                // The category list answers with result code REQUEST_CATEGORY and a "category"
                // extra.
                Intent categoryIntent = new Intent(getActivity(), CategoryListActivity.class);
                categoryIntent.putExtra("isAdd", false);
                startActivityForResult(categoryIntent, 0);
                break;
            case R.id.ll_fragment_keep_accounts_date:
                if (accountBook == null) {
                    accountBook = UserPrefs.getInstance().getCurrentCashbook();
                }
                Intent intent = new Intent(getActivity(), TimeSelectActivity.class);
                // The date screen gets the book type, the current date and the full cycle state so
                // it can preselect them; it answers with 20000 for a single date or 20001 for a
                // repeating one.
                intent.putExtra("cashbookTypeCode", accountBook.getTypeCode());
                intent.putExtra("date", eventDate);
                intent.putExtra("isCycle", isCycle);
                intent.putExtra("isLimit", isLimit);
                intent.putExtra("cycleType", cycleType);
                intent.putExtra("cycleEndTime", cycleEndTime);
                startActivityForResult(intent, 0);
                break;
            case R.id.cl_fragment_keep_accounts_photo:
                // With no photos the source picker opens; otherwise the gallery shows the current
                // list and returns the edited one under PHOTO_GALLERY_KEY.
                if (imageUrls.size() == 0) {
                    showPhotoPicker();
                } else {
                    Intent photoGalleryIntent = new Intent(getActivity(), PhotoGalleryActivity.class);
                    photoGalleryIntent.putExtra("photo_list_key", imageUrls);
                    startActivityForResult(photoGalleryIntent, 0);
                }
                break;
        }
    }

    /**
     * 删除弹窗
     */
    private void showDeleteConfirm() {
        // Confirming deletes the record. Cancelling does nothing further.
        new ConfirmDialog2.Builder(this)
                .setTitle("")
                .setMessage("是否删除此记录")
                .setConfirm("")
                .setCancel("")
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
     * Online and logged in, the server is asked first and the local row is changed only after it
     * succeeds. Otherwise the change is made locally and marked unsynced.
     */
    private void deleteRecord() {
        if (NetworkUtils.isConnected() && UserPrefs.getInstance().isLogin()) {
            showDialog();
            // The server call gets the record id and a fixed second argument; the Long it answers
            // with is not used.
            CashBookRecordService.createSectionItem(currentRecord.getId(), "123")
                    .as(RxLifecycleUtils.bindUntilDestroy(getActivity()))
                    .subscribe(new SingleApiObserver<Long>() {
                        @Override
                        public void onSuccess(Long item) {

                            // Marked synced before the local call so that the stored row records
                            // that the server already knows of the delete.
                            currentRecord.setIsSync(1);
                            CashbookDatabase.deleteOrHideRecord(currentRecord, 2);
                            org.greenrobot.eventbus.EventBus.getDefault()
                                    .post(new RecordChangedEvent(currentRecord, TimeUtils.millis2String(currentRecord.getEventDate(), ""),
                                            currentRecord.getPlatformCode()));
                            hideDialog();
                            getActivity().finish();
                        }

                        @Override
                        public void onFailure(String message) {
                            hideDialog();
                            toast(message);
                            // Both buttons come back so the user can retry.
                            enableSaveButtons();
                        }
                    });
        } else {
            // Unsynced. A record that has a server id and a logged-in user goes through
            // deleteOrHideRecord; a local-only record is removed by its table id.
            currentRecord.setIsSync(0);
            if (UserPrefs.getInstance().isLogin() && currentRecord.getId() != null) {
                CashbookDatabase.deleteOrHideRecord(currentRecord, 2);
            } else {
                CashbookDatabase.deleteRecordByTableId(currentRecord.getTableId());
            }
            org.greenrobot.eventbus.EventBus.getDefault()
                    .post(new RecordChangedEvent(currentRecord, TimeUtils.millis2String(currentRecord.getEventDate(), ""),
                            currentRecord.getPlatformCode()));
            getActivity().finish();
        }
    }

    private void enableSaveButtons() {
        mTvSaveContinue.setEnabled(true);
        mTvSave.setEnabled(true);
    }

    private void saveRecord(boolean isContinue, boolean isEdit) {

        // Each validation failure below shows a toast and re-enables the buttons that the click
        // handler disabled.
        String amount = mTvAmount.getText().toString();
        //金额为0
        if (DecimalUtils.compare(amount, "0") <= 0) {
            toast("");
            enableSaveButtons();
            return;
        }
        //类别为空
        if (category == null) {
            toast("");
            enableSaveButtons();
            return;
        }

        //校验成员金额总数
        if (isSelf != 1 && members.size() != 1) {
            String memberSumAmount = "0";
            for (MemberEntity item : members) {
                memberSumAmount = DecimalUtils.add4(memberSumAmount,
                        DecimalUtils.round(TextUtils.isEmpty(item.getAmount()) ? "0" : item.getAmount(), 2));
                memberSumAmount = DecimalUtils.round(memberSumAmount, 2);
            }

            if (DecimalUtils.compare(memberSumAmount, amount) != 0) {
                toast("请确认成员金额总数与填写金额一致");
                enableSaveButtons();
                return;
            }
        } else {
            // A single member or a "SELF" record takes the whole amount.
            for (MemberEntity item : members) {
                item.setAmount(amount);
            }
        }

        // New records start from an empty item, while edits modify the loaded item in place.
        if (currentRecord == null) {
            currentRecord = new MainNormalSectionItem();
        }
        if (accountBook == null) {
            accountBook = UserPrefs.getInstance().getCurrentCashbook();
        }

        currentRecord.setAssetAccountId(assetAccountId);
        currentRecord.setAssetAccountName(assetAccountName);
        currentRecord.setCashbookId(accountBook.getId());
        currentRecord.setCashbookName(accountBook.getName());
        currentRecord.setCashbookTypeCode(accountBook.getTypeCode());
        currentRecord.setSource(1);

        //拼接图片地址并去掉末尾的分隔符
        if (imageUrls.size() != 0) {
            String imgUrls = "";
            for (String item : imageUrls) {
                // Empty entries and entries already contained in the accumulated string are
                // skipped.
                if (!TextUtils.isEmpty(item) && !imgUrls.contains(item)) {
                    imgUrls = String.format("", imgUrls, item);
                }
            }
            if (!TextUtils.isEmpty(imgUrls)) {
                // The last character is cut off as a trailing separator.
                imgUrls = imgUrls.substring(0, imgUrls.length() - 1);
                currentRecord.setImgUrls(imgUrls);
            }
        } else if (!TextUtils.isEmpty(currentRecord.getImgUrls())) {
            currentRecord.setImgUrls("");
        }

        currentRecord.setEventDate(eventDate);
        // Edits keep the loaded update time, or fall back to the event date when none was loaded;
        // new records use the event date.
        if (isEdit) {
            if (lastUpdateTime == null) {
                lastUpdateTime = eventDate;
            }
            currentRecord.setLastUpdateTime(lastUpdateTime);
        } else {
            currentRecord.setLastUpdateTime(eventDate);
        }

        // Cycle fields are written only for repeating records, and the end time only when limited.
        currentRecord.setIsCycle(isCycle);
        if (isCycle == 1) {
            currentRecord.setCycleType(cycleType);
            currentRecord.setIsLimit(isLimit);
            if (isLimit == 1) {
                currentRecord.setCycleEndTime(cycleEndTime);
            }
        }

        currentRecord.setIsSelf(isSelf);
        // The member list is attached only when the record is shared.
        if (isSelf != 1) {
            currentRecord.setMemberInfoList(members);
        }

        currentRecord.setRemark(mEtInput.getText().toString());
        currentRecord.setAmount(amount);
        currentRecord.setCategoryType(categoryType);

        currentRecord.setCategoryCode(category.getCode());
        currentRecord.setCategoryCodeName(category.getName());
        currentRecord.setImgCode(category.getImgCode());
        // Record type 2 with state 1 marks a live record of this kind; loadRecord treats state 0
        // as deleted.
        currentRecord.setRecordType(2);
        currentRecord.setState(1);

        // Online and logged in, the server is the first write and the local database mirrors the
        // answer. Otherwise the record is stored locally with isSync 0.
        if (NetworkUtils.isConnected() && UserPrefs.getInstance().isLogin()) {
            showDialog();
            if (!isEdit) {
                CashBookRecordService.saveSectionItem(currentRecord)
                        .as(RxLifecycleUtils.bindUntilDestroy(getActivity()))
                        .subscribe(new SingleApiObserver<MainNormalSectionItem>() {
                            @Override
                            public void onSuccess(MainNormalSectionItem item) {
                                // The server's copy is stored locally, tagged with the user id and
                                // marked synced, so that the local list matches the server.
                                item.setUserId(UserPrefs.getInstance().getUser().getId());
                                item.setRecordType(2);
                                item.setIsSync(1);
                                CashbookDatabase.insertRecord(item);
                                org.greenrobot.eventbus.EventBus.getDefault().post(new RecordChangedEvent());
                                // Repeating records need CycTaskWorker to run once.
                                if (item.getIsCycle() == 1) {
                                    WorkManager.getInstance(KeepAccountsActivity.this).enqueue(
                                            new OneTimeWorkRequest.Builder(CycTaskWorker.class).build());
                                }
                                hideDialog();
                                // Plain save closes with result 8888; save-and-continue clears the
                                // form for the next entry instead.
                                if (!isContinue) {
                                    setResult(8888);
                                    getActivity().finish();
                                } else {
                                    resetForm();
                                }
                            }

                            @Override
                            public void onFailure(String message) {
                                // Clearing currentRecord makes a retry go down the new-record
                                // path; otherwise the next tap would find a non-null record and
                                // try to update one the server never created.
                                currentRecord = null;
                                hideDialog();
                                toast(message);
                                enableSaveButtons();
                            }
                        });
            } else {
                // An update needs a server id; without one the screen closes after a toast.
                if (currentRecord.getId() == null) {
                    toast("当前页面出了点小问题，请重试！");
                    hideDialog();
                    finish();
                    return;
                }
                CashBookRecordService.updateSectionItem(currentRecord)
                        .as(RxLifecycleUtils.bindUntilDestroy(getActivity()))
                        .subscribe(new SingleApiObserver<MainNormalSectionItem>() {
                            @Override
                            public void onSuccess(MainNormalSectionItem item) {
                                item.setUserId(UserPrefs.getInstance().getUser().getId());
                                item.setRecordType(2);
                                item.setIsSync(1);
                                CashbookDatabase.syncRecord(item);
                                // The event carries the original date and category so that
                                // listeners can refresh both the old and the new places of the
                                // record.
                                org.greenrobot.eventbus.EventBus.getDefault()
                                        .post(new RecordChangedEvent(item, originalDate, categoryCode));
                                if (item.getIsCycle() == 1) {
                                    WorkManager.getInstance(KeepAccountsActivity.this).enqueue(
                                            new OneTimeWorkRequest.Builder(CycTaskWorker.class).build());
                                }
                                hideDialog();
                                getActivity().finish();
                            }

                            @Override
                            public void onFailure(String message) {
                                hideDialog();
                                toast(message);
                                enableSaveButtons();
                            }
                        });
            }
        } else {
            // Offline, the record gets the user id when logged in, and the date parts below are
            // derived locally from eventDate.
            if (UserPrefs.getInstance().isLogin()) {
                currentRecord.setUserId(UserPrefs.getInstance().getUser().getId());
            }
            currentRecord.setIsSync(0);
            // Year, month, day, date and weekday are all derived from the same eventDate.
            currentRecord.setYear(TimeUtils.millis2String(eventDate, "yyyy"));
            currentRecord.setMonth(TimeUtils.millis2String(eventDate, "MM"));
            currentRecord.setDay(TimeUtils.millis2String(eventDate, "dd"));
            currentRecord.setDate(TimeUtils.millis2String(eventDate, "yyyy-MM-dd"));
            currentRecord.setDayOfWeek(DateHelper.getDayOfWeek(eventDate));
            currentRecord.setTime(TimeUtils.millis2String(eventDate, ""));

            if (!isEdit) {
                CashbookDatabase.insertRecord(currentRecord);
                org.greenrobot.eventbus.EventBus.getDefault().post(new RecordChangedEvent());
                if (currentRecord.getIsCycle() == 1) {
                    WorkManager.getInstance(this).enqueue(
                            new OneTimeWorkRequest.Builder(CycTaskWorker.class).build());
                }
                if (!isContinue) {
                    setResult(8888);
                    getActivity().finish();
                } else {
                    resetForm();
                }
            } else {
                // Logged in, an edit goes through syncRecord; logged out, it goes through
                // refreshRecordTableId.
                if (UserPrefs.getInstance().isLogin()) {
                    CashbookDatabase.syncRecord(currentRecord);
                } else {
                    CashbookDatabase.refreshRecordTableId(currentRecord);
                }
                org.greenrobot.eventbus.EventBus.getDefault()
                        .post(new RecordChangedEvent(currentRecord, originalDate, categoryCode));
                if (currentRecord.getIsCycle() == 1) {
                    WorkManager.getInstance(this).enqueue(
                            new OneTimeWorkRequest.Builder(CycTaskWorker.class).build());
                }
                getActivity().finish();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // 8888 is the same result a plain save returns, so a caller refreshes after
        // save-and-continue too.
        if (recordSaved) {
            setResult(8888);
        }
        finish();
    }

    /**
     * Clearing currentRecord puts the next save on the new-record path; date, category, account
     * and members are kept for the next entry.
     */
    private void resetForm() {
        recordSaved = true;
        currentRecord = null;
        mTvAmount.setText("0.00");
        mEtInput.setText("");
        imageUrls.clear();
        updatePhotoCount();
        showKeyboard();
        enableSaveButtons();
        toast("");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Intents with data come from the child screens and are told apart by result code. Null
        // data comes from the camera, which writes the photo to the file passed as EXTRA_OUTPUT.
        if (data != null) {
            if (resultCode == 111) {
                String result = data.getStringExtra("calculate_result_value");
                mTvAmount.setText(DecimalUtils.round(TextUtils.isEmpty(result) ? "0" : result, 2));
            } else if (resultCode == REQUEST_ASSET_ACCOUNT) {
                AssertAccountItem item = data.getParcelableExtra("data");
                assetAccountId = item.getId();
                if (!TextUtils.isEmpty(item.getCode()) && (item.getParentTypeCode()
                        .equals(AccountTypeEnum.TYPE_ACCOUNT_LIST_DEBIT_CARD.getCode()) || item.getParentTypeCode()
                        .equals(AccountTypeEnum.TYPE_ACCOUNT_LIST_CREDIT_CARD.getCode()))) {
                    assetAccountName = item.getName() + "  (" + item.getCode() + ")";
                } else {
                    assetAccountName = item.getName();
                }
                mTvAccountType.setText(assetAccountName);
                //非编辑且未选择日期时取当前日期
                if (!hasRecord) {
                    // A new record whose date was never picked takes the current time again at
                    // this point.
                    if (!dateChanged) {
                        eventDate = System.currentTimeMillis();
                        mTvDate.setText(TimeUtils.millis2String(eventDate, "yyyy-MM-dd HH:mm"));
                    }
                }
            } else if (resultCode == REQUEST_PHOTO) {
                imageUrls.clear();
                // The gallery returns the full remaining list, so imageUrls is rebuilt from it.
                // URLs that are already remote are kept as they are, and local paths are uploaded.
                ArrayList<String> photoList = new ArrayList<>((Collection<String>) data.getSerializableExtra(PHOTO_GALLERY_KEY));
                if (photoList.isEmpty()) {

                    updatePhotoCount();
                } else {
                    // The count rises for each remote URL kept and each upload that finishes, and
                    // the dialog closes when it reaches the list size. With two remote URLs and
                    // one local path, the dialog closes after the upload brings the count to 3.
                    AtomicInteger imageSuccess = new AtomicInteger(0);
                    BaseDialog uploadDialog = new LoadingDialog
                            .LoadingDialogBuilder(getActivity())
                            .setMessage("")
                            .create();

                    uploadDialog.show();
                    for (String url : photoList) {
                        if (!TextUtils.isEmpty(url)) {
                            if (url.startsWith("https://")) {
                                imageSuccess.getAndIncrement();
                                imageUrls.add(url);
                                if (imageSuccess.get() == photoList.size()) {
                                    mTvDate.post(() -> uploadDialog.dismiss());
                                }
                            } else {
                                // The last path segment becomes the upload name; for
                                // "/x/y/IMG1.jpg" that is "IMG1.jpg".
                                String[] pathArrayName = url.split("/");
                                UploadHelper.upload(url, pathArrayName[pathArrayName.length - 1], new UploadCallback() {
                                    @Override
                                    public void onUploaded(String filePath) {
                                        imageSuccess.getAndIncrement();
                                        // The contains check keeps a URL from being added twice to
                                        // the list.
                                        if (!imageUrls.contains(filePath)) {
                                            imageUrls.add(filePath);
                                        }

                                        //全部处理完后关闭弹窗

                                        if (imageSuccess.get() == photoList.size()) {
                                            mTvDate.post(() -> {
                                                uploadDialog.dismiss();
                                                updatePhotoCount();
                                            });
                                        }

                                    }

                                    @Override
                                    public void onError(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                                        // A failure closes the dialog without advancing the count,
                                        // so the other uploads still add their URLs but the count
                                        // never reaches the list size.
                                        mTvDate.post(() -> {
                                            uploadDialog.dismiss();
                                            toast("图片上传失败");
                                        });
                                    }
                                });
                            }
                        }
                    }
                }
                // This runs before any upload finishes, so it shows only the remote URLs kept so
                // far; finished uploads refresh the count in their callbacks.
                updatePhotoCount();


            } else if (resultCode == REQUEST_CATEGORY) {
                // The picked category replaces the old one; categoryCode keeps the original for
                // the change event.
                category = data.getParcelableExtra("category");
                mTvName.setText(category.getName());
                //加载分类大图标
                updateCategoryIcon();
            } else if (resultCode == 20000) {
                // A single date turns off repetition.
                dateChanged = true;
                eventDate = data.getLongExtra("date", 0);
                mTvDate.setText(data.getStringExtra("dateName"));
                isCycle = 0;
            } else if (resultCode == 20001) {
                // A repeating date brings the cycle type, the limit flag and an end time, which
                // defaults to 0 when absent.
                dateChanged = true;
                eventDate = data.getLongExtra("date", 0);
                mTvDate.setText(data.getStringExtra("dateName"));
                isCycle = 1;
                isLimit = data.getIntExtra("isLimit", 0);
                cycleType = data.getStringExtra("cycleType");
                cycleEndTime = data.getLongExtra("cycleEndTime", 0);
            } else if (resultCode == 10004) {
                // The member screen returns the split flag and the full member list with their
                // amounts.
                isSelf = data.getIntExtra("isSelf", 1);
                members = data.getParcelableArrayListExtra("list");
                mMemberCountView.setItemCount(members);
            }
        } else {
            switch (resultCode) {
                case Activity.RESULT_OK:
                    // The file must still exist as a file, since the camera may not have written
                    // it. The media scanner is told about it so the gallery app lists the photo.
                    if (cameraImageFile != null && cameraImageFile.exists() && cameraImageFile.isFile()) {
                        // 最后通知图库更新
                        MediaScannerConnection.scanFile(getActivity(), new String[]{cameraImageFile.getPath()}, null, null);
                        BaseDialog uploadDialog = new LoadingDialog
                                .LoadingDialogBuilder(getActivity())
                                .setMessage("")
                                .create();

                        uploadDialog.show();
                        // The photo is uploaded under its file name, and the returned URL is added
                        // on the upload thread before the count view is refreshed on the main
                        // thread.
                        UploadHelper.upload(cameraImageFile.getPath(), cameraImageFile.getName(), new UploadCallback() {
                            @Override
                            public void onUploaded(String filePath) {
                                imageUrls.add(filePath);
                                mTvDate.post(() -> {
                                    uploadDialog.dismiss();
                                    updatePhotoCount();
                                });

                            }

                            @Override
                            public void onError(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                                mTvDate.post(() -> {
                                    uploadDialog.dismiss();
                                    toast("图片上传失败");
                                });
                            }
                        });
                    }
                    break;
                case Activity.RESULT_CANCELED:
                    // A cancelled capture leaves an empty temp file, so it is deleted.
                    if (cameraImageFile != null) {
                        cameraImageFile.delete();
                    }
                    break;
            }
            // 拍照结果已处理，之后别的页面无数据返回时不再删除或重传这张照片
            cameraImageFile = null;
        }
    }

    /**
     * INVISIBLE rather than GONE keeps the layout from shifting when the first photo is added.
     */
    private void updatePhotoCount() {
        if (imageUrls.size() == 0) {
            mTvPhotoCount.setVisibility(View.INVISIBLE);
        } else {
            mTvPhotoCount.setVisibility(View.VISIBLE);
            mTvPhotoCount.setText(String.valueOf(imageUrls.size()));
        }
    }

    /**
     * Returns the shared book object, which fillRecord or state restore may have replaced or
     * changed.
     */
    public AccountBookItem getCashbook() {
        return accountBook;
    }

    /**
     * The amount can also be pushed by AmountEvent on the main thread; empty text becomes 0 before
     * rounding to two decimals.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(AmountEvent amountEvent) {
        mTvAmount.setText(DecimalUtils.round(TextUtils.isEmpty(amountEvent.text) ? "0" : amountEvent.text, 2));
    }

    private void showPhotoPicker() {
        List<String> data = new ArrayList<>();
        data.add("");
        data.add("");

        // A centred two-entry list with its cancel button hidden; position 0 opens the camera and
        // the other entry opens the photo picker.
        new ListDialog.ListDialogBuilder(getActivity())
                .setGravity(Gravity.CENTER)
                .setCancel((CharSequence) null)
                .setCancelVisibility(8)
                .setList(data)
                .setListener(new ListDialog.ListDialogListener<String>() {
                    @Override
                    public void onSelected(BaseDialog dialog, int position, String content) {
                        // The camera needs the CAMERA permission first. A permanent denial opens
                        // the app's permission settings, and any other denial just shows a hint.
                        if (position == 0) {
                            XXPermissions.with(getActivity())
                                    .permission("android.permission.CAMERA")
                                    .request(new com.hjq.permissions.OnPermission() {
                                        @Override
                                        public void hasPermission(List<String> permissions, boolean all) {
                                            openCamera();
                                        }

                                        @Override
                                        public void noPermission(List<String> permissions, boolean never) {
                                            if (never) {
                                                toastRes(R.string.common_permission_fail);
                                                XXPermissions.gotoPermissionSettings(getActivity());
                                            } else {
                                                toastRes(R.string.common_permission_hint);
                                            }
                                        }
                                    });
                        } else {
                            // The picker may select only the free slots, maxPhotoCount minus the
                            // current count; coming from the photo click, imageUrls is empty, so
                            // that is 4.
                            PhotoActivity.start(getActivity(), maxPhotoCount - imageUrls.size(),
                                    new PhotoActivity.PhotoSelectCallback() {
                                        @Override
                                        public void onSelected(List<String> photoList) {
                                            // The selection replaces the whole list, and each path
                                            // is uploaded under its last path segment, with the
                                            // same counting as the gallery result.
                                            imageUrls.clear();
                                            BaseDialog uploadDialog = new LoadingDialog.LoadingDialogBuilder(getActivity())
                                                    .setMessage("")
                                                    .create();

                                            uploadDialog.show();
                                            AtomicInteger imageSuccess = new AtomicInteger(0);
                                            for (String url : photoList) {
                                                if (!TextUtils.isEmpty(url)) {
                                                    String[] pathArrayName = url.split("/");
                                                    UploadHelper.upload(url, pathArrayName[pathArrayName.length - 1], new UploadCallback() {
                                                        @Override
                                                        public void onUploaded(String filePath) {
                                                            imageSuccess.getAndIncrement();
                                                            imageUrls.add(filePath);
                                                            if (imageSuccess.get() == photoList.size()) {
                                                                mTvDate.post(() -> {
                                                                    uploadDialog.dismiss();
                                                                    updatePhotoCount();
                                                                });
                                                            }

                                                        }

                                                        @Override
                                                        public void onError(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                                                            mTvDate.post(() -> {
                                                                uploadDialog.dismiss();
                                                                toast("图片上传失败");
                                                            });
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
                })
                .show();
    }

    private void openCamera() {
        // 跳转到系统的拍照界面
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // resolveActivity checks that some app can handle the capture intent before a file is
        // created for it.
        if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
            cameraImageFile = createCameraFile();
            if (cameraImageFile != null && cameraImageFile.exists()) {
                Uri imageUri;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // 适配android 7.0
                    imageUri = FileProvider.getUriForFile(
                            getActivity(), getPackageName() + ".fileprovider", cameraImageFile);
                } else {
                    imageUri = Uri.fromFile(cameraImageFile);
                }
                // The read grant lets the camera app open the content URI; the result comes back
                // with null data and is handled in onActivityResult.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // 将拍取的照片保存到指定 URI
                intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                startActivityForResult(intent, 0);
            } else {
                toastRes(R.string.photo_picture_error);
            }
        } else {
            toastRes(R.string.photo_launch_fail);
        }
    }

    /**
     * The photo goes to DCIM/Camera, created if missing, or to the external storage root if that
     * fails. createTempFile adds a unique part between "IMG" and ".jpg", and an IOException yields
     * null, which openCamera reports as an error toast.
     */
    private File createCameraFile() {
        // 生成临时拍照图片
        File dcimFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
        // 判断图片要存放的文件夹是否存在
        File dirFile;
        if (dcimFile.exists() && dcimFile.isDirectory()) {
            // 存放在 DCIM/Camera 目录下
            dirFile = dcimFile;
        } else if (dcimFile.mkdirs()) {
            // 存放在 DCIM/Camera 目录下
            dirFile = dcimFile;
        } else {
            // 存放在根目录下
            dirFile = Environment.getExternalStorageDirectory();
        }
        try {
            // 创建一个临时的图片文件
            return File.createTempFile("IMG", ".jpg", dirFile);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Saves the date, asset account, book and category so that a recreated activity keeps them.
     * The asset id is written only when non-null.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        outState.putLong("currentDate", eventDate);
        if (assetAccountId != null) {
            outState.putInt("asset_id", assetAccountId);
        }
        outState.putString("asset_name", assetAccountName);
        outState.putParcelable("", accountBook);
        outState.putParcelable("category", category);
        StringBuilder param = new StringBuilder();
        if (UserPrefs.getInstance().getUser() != null) {
            param.append("user_id:").append(UserPrefs.getInstance().getUser().getId()).append("");
        }
        param.append("asset_id:").append(assetAccountId).append("，asset_name:").append(assetAccountName)
                .append("，time:").append(System.currentTimeMillis());
        // An analytics event records the user id, asset id and name, and the time of the save.
        com.hjq.umeng.UmengAnalytics.onEvent(this, "00001", param.toString());
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState != null) {
            eventDate = savedInstanceState.getLong("currentDate");
            // getInt returns 0 for a missing key, so 0 is read back as "no account"; this is why a
            // null id was not written.
            assetAccountId = savedInstanceState.getInt("asset_id") == 0 ? null : savedInstanceState.getInt("asset_id");
            assetAccountName = savedInstanceState.getString("asset_name");
            accountBook = savedInstanceState.getParcelable("");
            category = savedInstanceState.getParcelable("category");
        }
        StringBuilder param = new StringBuilder();
        if (UserPrefs.getInstance().getUser() != null) {
            param.append("user_id:").append(UserPrefs.getInstance().getUser().getId()).append("");
        }
        param.append("asset_id:").append(assetAccountId).append("，asset_name:").append(assetAccountName)
                .append("，time:").append(System.currentTimeMillis());
        // Sends the matching analytics event for the restore, with the values just read back.
        com.hjq.umeng.UmengAnalytics.onEvent(this, "00002", param.toString());
    }

}
