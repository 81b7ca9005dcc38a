/*
 * Builds the bookkeeping form for one category type inside KeepAccountsActivity. The form holds a
 * paged grid of subcategories, an amount fed by an external number keyboard, a date or repeat
 * schedule, members, an asset account, a remark and photos, and it saves or deletes one record.
 * initView and refreshDefaults set up the views and the cashbook defaults. loadData gets
 * categories and members from the server when online and logged in, or from CheckRecordDao
 * otherwise, and handleCategories ends by calling fillEditData so an edited record's values
 * replace the first-load defaults. Picker screens are started with request code 0, and
 * onActivityResult dispatches their answers on the result code. saveRecord and deleteRecord write
 * through RecordSyncApi and then CheckRecordDao, or to CheckRecordDao alone with the sync flag
 * cleared, and then post RecordChangedEvent on EventBus.
 */
package com.hjq.demo.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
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
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.base.BaseActivity;
import com.hjq.base.BaseDialog;
import com.hjq.demo.common.MyFragment;
import com.hjq.demo.entity.AccountBookItem;
import com.hjq.demo.entity.AssertAccountItem;
import com.hjq.demo.entity.CategoryItem;
import com.hjq.demo.entity.MainNormalSectionItem;
import com.hjq.demo.entity.MemberEntity;
import com.hjq.demo.enums.AccountTypeEnum;
import com.hjq.demo.helper.AmountMath;
import com.hjq.demo.helper.CheckRecordDao;
import com.hjq.demo.helper.ClickGuard;
import com.hjq.demo.helper.DateHelper;
import com.hjq.demo.helper.KeyboardHelper;
import com.hjq.demo.model.api.CategoryApi;
import com.hjq.demo.model.api.MemberApi;
import com.hjq.demo.model.api.RecordSyncApi;
import com.hjq.demo.model.callback.ResultCallback;
import com.hjq.demo.model.lifecycle.LifecycleHelper;
import com.hjq.demo.other.AppConfig;
import com.hjq.demo.other.AppInfo;
import com.hjq.demo.other.event.CashbookUpdateEvent;
import com.hjq.demo.other.event.CategorySelectEvent;
import com.hjq.demo.other.event.CategoryUpdateEvent;
import com.hjq.demo.other.event.HideNumberKeyboardEvent;
import com.hjq.demo.other.event.KeyBoardInputEvent;
import com.hjq.demo.other.event.KeyboardStateEvent;
import com.hjq.demo.other.event.RecordChangedEvent;
import com.hjq.demo.other.event.ShowNumberKeyboardEvent;
import com.hjq.demo.other.oss.OssUploadCallback;
import com.hjq.demo.other.oss.OssUploader;
import com.hjq.demo.ui.activity.AssertListActivity;
import com.hjq.demo.ui.activity.CategoryControlActivity;
import com.hjq.demo.ui.activity.KeepAccountsActivity;
import com.hjq.demo.ui.activity.LoginActivity;
import com.hjq.demo.ui.activity.MemberListActivity;
import com.hjq.demo.ui.activity.PhotoActivity;
import com.hjq.demo.ui.activity.PhotoGalleryActivity;
import com.hjq.demo.ui.activity.TimeSelectActivity;
import com.hjq.demo.ui.adapter.KACategoryAdapter;
import com.hjq.demo.ui.dialog.MenuDialog;
import com.hjq.demo.ui.dialog.MessageDialog;
import com.hjq.demo.ui.dialog.WaitDialog;
import com.hjq.demo.widget.IndicatorView;
import com.hjq.demo.widget.MemberCountView;
import com.hjq.demo.widget.MyRecyclerView;
import com.hjq.demo.widget.pager_layout_manager.PagerGridLayoutManager;
import com.hjq.demo.widget.pager_layout_manager.PagerGridSnapHelper;
import com.hjq.demo.worker.CycTaskWorker;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;
import com.hjq.toast.ToastUtils;
import com.hjq.umeng.UmengHelper;
import com.jalviren.cashbook.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements PageListener so the paged category grid can report page changes to the indicator.
 */
public final class KeepAccountsFragment extends MyFragment<KeepAccountsActivity> implements PagerGridLayoutManager.PageListener {
    /**
     * Extra key under which the gallery screen returns its photo list; the REQUEST_PHOTO branch
     * reads it as a Serializable collection of strings.
     */
    public static final String KEY_PHOTO_GALLERY = "key_photo_gallery";
    /**
     * Argument key for the category type string, which selects the categories to load, decides
     * whether a passed record is edited here and filters CategorySelectEvent.
     */
    private static final String KEY_TYPE_ACCOUNT = "type_account";

    /**
     * These four values are compared against resultCode in onActivityResult, not requestCode,
     * because every screen here is started with request code 0; a returning screen has to call
     * setResult with the matching value.
     */
    public static final int REQUEST_ASSET_ACCOUNT = 10001;
    public static final int REQUEST_PHOTO = 10002;
    public static final int REQUEST_CATEGORY = 10003;
    public static final int REQUEST_MEMBER = 10004;

    @BindView(R.id.ll_fragment_keep_accounts_bottom)
    LinearLayout mLlBottom;
    @BindView(R.id.tv_fragment_keep_accounts_save)
    TextView mTvSave;
    @BindView(R.id.tv_fragment_keep_accounts_save_continue)
    TextView mTvSaveContinue;
    @BindView(R.id.rv_category)
    MyRecyclerView mRv;
    @BindView(R.id.indicator_category)
    IndicatorView mIndicator;
    @BindView(R.id.tv_fragment_keep_accounts_category)
    TextView mTvCategory;
    @BindView(R.id.ll_fragment_keep_accounts_category_zero)
    LinearLayout mLlCategoryZero;
    @BindView(R.id.tv_fragment_keep_accounts_name)
    TextView mTvName;
    @BindView(R.id.tv_fragment_keep_accounts_amount)
    TextView mTvNumber;
    @BindView(R.id.tv_fragment_keep_accounts_date)
    TextView mTvDate;
    @BindView(R.id.ll_fragment_keep_accounts_member)
    LinearLayout mLlMember;
    @BindView(R.id.mcv_fragment_keep_accounts)
    MemberCountView mMemberCountView;
    @BindView(R.id.ll_fragment_keep_accounts_account)
    LinearLayout mLlAccount;
    @BindView(R.id.tv_fragment_keep_accounts_account_type)
    TextView mTvAccountType;
    @BindView(R.id.iv_fragment_keep_accounts_icon)
    CircleImageView mIvIcon;
    @BindView(R.id.et_fragment_keep_accounts_input)
    EditText mEtInput;
    @BindView(R.id.tv_fragment_keep_accounts_photo_count)
    TextView mTvPhotoCount;

    /**
     * Temporary file the camera writes into; takePhoto sets it, and the data-less branch of
     * onActivityResult uploads or deletes it and then clears it.
     */
    private File cameraPhotoFile;
    /**
     * Set only in initView, from whether a record was passed in; it is not reassigned after a
     * save-and-continue clears editingItem, so choosing an account still leaves the date alone.
     */
    private boolean isEditing;

    /**
     * Compared with editingItem.getCategoryType() in several places; a passed record of a
     * different type makes this page create a new record.
     */
    private String categoryType;
    // 编辑项
    private MainNormalSectionItem editingItem;
    /**
     * Remote URLs of the attached photos, joined with commas on save and split on commas when
     * editing; upload callbacks add to it while holding a lock on the list.
     */
    private ArrayList<String> photoUrls = new ArrayList<>();
    /**
     * Only the first handleCategories call picks a default subcategory; later reloads keep the
     * current selection.
     */
    private boolean firstLoad = true;
    /**
     * Limit handed to the gallery picker after subtracting the photos already attached.
     */
    private int maxPhotoCount = 4;
    /**
     * Event time in epoch milliseconds, shown in mTvDate and stored on save; it is reset to now
     * after a save-and-continue.
     */
    private long currentDate = System.currentTimeMillis();
    /**
     * Boxed so a record without a last-update time reads as null; saveRecord then falls back to
     * currentDate.
     */
    private Long lastUpdateTime = System.currentTimeMillis();

    // 账本
    private AccountBookItem cashbook;

    /**
     * Captured from the edited record together with eventDateText, so the update event can carry
     * the record's original values after the form has changed them.
     */
    private String platformCode;
    /**
     * Original event date of the edited record, formatted yyyyMMdd.
     */
    private String eventDateText;

    // 默认账户
    private Integer defaultAssetAccountId;
    /**
     * Label for the asset account; for debit and credit cards it also carries the card code, built
     * in onActivityResult.
     */
    private String defaultAssetAccountName;
    /**
     * The value SELF marks a personal record and sets isSelf to 1 in refreshDefaults;
     * selectDefaultMember also looks up the member with this code.
     */
    private String defaultMemberCode;

    // 0群组 1个人
    private int isSelf = 1;

    // 1周期记账 0常规记账
    private int isCycle;
    /**
     * Repeat period; fillEditData adds a label suffix for day, week and month.
     */
    private String cycleType;
    // 1截止计划，0无限期
    private int isLimit;
    /**
     * Read and stored only when isLimit is 1.
     */
    private Long cycleEndTime;
    /**
     * Set once the time screen answers, so picking an asset account afterwards no longer resets
     * the date to now.
     */
    private boolean dateChanged;

    // 选中的记账类别
    private CategoryItem selectedCategory;

    private ArrayList<CategoryItem> categoryList = new ArrayList<>();
    // 二级类别
    private ArrayList<CategoryItem> subCategoryList = new ArrayList<>();
    private PagerGridLayoutManager categoryLayoutManager;
    private KACategoryAdapter categoryAdapter;

    /**
     * True after the first load when no category item offers a subcategory; the name then shows
     * the no-category text.
     */
    private boolean noCategory;
    /**
     * Lets fillEditData run only once, although handleCategories calls it on every category load.
     */
    private boolean needsInit = true;


    // 群组内成员
    private ArrayList<MemberEntity> memberList = new ArrayList<>();

    /**
     * The item is optional: without it the page creates a record of typeAccount; with it the
     * record is stored under the data key and edited if its category type equals typeAccount.
     */
    public static KeepAccountsFragment newInstance(String typeAccount, MainNormalSectionItem item) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_TYPE_ACCOUNT, typeAccount);
        if (item != null){
            bundle.putParcelable("data", item);
        }

        KeepAccountsFragment fragment = new KeepAccountsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_keep_accounts;
    }


    /**
     * Runs refreshDefaults before reading the arguments so the cashbook defaults are on screen
     * first, then wires the paged category grid and the remark field.
     */
    @Override
    protected void initView() {
        refreshDefaults();
        Bundle b = getArguments();
        if (b != null) {
            categoryType = b.getString(KEY_TYPE_ACCOUNT);
            editingItem = b.getParcelable("data");
        }

        isEditing = editingItem != null;

        // The layout manager reports page changes to onPageChanged, which moves the indicator, and
        // is paired with PagerGridSnapHelper for paging.
        categoryLayoutManager = new PagerGridLayoutManager(2, 4, 1);
        categoryLayoutManager.setPageListener(this);
        mRv.setLayoutManager(categoryLayoutManager);

        PagerGridSnapHelper pagerGridSnapHelper = new PagerGridSnapHelper();
        pagerGridSnapHelper.attachToRecyclerView(mRv);

        // The adapter is given subCategoryList itself, so handleCategories and the category result
        // change that list in place and then notify the adapter.
        categoryAdapter = new KACategoryAdapter(getActivity(), R.layout.item_keep_accounts_category, subCategoryList);
        mRv.setAdapter(categoryAdapter);
        categoryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap marks the item by its code in the adapter, shows its name, makes it the
                // category used by saveRecord and loads its icon.
                categoryAdapter.setSelectedCode(subCategoryList.get(position).getCode());
                mTvName.setText(subCategoryList.get(position).getName());
                selectedCategory = subCategoryList.get(position);
                loadCategoryIcon();
            }
        });

        // 有二级类别显示指示器
        if (subCategoryList.size() != 0) {
            // subCategoryList is still empty on first creation, so this count only applies if the
            // list was filled before initView ran.
            mIndicator.setIndicatorCount(categoryLayoutManager.getTotalPageCount());
        }

        // 未登录时隐藏成员和账户
        if (!AppConfig.getInstance().isLogin()) {
            mLlMember.setVisibility(View.GONE);
            mLlAccount.setVisibility(View.GONE);
        }

        // Touching the remark field first asks the number keyboard to close, then after 300 ms
        // runs the inner helper, which calls KeyboardUtils.showSoftInput on the field; returning
        // false lets the EditText still handle the touch itself.
        mEtInput.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                EventBus.getDefault().post(new HideNumberKeyboardEvent(null));
                getAttachActivity().postDelayed(() -> hideSoftInput(), 300);
                return false;
            }

            private void hideSoftInput() {
                KeyboardUtils.showSoftInput(mEtInput);
            }
        });
    }

    /**
     * Applies the cashbook defaults over whatever the form shows, preferring the activity's
     * cashbook to the one in AppConfig. Called from initView and after CashbookUpdateEvent, so it
     * also resets the member count, the account label and the date label.
     */
    private void refreshDefaults() {
        cashbook = getAttachActivity().getCashbook();
        if (cashbook == null) {
            cashbook = AppConfig.getInstance().getCashbook();
        }

        defaultMemberCode = cashbook.getDefaultMember();
        defaultAssetAccountId = cashbook.getDefaultAssetAccount();
        defaultAssetAccountName = cashbook.getDefaultAssetAccountName();

        mMemberCountView.setItemCount(defaultMemberCode);
        // SELF makes the record personal (isSelf 1); any other default member code makes it a
        // group record (isSelf 0).
        if (defaultMemberCode.equals("SELF")) {
            isSelf = 1;
        } else {
            isSelf = 0;
        }

        mTvAccountType.setText(defaultAssetAccountName);
        mTvDate.setText(TimeUtils.millis2String(currentDate, "yyyy-MM-dd HH:mm"));
    }

    /**
     * Copies the edited record into the form once. Running at the end of handleCategories lets the
     * record's category replace the first-load default selection; a record of another category
     * type is ignored, which leaves this page in create mode.
     */
    private void fillEditData() {
        if (needsInit && editingItem != null && editingItem.getCategoryType().equals(categoryType)) {
            needsInit = false;
            // Original date and platform code are saved before currentDate changes, for the
            // RecordChangedEvent posted after an update.
            eventDateText = TimeUtils.millis2String(editingItem.getEventDate(), "yyyyMMdd");
            platformCode = editingItem.getPlatformCode();
            currentDate = editingItem.getEventDate();
            mTvName.setText(editingItem.getCategoryCodeName());
            mTvNumber.setText(AmountMath.format(editingItem.getAmount(), 2));
            isCycle = editingItem.getIsCycle();
            String str = TimeUtils.millis2String(currentDate, "yyyy-MM-dd HH:mm");
            // For a repeating record the date label gets a suffix for its period, so a weekly
            // record shows the time followed by the weekly text; an unknown period adds nothing.
            if (isCycle == 1) {
                isLimit = editingItem.getIsLimit();
                cycleType = editingItem.getCycleType();
                if (isLimit == 1) {
                    cycleEndTime = editingItem.getCycleEndTime();
                }

                switch (cycleType) {
                    case "day":
                        str += " 每日一次";
                        break;
                    case "week":
                        str += " 每周一次";
                        break;
                    case "month":
                        str += " 每月一次";
                        break;
                    default:
                        break;
                }
            }
            lastUpdateTime = editingItem.getLastUpdateTime();
            mTvDate.setText(str);

            categoryAdapter.setSelectedCode(editingItem.getCategoryCode());
            // A CategoryItem is rebuilt from the record's code, name and icon code so saveRecord
            // and loadCategoryIcon can use it without a grid item.
            selectedCategory = new CategoryItem();
            selectedCategory.setCode(editingItem.getCategoryCode());
            selectedCategory.setName(editingItem.getCategoryCodeName());
            selectedCategory.setImgCode(editingItem.getImgCode());
            loadCategoryIcon();

            defaultAssetAccountId = editingItem.getAssetAccountId();
            defaultAssetAccountName = editingItem.getAssetAccountName();
            mTvAccountType.setText(defaultAssetAccountName);

            mEtInput.setText(editingItem.getRemark());

            // Members come from the record and are all flagged selected, so the member screen
            // opens with them checked.
            if (editingItem.getMemberInfoList() != null) {
                isSelf = editingItem.getIsSelf();
                memberList.clear();
                memberList.addAll(editingItem.getMemberInfoList());
                for (MemberEntity memberEntity : memberList) {
                    memberEntity.setSelect(true);
                }
                mMemberCountView.setItemCount(memberList);
            }

            // Stored URLs are comma-joined, so "u1,u2" becomes two entries and the badge shows 2.
            if (!TextUtils.isEmpty(editingItem.getImgUrls())) {
                String[] urls = editingItem.getImgUrls().split(",");
                photoUrls.addAll(Arrays.asList(urls));
                updatePhotoCount();
            }

            // In edit mode the save-and-continue button turns into delete; OnClick repeats the
            // same edit check to open showDeleteDialog.
            mTvSaveContinue.setText("删除");
        }
    }

    /**
     * Picks the category source: the server's category detail when online and logged in, otherwise
     * CheckRecordDao. Members are fetched only while memberList is empty. Request failures are
     * ignored and the form keeps what it had.
     */
    @Override
    public void loadData() {
        // 联网且已登录时从后台获取类别
        if (NetworkUtils.isConnected() && AppConfig.getInstance().isLogin()) {
            // The server returns one CategoryItem, wrapped in a list because handleCategories
            // reads subcategories from element 0; LifecycleHelper.bind ties the request to this
            // fragment's lifecycle.
            CategoryApi.getCategoryDetail(cashbook.getTypeCode(), cashbook.getTypeId(), categoryType)
                    .as(LifecycleHelper.bind(this))
                    .subscribe(new ResultCallback<CategoryItem>() {
                        @Override
                        public void onSuccess(CategoryItem data) {
                            if (data != null) {
                                List<CategoryItem> categoryItemList = new ArrayList<>();
                                categoryItemList.add(data);
                                handleCategories(categoryItemList);
                            }
                        }

                        @Override
                        public void onFailure(String message) {

                        }
                    });

            if (memberList.size() == 0) {
                MemberApi.getMemberList()
                        .as(LifecycleHelper.bind(this))
                        .subscribe(new ResultCallback<List<MemberEntity>>() {
                            @Override
                            public void onSuccess(List<MemberEntity> data) {
                                selectDefaultMember(data);
                            }

                            @Override
                            public void onFailure(String message) {

                            }
                        });
            }
        } else {
            // Offline while logged in, one category comes from the local store; logged out, the
            // local category list is used and the heading shows the recommended text.
            List<CategoryItem> categoryItemList = new ArrayList<>();
            if (AppConfig.getInstance().isLogin()) {
                categoryItemList.add(CheckRecordDao.getCategory(cashbook.getTypeCode(), categoryType));
                if (memberList.size() == 0) {
                    selectDefaultMember(CheckRecordDao.getMemberList());
                }
            } else {
                categoryItemList = CheckRecordDao.getCategoryList(cashbook.getTypeCode(), categoryType);
                mTvCategory.setText("智能推荐");
            }

            if (categoryItemList != null && categoryItemList.size() != 0) {
                handleCategories(categoryItemList);
            }
        }

    }

    /**
     * Keeps only the first member whose code equals defaultMemberCode, flagged selected; when none
     * matches the list ends empty. The entry from the incoming list is itself changed and kept.
     */
    private void selectDefaultMember(List<MemberEntity> list) {
        memberList.clear();
        for (MemberEntity memberEntity : list) {
            if (memberEntity.getMemberCode().equals(defaultMemberCode)) {
                memberEntity.setSelect(true);
                memberList.add(memberEntity);
                break;
            }
        }
    }

    /**
     * Looks up a drawable named by the lower-cased image code in this package; an image code FOOD
     * looks up drawable food. A null category or empty code leaves the icon unchanged.
     */
    private void loadCategoryIcon() {
        if (selectedCategory != null && !TextUtils.isEmpty(selectedCategory.getImgCode())) {
            int resId = getResources().getIdentifier(selectedCategory.getImgCode()
                    .toLowerCase(), "drawable", AppInfo.getPackageName());
            mIvIcon.setImageResource(resId);
        }
    }

    /**
     * Reads subcategories only from the first item and refills subCategoryList in place. On first
     * load with an empty first list, the default comes from the first item that has subcategories:
     * items A with none and B with b1 and b2 select b1 while the grid stays empty. If no item has
     * any, the name shows the no-category text.
     */
    private void handleCategories(List<CategoryItem> categoryItemList) {
        List<CategoryItem> subCategoryItemList = categoryItemList.get(0).getSubCategoryList();
        if (subCategoryItemList != null) {
            subCategoryList.clear();
            subCategoryList.addAll(subCategoryItemList);
            // Switches between the grid and the empty-category prompt before the adapter is
            // refreshed.
            updateCategoryVisibility();

            // 二级类别
            if (firstLoad) {
                firstLoad = false;

                if (subCategoryItemList.size() == 0) {
                    // 如果二级类别为0，取第一个有二级类别的一级类别的第一个二级类别为默认，如果为无，显示无类别
                    for (CategoryItem categoryItem : categoryItemList) {
                        if (categoryItem.getSubCategoryList() != null && categoryItem.getSubCategoryList().size() != 0) {
                            selectedCategory = categoryItem.getSubCategoryList().get(0);
                            categoryAdapter.setSelectedCode(categoryItem.getSubCategoryList().get(0).getCode());
                            noCategory = false;
                            break;
                        } else {
                            noCategory = true;
                        }
                    }
                } else {
                    selectedCategory = subCategoryItemList.get(0);
                    categoryAdapter.setSelectedCode(subCategoryItemList.get(0).getCode());
                }

                // Icon and name follow the default picked above; loadCategoryIcon does nothing
                // when no category was found.
                loadCategoryIcon();

                if (noCategory) {
                    mTvName.setText("无类别");
                } else {
                    mTvName.setText(selectedCategory.getName());
                }
            }

            categoryAdapter.notifyDataSetChanged();
            // 有二级类别显示指示器
            if (subCategoryList.size() != 0) {
                // Page count is read after the list changes; with an empty list the indicator
                // keeps its previous count.
                mIndicator.setIndicatorCount(categoryLayoutManager.getTotalPageCount());
            }
        }

        // Runs even when the first item has no subcategory list, so editing data is still applied.
        fillEditData();
    }

    private void updateCategoryVisibility() {
        if (subCategoryList.size() == 0) {
            mRv.setVisibility(View.GONE);
            mLlCategoryZero.setVisibility(View.VISIBLE);
        } else {
            mRv.setVisibility(View.VISIBLE);
            mLlCategoryZero.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPageSelected(int position) {

    }

    /**
     * Only page changes move the indicator; onPageSelected does nothing.
     */
    @Override
    public void onPageChanged(int position) {
        mIndicator.setCurrentIndicator(position);
    }

    /**
     * One handler for every clickable row; one listed id is given as a raw resource number. Every
     * screen is started with request code 0, and onActivityResult routes the answers by result
     * code.
     */
    @OnClick({R.id.ll_fragment_keep_accounts_type,
            R.id.tv_fragment_keep_accounts_amount,
            R.id.ll_fragment_keep_accounts_category,
            R.id.ll_fragment_keep_accounts_category_zero,
            R.id.ll_fragment_keep_accounts_account,
            R.id.cl_fragment_keep_accounts_photo,
            R.id.ll_fragment_keep_accounts_member,
            R.id.ll_fragment_keep_accounts_date,
            2131296506,
            R.id.tv_fragment_keep_accounts_save_continue,
            R.id.tv_fragment_keep_accounts_save})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.tv_fragment_keep_accounts_save:
                // ClickGuard drops a repeated tap so a fast double press cannot save twice.
                if (ClickGuard.isFastClick()) {
                    return;
                }

                // Update only when the passed record belongs to this page's category type;
                // otherwise editingItem is dropped so saveRecord builds a new record.
                if (editingItem != null && editingItem.getCategoryType().equals(categoryType)) {
                    saveRecord(false, true);
                } else {
                    editingItem = null;
                    saveRecord(false, false);
                }

                break;
            case R.id.tv_fragment_keep_accounts_save_continue:
                if (ClickGuard.isFastClick()) {
                    return;
                }

                // In edit mode this button reads delete and asks for confirmation; otherwise it
                // saves and keeps the page open for the next entry.
                if (editingItem != null && editingItem.getCategoryType().equals(categoryType)) {
                    showDeleteDialog();
                } else {
                    editingItem = null;
                    saveRecord(true, false);
                }
                break;
            case R.id.ll_fragment_keep_accounts_category:
            case R.id.ll_fragment_keep_accounts_category_zero:
            case R.id.ll_fragment_keep_accounts_type:
                // Falls back to the AppConfig cashbook before handing it to the category screen,
                // which answers with REQUEST_CATEGORY.
                if (cashbook == null) {
                    cashbook = AppConfig.getInstance().getCashbook();
                }
                Intent intent1 = new Intent(getActivity(), CategoryControlActivity.class);
                intent1.putExtra("type", categoryType);
                intent1.putExtra("cashbook", cashbook);
                startActivityForResult(intent1, 0);
                break;
            case R.id.tv_fragment_keep_accounts_amount:
                openAmountInput((TextView) view);
                break;
            case R.id.ll_fragment_keep_accounts_date:
                if (cashbook == null) {
                    cashbook = AppConfig.getInstance().getCashbook();
                }
                // The time screen gets the current schedule so it can show it; it answers with
                // result 20000 or 20001.
                Intent intent2 = new Intent(getActivity(), TimeSelectActivity.class);
                intent2.putExtra("cashbook", cashbook);
                intent2.putExtra("date", currentDate);
                intent2.putExtra("isCycle", isCycle);
                intent2.putExtra("isLimit", isLimit);
                intent2.putExtra("cycleType", cycleType);
                intent2.putExtra("cycleEndTime", cycleEndTime);
                startActivityForResult(intent2, 0);
                break;
            case R.id.ll_fragment_keep_accounts_member:
                // Logged in, the member screen gets the amount text, the personal flag and the
                // current list and answers with REQUEST_MEMBER; logged out, the login screen opens
                // instead.
                if (AppConfig.getInstance().isLogin()) {
                    Intent intent3 = new Intent(getActivity(), MemberListActivity.class);
                    intent3.putExtra("amount", mTvNumber.getText().toString());
                    intent3.putExtra("isSelf", isSelf);
                    intent3.putExtra("list", memberList);
                    startActivityForResult(intent3, 0);
                } else {
                    startActivityForResult(new Intent(getActivity(), LoginActivity.class), 0);
                }
                break;
            case R.id.ll_fragment_keep_accounts_account:
                // The account screen answers with REQUEST_ASSET_ACCOUNT; logged out, the login
                // screen opens instead.
                if (AppConfig.getInstance().isLogin()) {
                    Intent intent4 = new Intent(getActivity(), AssertListActivity.class);
                    startActivityForResult(intent4, 0);
                } else {
                    startActivityForResult(new Intent(getActivity(), LoginActivity.class), 0);
                }
                break;
            case R.id.cl_fragment_keep_accounts_photo:
                // With no photos the camera or gallery menu opens; otherwise the gallery screen
                // shows the current URLs and answers with REQUEST_PHOTO.
                if (photoUrls.size() == 0) {
                    showPhotoPicker();
                } else {
                    Intent intent = new Intent(getActivity(), PhotoGalleryActivity.class);
                    intent.putExtra("photo_list_key", photoUrls);
                    startActivityForResult(intent, 0);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Only confirming calls deleteRecord; cancelling does nothing.
     */
    private void showDeleteDialog() {
        new MessageDialog.Builder(getAttachActivity())
                .setTitle("删除提示")
                .setMessage("是否删除此记录")
                .setConfirm("确认")
                .setCancel("取消")
                .setListener(new MessageDialog.OnListener() {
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
     * Online and logged in, the server delete has to succeed before the local record is marked
     * synced and set to state 2; the page closes only then, and a failure shows the message.
     * Offline, a logged-in record with a server id is set to state 2 and left unsynced, while one
     * without an id is removed by its table id.
     */
    private void deleteRecord() {
        // 联网且已登录时直接同步到后台
        if (NetworkUtils.isConnected() && AppConfig.getInstance().isLogin()) {
            showLoading();
            RecordSyncApi.delete(editingItem.getId(), "123")
                    .as(LifecycleHelper.bind(getActivity()))
                    .subscribe(new ResultCallback<Long>() {
                        @Override
                        public void onSuccess(Long data) {
                            // The local copy is marked synced before listeners are told to refresh
                            // and the page closes.
                            editingItem.setIsSync(1);
                            CheckRecordDao.updateRecordState(editingItem, 2);
                            EventBus.getDefault().post(new RecordChangedEvent());
                            hideLoading();
                            getActivity().finish();
                        }

                        @Override
                        public void onFailure(String message) {
                            hideLoading();
                            toast(message);
                        }
                    });
        } else {
            editingItem.setIsSync(0);
            if (AppConfig.getInstance().isLogin() && editingItem.getId() != null) {
                CheckRecordDao.updateRecordState(editingItem, 2);
            } else {
                CheckRecordDao.deleteRecord(editingItem.getTableId());
            }
            EventBus.getDefault().post(new RecordChangedEvent());
            getActivity().finish();
        }
    }

    /**
     * Validates the form, copies it onto editingItem, or onto a new item when creating, and writes
     * it. isUpdate chooses update over add. isAddToggle matters only when adding: it keeps the
     * page open and resets amount, date and photos instead of finishing. Each successful path
     * posts RecordChangedEvent and, for a repeating record, enqueues one CycTaskWorker run.
     */
    private void saveRecord(final boolean isAddToggle, boolean isUpdate) {
        // 执行保存操作前先验证金额，金额不正确直接toast提示，不保存
        String amount = mTvNumber.getText().toString();
        // An amount at or below zero stops the save: 0.00 is rejected and 0.01 passes.
        if (AmountMath.compare(amount, "0") <= 0) {
            ToastUtils.show("请输入正确金额");
            return;
        }

        if (selectedCategory == null) {
            ToastUtils.show("请选择记账类别");
            return;
        }

        // 如果修改成员，需要验证修改后的金额总和
        if (isSelf != 1 && memberList.size() != 1) {
            String totalAmount = "0";
            for (MemberEntity memberEntity : memberList) {
                totalAmount = AmountMath.format(AmountMath.add(totalAmount, AmountMath.format(TextUtils.isEmpty(memberEntity
                        .getAmount()) ? "0" : memberEntity.getAmount(), 2)), 2);
            }

            if (AmountMath.compare(totalAmount, amount) != 0) {
                ToastUtils.show("请确认成员金额总数与填写金额一致");
                return;
            }
        } else {
            for (MemberEntity memberEntity : memberList) {
                memberEntity.setAmount(amount);
            }
        }

        // When editing, the passed item is changed in place, so its fields that the form does not
        // set are kept.
        if (editingItem == null) {
            editingItem = new MainNormalSectionItem();
        }

        if (cashbook == null) {
            cashbook = AppConfig.getInstance().getCashbook();
        }

        editingItem.setAssetAccountId(defaultAssetAccountId);
        editingItem.setAssetAccountName(defaultAssetAccountName);
        editingItem.setCashbookId(cashbook.getId());
        editingItem.setCashbookName(cashbook.getName());
        editingItem.setCashbookTypeCode(cashbook.getTypeCode());
        editingItem.setSource(1);

        // Joins photo URLs with commas, skipping a URL already contained in the text built so far,
        // so a, b, a becomes a,b once the trailing comma is cut. With no photos, URLs the record
        // had are cleared.
        if (photoUrls.size() != 0) {
            StringBuilder urls = new StringBuilder();
            for (String s : photoUrls) {
                if (urls.indexOf(s) == -1) {
                    urls.append(s).append(",");
                }
            }

            String resultUrls = urls.toString();

            if (!TextUtils.isEmpty(resultUrls)) {
                editingItem.setImgUrls(resultUrls.substring(0, resultUrls.length() - 1));
            }


        } else if (!TextUtils.isEmpty(editingItem.getImgUrls())) {
            editingItem.setImgUrls("");
        }

        editingItem.setEventDate(currentDate);
        // An update keeps the record's previous last-update time, or currentDate when it was null;
        // a new record takes currentDate.
        if (isUpdate) {
            if (lastUpdateTime == null) {
                lastUpdateTime = currentDate;
            }

            editingItem.setLastUpdateTime(lastUpdateTime);
        } else {
            editingItem.setLastUpdateTime(currentDate);
        }
        editingItem.setIsCycle(isCycle);
        if (isCycle == 1) {
            editingItem.setCycleType(cycleType);
            editingItem.setIsLimit(isLimit);
            if (isLimit == 1) {
                editingItem.setCycleEndTime(cycleEndTime);
            }
        }

        editingItem.setIsSelf(isSelf);
        // Member details are attached only to group records.
        if (isSelf != 1) {
            editingItem.setMemberInfoList(memberList);
        }

        editingItem.setRemark(mEtInput.getText().toString());
        editingItem.setAmount(amount);
        editingItem.setCategoryType(categoryType);
        editingItem.setCategoryCode(selectedCategory.getCode());
        editingItem.setCategoryCodeName(selectedCategory.getName());
        editingItem.setImgCode(selectedCategory.getImgCode());
        editingItem.setRecordType(2);
        editingItem.setState(1);

        // 联网且已登录时直接同步到后台
        if (NetworkUtils.isConnected() && AppConfig.getInstance().isLogin()) {
            showLoading();
            // On add, the server's returned item rather than editingItem is stored locally, with
            // the user id, record type and synced flag set.
            if (!isUpdate) {
                RecordSyncApi.add(editingItem)
                        .as(LifecycleHelper.bind(getActivity()))
                        .subscribe(new ResultCallback<MainNormalSectionItem>() {
                            @Override
                            public void onSuccess(MainNormalSectionItem item) {
                                // getUser is read without a null check because this branch runs
                                // only when logged in.
                                item.setUserId(AppConfig.getInstance().getUser().getId());
                                item.setRecordType(2);
                                // 成功同步后台，无需上传
                                item.setIsSync(1);
                                CheckRecordDao.insertRecord(item);
                                EventBus.getDefault().post(new RecordChangedEvent());
                                if (item.getIsCycle() == 1) {
                                    // 只在周期账单需要，一次即可，不需要成功判断
                                    WorkManager.getInstance(getAttachActivity()).enqueue(new OneTimeWorkRequest.Builder(CycTaskWorker.class).build());
                                }
                                hideLoading();
                                if (!isAddToggle) {
                                    getActivity().finish();
                                } else {
                                    // Continue mode clears editingItem so the next save creates a
                                    // new record, and reopens the number keyboard on the amount.
                                    editingItem = null;
                                    mTvNumber.setText("0.00");
                                    currentDate = System.currentTimeMillis();
                                    mTvDate.setText(TimeUtils.millis2String(currentDate, "yyyy-MM-dd HH:mm"));
                                    photoUrls.clear();
                                    updatePhotoCount();
                                    ToastUtils.show("保存成功！请继续录入");
                                    openAmountInput(mTvNumber);
                                }
                            }

                            @Override
                            public void onFailure(String message) {
                                // On failure editingItem is dropped, so a retry starts from a
                                // fresh item built from the form.
                                editingItem = null;
                                hideLoading();
                                toast(message);
                            }
                        });
            } else {
                // An update needs the server id; without it the page shows an error and reloads
                // instead of sending.
                if (editingItem.getId() == null) {
                    toast("当前页面出了点小问题，请重试！");
                    hideLoading();
                    reload();
                    return;
                }
                // 修改
                RecordSyncApi.update(editingItem)
                        .as(LifecycleHelper.bind(getActivity()))
                        .subscribe(new ResultCallback<MainNormalSectionItem>() {
                            @Override
                            public void onSuccess(MainNormalSectionItem data) {
                                data.setUserId(AppConfig.getInstance().getUser().getId());
                                data.setRecordType(2);
                                // 成功同步后台，无需上传
                                data.setIsSync(1);
                                CheckRecordDao.updateRecord(data);
                                // The update event carries the saved item plus the original date
                                // text and platform code captured in fillEditData.
                                EventBus.getDefault().post(new RecordChangedEvent(data, eventDateText, platformCode));
                                if (data.getIsCycle() == 1) {
                                    // 只在周期账单需要，一次即可，不需要成功判断
                                    WorkManager.getInstance(getAttachActivity()).enqueue(new OneTimeWorkRequest.Builder(CycTaskWorker.class).build());
                                }
                                hideLoading();
                                getActivity().finish();
                            }

                            @Override
                            public void onFailure(String message) {
                                hideLoading();
                                toast(message);
                            }
                        });

            }
        } else {
            // Offline or logged out, the record is stored locally with isSync 0, and its year,
            // month, day, date, weekday and time fields come from currentDate with the patterns
            // yyyy, MM, dd, yyyy-MM-dd and HH:mm.
            if (AppConfig.getInstance().isLogin()) {
                editingItem.setUserId(AppConfig.getInstance().getUser().getId());
            }
            editingItem.setIsSync(0);
            editingItem.setYear(TimeUtils.millis2String(currentDate, "yyyy"));
            editingItem.setMonth(TimeUtils.millis2String(currentDate, "MM"));
            editingItem.setDay(TimeUtils.millis2String(currentDate, "dd"));
            editingItem.setDate(TimeUtils.millis2String(currentDate, "yyyy-MM-dd"));
            editingItem.setDayOfWeek(DateHelper.getDayOfWeek(currentDate));
            editingItem.setTime(TimeUtils.millis2String(currentDate, "HH:mm"));
            if (!isUpdate) {
                CheckRecordDao.insertRecord(editingItem);
                EventBus.getDefault().post(new RecordChangedEvent());
                if (editingItem.getIsCycle() == 1) {
                    // 只在周期账单需要，一次即可，不需要成功判断
                    WorkManager.getInstance(getAttachActivity()).enqueue(new OneTimeWorkRequest.Builder(CycTaskWorker.class).build());
                }
                if (!isAddToggle) {
                    getActivity().finish();
                } else {
                    editingItem = null;
                    mTvNumber.setText("0.00");
                    currentDate = System.currentTimeMillis();
                    mTvDate.setText(TimeUtils.millis2String(currentDate, "yyyy-MM-dd HH:mm"));
                    photoUrls.clear();
                    updatePhotoCount();
                    ToastUtils.show("保存成功！请继续录入");
                    openAmountInput(mTvNumber);
                }
            } else {
                // Logged-in users change the record through updateRecord, logged-out users through
                // updateLocalRecord.
                if (AppConfig.getInstance().isLogin()) {
                    // 已登录用户修改
                    CheckRecordDao.updateRecord(editingItem);
                } else {
                    CheckRecordDao.updateLocalRecord(editingItem);
                }

                EventBus.getDefault().post(new RecordChangedEvent(editingItem, eventDateText, platformCode));
                if (editingItem.getIsCycle() == 1) {
                    // 只在周期账单需要，一次即可，不需要成功判断
                    WorkManager.getInstance(getAttachActivity()).enqueue(new OneTimeWorkRequest.Builder(CycTaskWorker.class).build());
                }
                getActivity().finish();
            }
        }
    }

    /**
     * Turns off the system keyboard for the view and asks over EventBus for the number keyboard
     * bound to it; typed text comes back as KeyBoardInputEvent.
     */
    private void openAmountInput(TextView view) {
        KeyboardHelper.disableSoftInput(view);
        EventBus.getDefault().post(new ShowNumberKeyboardEvent(view));
    }


    /**
     * Routes on resultCode. Results carrying data come from this page's picker screens; a result
     * without data is handled as the camera's answer, whose photo is in cameraPhotoFile.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            if (resultCode == REQUEST_ASSET_ACCOUNT) {
                AssertAccountItem account = data.getParcelableExtra("data");
                defaultAssetAccountId = account.getId();
                // Debit and credit card accounts that have a code show it after the name: name
                // Card with code 1234 gives "Card  (1234)", with two spaces.
                if (!TextUtils.isEmpty(account.getCode()) && (account.getParentTypeCode().equals(AccountTypeEnum
                        .TYPE_ACCOUNT_LIST_DEBIT_CARD.getCode()) || account.getParentTypeCode()
                        .equals(AccountTypeEnum.TYPE_ACCOUNT_LIST_CREDIT_CARD.getCode()))) {
                    defaultAssetAccountName = account.getName() + "  (" + account.getCode() + ")";
                } else {
                    defaultAssetAccountName = account.getName();
                }
                mTvAccountType.setText(defaultAssetAccountName);

                // 编辑或已选择时间时不刷新时间
                if (!isEditing && !dateChanged) {
                    // A new record moves to the current time when an account is chosen, unless a
                    // date was already picked.
                    currentDate = System.currentTimeMillis();
                    mTvDate.setText(TimeUtils.millis2String(currentDate, "yyyy-MM-dd HH:mm"));
                }
            } else if (resultCode == REQUEST_PHOTO) {
                photoUrls.clear();
                ArrayList<String> photoList = new ArrayList<>((Collection<String>) data.getSerializableExtra(KEY_PHOTO_GALLERY));
                if (photoList.isEmpty()) {
                    updatePhotoCount();
                    return;
                }

                AtomicInteger count = new AtomicInteger(0);
                BaseDialog dialog = new WaitDialog.Builder(getActivity()).setMessage("图片上传中").show();

                for (String url : photoList) {
                    if (url != null && url.startsWith("https://")) {
                        // Upload callbacks add to the list as well, so each add locks on it;
                        // dialog and badge work is posted through mTvDate.
                        synchronized (photoUrls) {
                            photoUrls.add(url);
                        }
                        if (count.incrementAndGet() == photoList.size()) {
                            mTvDate.post(dialog::dismiss);
                        }
                    } else {
                        String[] pictures = url.split("/");
                        String pictureName = pictures[pictures.length - 1];
                        OssUploader.upload(url, pictureName, new OssUploadCallback() {
                            @Override
                            public void onSuccess(String url) {
                                synchronized (photoUrls) {
                                    photoUrls.add(url);
                                }
                                if (count.incrementAndGet() == photoList.size()) {
                                    mTvDate.post(() -> {
                                        dialog.dismiss();
                                        updatePhotoCount();
                                    });
                                }
                            }

                            @Override
                            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                                mTvDate.post(() -> {
                                    dialog.dismiss();
                                    ToastUtils.show("图片上传失败");
                                });
                            }
                        });
                    }
                }
                // Shows the count at once; uploads refresh it again when the last one finishes.
                updatePhotoCount();
            } else {
                // A category chosen on the category screen becomes the selection. If it is not in
                // the grid it is appended and the grid scrolls to the last position; otherwise it
                // scrolls to the position the screen returned, and -1 means no scroll.
                if (resultCode == REQUEST_CATEGORY) {
                    selectedCategory = data.getParcelableExtra("category");
                    int position = data.getIntExtra("position", -1);
                    mTvName.setText(selectedCategory.getName());
                    categoryAdapter.setSelectedCode(selectedCategory.getCode());

                    boolean find = false;
                    // 如果列表中没有，需要手动添加并滚动到那一页
                    for (CategoryItem categoryItem : subCategoryList) {
                        if (categoryItem.getCode().equals(selectedCategory.getCode())) {
                            find = true;
                            break;
                        }
                    }


                    if (!find) {
                        subCategoryList.add(selectedCategory);
                        mLlCategoryZero.setVisibility(View.GONE);
                        mRv.setVisibility(View.VISIBLE);
                        categoryAdapter.notifyDataSetChanged();

                        position = subCategoryList.size() - 1;
                    } else {
                        position = data.getIntExtra("position", -1);
                    }

                    if (position != -1) {
                        ((PagerGridLayoutManager) mRv.getLayoutManager()).scrollToPosition(position);
                    }
                    loadCategoryIcon();
                } else if (resultCode == 20000) {
                    // Result 20000 gives a one-off date: the label comes from the screen and the
                    // record stops repeating. Result 20001 also reads the repeat period, limit
                    // flag and end time.
                    dateChanged = true;
                    currentDate = data.getLongExtra("date", 0);
                    mTvDate.setText(data.getStringExtra("dateName"));
                    isCycle = 0;
                } else if (resultCode == 20001) {
                    dateChanged = true;
                    currentDate = data.getLongExtra("date", 0);
                    mTvDate.setText(data.getStringExtra("dateName"));
                    isCycle = 1;
                    isLimit = data.getIntExtra("isLimit", 0);
                    cycleType = data.getStringExtra("cycleType");
                    cycleEndTime = data.getLongExtra("cycleEndTime", 0);
                } else if (resultCode == REQUEST_MEMBER) {
                    // The member screen returns the personal flag and a new list object, which
                    // replaces memberList.
                    isSelf = data.getIntExtra("isSelf", 1);
                    memberList = data.getParcelableArrayListExtra("list");
                    mMemberCountView.setItemCount(memberList);
                }
            }
        } else {
            switch (resultCode) {
                case Activity.RESULT_OK:
                    // Only an existing regular file is added to the media store and uploaded; its
                    // URL is appended to the current photos.
                    if (cameraPhotoFile != null && cameraPhotoFile.exists() && cameraPhotoFile.isFile()) {
                        MediaScannerConnection.scanFile(getActivity(), new String[]{cameraPhotoFile.getPath()}, null, null);
                        final BaseDialog dialog = new WaitDialog.Builder(getActivity()).setMessage("图片上传中").show();
                        OssUploader.upload(cameraPhotoFile.getPath(), cameraPhotoFile.getName(), new OssUploadCallback() {
                            @Override
                            public void onSuccess(String url) {
                                photoUrls.add(url);
                                mTvDate.post(() -> {
                                    dialog.dismiss();
                                    updatePhotoCount();
                                });
                            }

                            @Override
                            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                                mTvDate.post(() -> {
                                    dialog.dismiss();
                                    ToastUtils.show("图片上传失败");
                                });
                            }
                        });
                    }
                    break;
                case Activity.RESULT_CANCELED:
                    // A cancelled capture deletes the temp file made by takePhoto.
                    if (cameraPhotoFile != null) {
                        cameraPhotoFile.delete();
                    }
                    break;
                default:
                    break;
            }
            // Once the camera's result is handled, a later screen's result without data no longer
            // deletes or uploads this photo again.
            cameraPhotoFile = null;
        }
    }

    /**
     * With no photos the badge is hidden but keeps its space; otherwise it shows the count, such
     * as 2.
     */
    private void updatePhotoCount() {
        if (photoUrls.size() == 0) {
            mTvPhotoCount.setVisibility(View.INVISIBLE);
        } else {
            mTvPhotoCount.setVisibility(View.VISIBLE);
            mTvPhotoCount.setText(String.valueOf(photoUrls.size()));
        }
    }

    /**
     * Hides the save bar while a keyboard state event reports the keyboard shown, and shows it
     * again when it is hidden.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onKeyboardShowEvent(KeyboardStateEvent event) {
        if (event.show) {
            mLlBottom.setVisibility(View.GONE);
        } else {
            mLlBottom.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Keyboard text is shown with two decimals, and empty text is treated as 0.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(KeyBoardInputEvent event) {
        mTvNumber.setText(AmountMath.format(TextUtils.isEmpty(event.text) ? "0" : event.text, 2));
    }

    /**
     * The event's cashbook is stored, then refreshDefaults reads the activity's cashbook first, so
     * the event's value stays only when the activity returns null; the defaults and the date label
     * are redrawn.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void cashbookUpdateEvent(CashbookUpdateEvent event) {
        cashbook = event.cashbook;
        refreshDefaults();
    }

    /**
     * Reloads categories; firstLoad is false by now and fillEditData has already run once, so no
     * new default is picked and edit values are not applied again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCategoryUpdateEvent(CategoryUpdateEvent event) {
        loadData();
    }

    /**
     * Only events for this page's category type apply; the name and selection change, but the grid
     * mark and the icon stay as they were.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCategoryEventBus(CategorySelectEvent event) {
        if (categoryType.equals(event.type)) {
            mTvName.setText(event.category.getName());
            // 更新选中的类别
            selectedCategory = event.category;
        }
    }

    /**
     * Offers camera or gallery. The camera path asks for the CAMERA permission first, and a
     * permanent refusal opens the app's permission settings. The gallery path allows maxPhotoCount
     * minus attached photos, which is 4 when reached from the empty-photo click.
     */
    private void showPhotoPicker() {
        List<String> data = new ArrayList<>();
        data.add("拍照");
        data.add("选择图片");

        new MenuDialog.Builder(getActivity())
                .setGravity(Gravity.CENTER)
                .setCancel((CharSequence) null)
                .setCancelVisibility(8)
                .setList(data)
                .setListener(new MenuDialog.OnListener<String>() {
                    @Override
                    public void onSelected(BaseDialog dialog, int position, String data) {
                        if (position == 0) {
                            XXPermissions.with(getActivity())
                                    .permission(Manifest.permission.CAMERA)
                                    .request(new OnPermission() {
                                        @Override
                                        public void hasPermission(List<String> permissions, boolean all) {
                                            takePhoto();
                                        }

                                        @Override
                                        public void noPermission(List<String> permissions, boolean never) {
                                            if (never) {
                                                ToastUtils.show(R.string.common_permission_fail);
                                                XXPermissions.gotoPermissionSettings(getActivity(), true);
                                            } else {
                                                ToastUtils.show(R.string.common_permission_hint);
                                            }
                                        }
                                    });
                        } else {
                            PhotoActivity.start((BaseActivity) getActivity(), maxPhotoCount - photoUrls.size(),
                                    new PhotoActivity.OnPhotoSelectListener() {
                                        @Override
                                        public void onSelected(List<String> data) {
                                            // The chosen paths replace photoUrls and upload in
                                            // parallel; each success is added under the list lock,
                                            // the last one closes the dialog and updates the
                                            // badge, and a failure closes it with an error.
                                            photoUrls.clear();
                                            BaseDialog dialog = new WaitDialog.Builder(getActivity()).setMessage("图片上传中").show();
                                            AtomicInteger count = new AtomicInteger(0);
                                            for (String path : data) {
                                                String[] pathArr = path.split("/");
                                                String fileName = pathArr[pathArr.length - 1];
                                                OssUploader.upload(path, fileName, new OssUploadCallback() {
                                                    @Override
                                                    public void onSuccess(String url) {
                                                        synchronized (photoUrls) {
                                                            photoUrls.add(url);
                                                        }
                                                        if (count.incrementAndGet() == data.size()) {
                                                            mTvDate.post(() -> {
                                                                dialog.dismiss();
                                                                updatePhotoCount();
                                                            });
                                                        }
                                                    }

                                                    @Override
                                                    public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                                                        mTvDate.post(() -> {
                                                            dialog.dismiss();
                                                            ToastUtils.show("图片上传失败");
                                                        });
                                                    }
                                                });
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

    /**
     * Needs an app that handles image capture and a created temp file; the camera is told to write
     * into that file, and onActivityResult then looks for the photo in cameraPhotoFile.
     */
    private void takePhoto() {
        // 创建拍照意图
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // 判断是否有相机
        if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
            // 创建拍照临时文件
            cameraPhotoFile = createImageFile();
            if (cameraPhotoFile != null && cameraPhotoFile.exists()) {
                Uri fileUri;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    fileUri = FileProvider.getUriForFile(getActivity(), AppInfo.getPackageName() + ".provider",
                            cameraPhotoFile);
                } else {
                    fileUri = Uri.fromFile(cameraPhotoFile);
                }
                // Lets the camera app read the granted URI.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
                startActivityForResult(intent, 0);
            } else {
                ToastUtils.show(R.string.photo_picture_error);
            }
        } else {
            ToastUtils.show(R.string.photo_launch_fail);
        }
    }

    /**
     * Creates the capture file in DCIM/Camera, making that folder if needed, or in the external
     * storage root if it cannot be made. File.createTempFile adds a unique middle part, so names
     * look like IMG, then digits, then .jpg. Returns null on an IOException, which takePhoto
     * reports with an error toast.
     */
    private File createImageFile() {
        File downloadPath = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
        // 保存地址
        File storagePath;
        if (!downloadPath.exists() || !downloadPath.isDirectory()) {
            if (downloadPath.mkdirs()) {
                storagePath = downloadPath;
            } else {
                storagePath = Environment.getExternalStorageDirectory();
            }
        } else {
            //已经获取到文件夹
            storagePath = downloadPath;
        }

        try {
            return File.createTempFile("IMG", ".jpg", storagePath);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Saves date, asset account, cashbook and selected category for onActivityCreated; a null
     * asset id is left out. It also sends the user id, asset values and current time as an
     * analytics event through UmengHelper.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        outState.putLong("currentDate", currentDate);
        if (defaultAssetAccountId != null) {
            outState.putInt("asset_id", defaultAssetAccountId);
        }

        outState.putString("asset_name", defaultAssetAccountName);
        outState.putParcelable("cb", cashbook);
        outState.putParcelable("category", selectedCategory);

        StringBuilder sb = new StringBuilder();
        if (AppConfig.getInstance().getUser() != null) {
            sb.append("user_id:").append(AppConfig.getInstance().getUser().getId()).append("，");
        }
        sb.append("asset_id:").append(defaultAssetAccountId).append("，asset_name:")
                .append(defaultAssetAccountName).append("，time:")
                .append(System.currentTimeMillis());

        UmengHelper.onEvent(getAttachActivity(), "00001", sb.toString());
        super.onSaveInstanceState(outState);
    }

    /**
     * Restores what onSaveInstanceState saved. getInt returns 0 for a missing key, so a missing id
     * and an id of 0 both become null. It then sends the same summary under a different event id.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (savedInstanceState != null) {
            currentDate = savedInstanceState.getLong("currentDate");
            defaultAssetAccountId = savedInstanceState.getInt("asset_id") == 0 ? null :
                    savedInstanceState.getInt("asset_id");
            defaultAssetAccountName = savedInstanceState.getString("asset_name");
            cashbook = savedInstanceState.getParcelable("cb");
            selectedCategory = savedInstanceState.getParcelable("category");

        }
        StringBuilder sb = new StringBuilder();
        if (AppConfig.getInstance().getUser() != null) {
            sb.append("user_id:").append(AppConfig.getInstance().getUser().getId()).append("，");
        }
        sb.append("asset_id:").append(defaultAssetAccountId).append("，asset_name:")
                .append(defaultAssetAccountName).append("，time:")
                .append(System.currentTimeMillis());
        UmengHelper.onEvent(getAttachActivity(), "00002", sb.toString());
    }
}
