/*
 * Runs the screen for entering or editing one entry in the normal cash book: a five-column grid of
 * categories for one category type, a digit keypad that builds the amount text, and pickers for
 * asset account, date and recurrence, members, remark and photos. newInstance packs the type, the
 * add flag and an optional existing record into arguments, and onCreate reads them back; a
 * non-null record switches on edit mode. initView then builds the grid, and initData loads members
 * and categories and, in edit mode, fills every field from the record. Sub-screens report back
 * through onActivityResult, which tells them apart by result code. saveRecord gathers the shared
 * fields into the record and either sends it to the server (online and logged in) or writes it to
 * the local database, then finishes the host activity with result 999.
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
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.VibrateUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.base.BaseActivity;
import com.hjq.base.BaseDialog;
import com.hjq.demo.R;
import com.hjq.demo.common.TitleBarFragment;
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
import com.hjq.demo.model.api.AssetApi;
import com.hjq.demo.model.api.CashBookRecordService;
import com.hjq.demo.model.api.CategoryApi;
import com.hjq.demo.model.api.MemberService;
import com.hjq.demo.model.callback.SingleApiObserver;
import com.hjq.demo.model.lifecycle.RxLifecycleUtils;
import com.hjq.demo.other.UserPrefs;
import com.hjq.demo.other.event.CategoryAddEvent;
import com.hjq.demo.other.event.CategoryUpdateEvent;
import com.hjq.demo.other.event.RecordChangeEvent;
import com.hjq.demo.other.upload.UploadCallback;
import com.hjq.demo.other.upload.UploadHelper;
import com.hjq.demo.ui.activity.AssertListActivity;
import com.hjq.demo.ui.activity.CalculateActivity;
import com.hjq.demo.ui.activity.CategoryListActivity;
import com.hjq.demo.ui.activity.LoginActivity;
import com.hjq.demo.ui.activity.MemberListActivity;
import com.hjq.demo.ui.activity.PhotoActivity;
import com.hjq.demo.ui.activity.TimeSelectActivity;
import com.hjq.demo.ui.adapter.CategoryListNormalAdapter;
import com.hjq.demo.ui.dialog.ListDialog;
import com.hjq.demo.ui.dialog.LoadingDialog;
import com.hjq.demo.widget.MemberCountView;
import com.hjq.demo.widget.popwindow.CategoryListNormalPsPopWindow;
import com.hjq.demo.worker.CycTaskWorker;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 记录账单
 */
public final class CategoryListFragment extends TitleBarFragment<CategoryListActivity> {

    /**
     * Keypad panel. It is shown once a category is picked, or at start in edit mode for a matching
     * type, and it is hidden again whenever the fragment becomes invisible.
     */
    @BindView(R.id.ll_keyboard)
    LinearLayout mLlKeyboard;
    /**
     * Shows the chosen members; it is fed either a member code string or a member list.
     */
    @BindView(R.id.mv_category_list)
    MemberCountView mMvCount;
    @BindView(R.id.tv_fragment_category_list_ps)
    TextView mTvPs;
    /**
     * The image icon and the text icon below it are alternatives, and updateIcon shows at most one
     * of them.
     */
    @BindView(R.id.iv_fragment_category_list_icon)
    CircleImageView mIvIcon;
    @BindView(R.id.tv_fragment_category_list_icon)
    TextView mTvIcon;
    @BindView(R.id.tv_fragment_category_list_category_name)
    TextView mTvCategoryName;
    @BindView(R.id.tv_fragment_category_list_asset)
    TextView mTvAsset;
    /**
     * The amount text is the working value: appendInput and the delete key edit it character by
     * character, and saveRecord parses it.
     */
    @BindView(R.id.tv_fragment_category_list_amount)
    TextView mTvAmount;
    /**
     * Category grid, backed by categoryList through the adapter.
     */
    @BindView(R.id.rv)
    RecyclerView mRv;
    /**
     * Besides the date label, this view's post is used to move upload callbacks back onto the main
     * thread.
     */
    @BindView(R.id.tv_fragment_category_list_date)
    TextView mTvDate;
    /**
     * Photo badge kept in step with photoUrls.size() by updatePhotoCount.
     */
    @BindView(R.id.tv_fragment_category_list_photo_count)
    TextView mTvPhotoCount;

    /** 分类类型 */
    private String type;
    private boolean isAdd;
    /**
     * Created in initView, so selectCategory, setCategoryList and fillRecord can only run after
     * initView.
     */
    private CategoryListNormalAdapter adapter;
    /** 分类列表 */
    private ArrayList<CategoryItem> categoryList = new ArrayList<>();
    /** 已选择的分类 */
    private CategoryItem selectedCategory;
    /** 账本 */
    private AccountBookItem cashBook = UserPrefs.getInstance().getCurrentCashbook();
    /** 资产账户ID */
    private Integer assetAccountId;
    /** 资产账户名称 */
    private String assetAccountName;
    /** 成员列表 */
    private ArrayList<MemberEntity> members = new ArrayList<>();
    /**
     * Copied from the cash book in loadMembers; the value "SELF" makes isSelf 1.
     */
    private String defaultMemberCode;
    /**
     * 1 means the entry is for the user alone. Any other value makes saveRecord check that member
     * amounts add up and attach the member list.
     */
    private int isSelf = 1;
    /** 是否变更了日期 */
    private boolean dateChanged;
    /**
     * Event time in epoch milliseconds; year, month, day and time fields for offline saves are all
     * derived from it.
     */
    private long eventDate = System.currentTimeMillis();
    /** 最后更新时间 */
    private Long lastUpdateTime = System.currentTimeMillis();
    /**
     * Event date text taken from the record in fillRecord before any edits, and sent with the
     * change event on update.
     */
    private String eventDateText;
    /** 拍照图片 */
    private File photoFile;
    /** 图片列表 */
    private ArrayList<String> photoUrls = new ArrayList<>();
    /**
     * Cap on attached photos; the gallery picker is offered the remainder, for example 4 - 1
     * existing = 3.
     */
    private int maxPhotoCount = 4;
    /** 是否是编辑模式 */
    private boolean isEditMode;
    /**
     * Null when adding; holds the entry being edited, or the entry under construction once
     * saveRecord runs.
     */
    private MainNormalSectionItem record;
    /**
     * In edit mode the first non-zero digit replaces the filled-in amount instead of being
     * appended; after that input appends normally.
     */
    private boolean firstInput = true;
    /**
     * 1 marks a recurring entry. A plain date result sets it to 0 and a recurring date result sets
     * it to 1.
     */
    private int cycleFlag;
    /** 循环类型 */
    private String cycleType;
    /**
     * Only read or written when limitFlag is 1.
     */
    private Long cycleEndTime;
    /**
     * 1 means the recurrence has an end time (cycleEndTime).
     */
    private int limitFlag;

    /**
     * The keys "type", "isAdd" and "data" must match the ones onCreate reads.
     */
    public static CategoryListFragment newInstance(String type, boolean isAdd, MainNormalSectionItem record) {
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putBoolean("isAdd", isAdd);
        bundle.putParcelable("data", record);

        CategoryListFragment fragment = new CategoryListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_category_list;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            type = bundle.getString("type");
            isAdd = bundle.getBoolean("isAdd");
            record = bundle.getParcelable("data");
            isEditMode = record != null;
        }
    }

    /**
     * Both views may still be null if this runs before the view exists, hence the null checks.
     * Becoming visible changes nothing here.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // 不可见时取消分类选中状态并隐藏键盘
        if (!isVisibleToUser) {
            if (adapter != null) {
                adapter.setSelectedPosition(-1);
            }
            if (mLlKeyboard != null) {
                mLlKeyboard.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 选中分类
     * @param categoryItem  选中项
     */
    public void selectCategory(CategoryItem categoryItem) {
        // Clearing first drops the old highlight even when the new code is not found in the grid.
        adapter.setSelectedPosition(-1);

        selectedCategory = categoryItem;

        // loadAssetAccount reads selectedCategory's code, so selectedCategory has to be assigned
        // before this call.
        loadAssetAccount();

        // Only the first entry with a matching code is highlighted. If none matches, the name and
        // icon are still shown but no cell is selected.
        for (int i = 0; i < categoryList.size(); i++) {
            if (categoryList.get(i).getCode().equals(selectedCategory.getCode())) {
                // 滚动至选中项
                mRv.scrollToPosition(i);
                adapter.setSelectedPosition(i);
                break;
            }
        }

        // updateIcon reads selectedCategory's name for the text icon, which is why it comes after
        // the assignment above.
        updateIcon(selectedCategory.getImgCode());

        mTvCategoryName.setText(categoryItem.getName());
        mLlKeyboard.setVisibility(View.VISIBLE);
    }

    /**
     * Picks one of three icon states: the marker "bigCategory" shows the category name as text,
     * any other code is looked up as a drawable by its lower-cased name (for example "Food"
     * becomes "food"), and an empty code hides both views. getIdentifier returns 0 when no
     * drawable matches.
     */
    private void updateIcon(String imgCode) {
        if (!TextUtils.isEmpty(imgCode)) {
            if ("bigCategory".equals(imgCode)) {
                mIvIcon.setVisibility(View.GONE);
                mTvIcon.setVisibility(View.VISIBLE);
                mTvIcon.setText(selectedCategory.getName());
            }
            else {
                mIvIcon.setVisibility(View.VISIBLE);
                mTvIcon.setVisibility(View.GONE);
                int resId = getResources().getIdentifier(imgCode.toLowerCase(),
                    "drawable", getAttachActivity().getPackageName());
                mIvIcon.setImageResource(resId);
            }
        }
        else {
            mIvIcon.setVisibility(View.GONE);
            mTvIcon.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initView() {
        // The keypad starts visible only when the edited record's category type equals this
        // fragment's type, so a fragment for another type opens without it.
        if (isEditMode && record.getCategoryType().equals(type)) {
            mLlKeyboard.setVisibility(View.VISIBLE);
        }

        //设置RecyclerView的网格布局
        mRv.setLayoutManager(new GridLayoutManager(getAttachActivity(), 5));
        adapter = new CategoryListNormalAdapter(getAttachActivity(), categoryList);
        mRv.setAdapter(adapter);
        // A click mirrors selectCategory, with the click position as the source of the index. Only
        // the date label is reset to the current time here; eventDate itself keeps its value.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The outer class name is needed because the listener's parameter also named
                // adapter shadows the field.
                CategoryListFragment.this.adapter.setSelectedPosition(position);
                selectedCategory = categoryList.get(position);
                updateIcon(selectedCategory.getImgCode());
                mTvCategoryName.setText(selectedCategory.getName());
                loadAssetAccount();
                mTvDate.setText(TimeUtils.getNowString(new SimpleDateFormat("yyyy.MM.dd HH:mm")));
                mLlKeyboard.setVisibility(View.VISIBLE);
                mRv.scrollToPosition(position);
            }
        });
    }

    @Override
    protected void initData() {
        loadMembers();
        loadCategories();
        if (isEditMode) {
            fillRecord();
        }
        else {
            // For a new entry, the member view, asset label and date label start from the current
            // cash book's defaults and the current time.
            mMvCount.setItemCount(cashBook.getDefaultMember());
            mTvAsset.setText(TextUtils.isEmpty(cashBook.getDefaultAssetAccountName())
                ? "" : cashBook.getDefaultAssetAccountName());
            mTvDate.setText(TimeUtils.getNowString(new SimpleDateFormat("yyyy.MM.dd HH:mm")));
        }
    }

    private void loadCategories() {
        // Three sources for the grid. Online and logged in, the server supplies one category whose
        // sub-categories fill the grid. Offline but logged in, the local common categories are
        // used. Logged out, the sub-categories of every local top-level category are flattened,
        // for example groups of 3 and 4 give 7 cells. A server failure leaves the grid as it was.
        if (NetworkUtils.isConnected() && UserPrefs.getInstance().isLogin()) {
            CategoryApi.getCategoryDetail(CashBookTypeEnum.TYPE_ACCOUNT_BOOK_NORMAL.getCode(),
                CashBookTypeEnum.TYPE_ACCOUNT_BOOK_NORMAL.getId().intValue(), type)
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new SingleApiObserver() {
                    @Override
                    public void onSuccess(Object result) {
                        handleCategories((CategoryItem) result);
                    }

                    public void handleCategories(CategoryItem result) {
                        if (result != null) {
                            setCategoryList(result.getSubCategoryList());
                        }
                    }

                    @Override
                    public void onFailure(String message) {

                    }
                });
        }
        else {
            List<CategoryItem> categoryList;
            if (UserPrefs.getInstance().isLogin()) {
                CategoryItem categoryItem = CashbookDatabase.getCommonCategories(
                    CashBookTypeEnum.TYPE_ACCOUNT_BOOK_NORMAL.getCode(), type);
                categoryList = new ArrayList<>(categoryItem.getSubCategoryList());
            }
            else {
                categoryList = new ArrayList<>();
                List<CategoryItem> categoryItems = CashbookDatabase.listCategories(
                    CashBookTypeEnum.TYPE_ACCOUNT_BOOK_NORMAL.getCode(), type);
                for (CategoryItem item : categoryItems) {
                    if (item.getSubCategoryList() != null) {
                        categoryList.addAll(item.getSubCategoryList());
                    }
                }
            }
            // An empty local result returns early, so whatever the grid already shows stays.
            if (categoryList.size() == 0) {
                return;
            }

            setCategoryList(categoryList);
        }
    }

    /**
     * A null list leaves an empty grid. In edit mode the record's category is then highlighted and
     * scrolled to by matching its code, first match only.
     */
    private void setCategoryList(List<CategoryItem> categories) {
        categoryList.clear();
        if (categories != null) {
            categoryList.addAll(categories);
        }
        adapter.notifyDataSetChanged();

        if (isEditMode && categories != null) {
            for (int i = 0; i < categories.size(); i++) {
                if (categories.get(i).getCode().equals(record.getCategoryCode())) {
                    // 滚动至记录的分类
                    mRv.scrollToPosition(i);
                    adapter.setSelectedPosition(i);
                    break;
                }
            }
        }
    }

    /**
     * 获取记录详情
     */
    private void loadRecord() {
        // Fetches the entry fresh and then refills the form. The server copy is used only when
        // online, logged in and the record has a server id. Otherwise the local copy is looked up:
        // by table id and id when logged in, by table id alone when logged out. A server failure
        // changes nothing.
        if (NetworkUtils.isConnected() && UserPrefs.getInstance().isLogin()
            && record.getId() != null) {
            CashBookRecordService.getSectionItem(record.getId().longValue(), (Long) null)
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new SingleApiObserver() {
                    @Override
                    public void onSuccess(Object result) {
                        handleRecord((MainNormalSectionItem) result);
                    }

                    public void handleRecord(MainNormalSectionItem result) {
                        record = result;
                        // The server copy is marked with record type 2, the same value saveRecord
                        // writes.
                        record.setRecordType(2);
                        fillRecord();
                    }

                    @Override
                    public void onFailure(String message) {

                    }
                });
        }
        else {
            if (UserPrefs.getInstance().isLogin()) {
                record = CashbookDatabase.getRecord(record.getTableId(), record.getId(), 2);
            }
            else {
                record = CashbookDatabase.getRecordByTableId(record.getTableId());
            }
            fillRecord();
        }
    }

    /**
     * 填充数据
     */
    private void fillRecord() {
        // The fragment's category type is taken from the record, so a save keeps the record's
        // type.
        type = record.getCategoryType();
        // The record's cash book replaces the current one's id and name, and the type is forced to
        // the normal cash book type.
        cashBook.setId(record.getCashbookId());
        cashBook.setName(record.getCashbookName());
        cashBook.setTypeCode(CashBookTypeEnum.TYPE_ACCOUNT_BOOK_NORMAL.getCode());
        cashBook.setTypeId(CashBookTypeEnum.TYPE_ACCOUNT_BOOK_NORMAL.getId());
        eventDateText = TimeUtils.millis2String(record.getEventDate(), "");
        eventDate = record.getEventDate();
        // A minimal CategoryItem built from the record's code, name and image code stands in for a
        // grid selection, so saving works even before the grid loads.
        selectedCategory = new CategoryItem();
        selectedCategory.setCode(record.getCategoryCode());
        selectedCategory.setName(record.getCategoryCodeName());
        selectedCategory.setImgCode(record.getImgCode());
        updateIcon(record.getImgCode());
        mTvCategoryName.setText(record.getCategoryCodeName());
        // The adapter is also told the code; setCategoryList later selects the matching position
        // once the list arrives.
        adapter.setSelectedCode(record.getCategoryCode());
        // The stored amount is shown through DecimalUtils.round with scale 2.
        mTvAmount.setText(DecimalUtils.round(record.getAmount(), 2));
        cycleFlag = record.getIsCycle();
        String updateDate = TimeUtils.millis2String(eventDate, "yyyy-MM-dd HH:mm");
        // Recurrence fields are copied only for recurring records, and the end time only when the
        // recurrence is limited. The switch only changes the label text, based on the cycle type.
        if (cycleFlag == 1) {
            limitFlag = record.getIsLimit();
            cycleType = record.getCycleType();
            if (limitFlag == 1){
                cycleEndTime = record.getCycleEndTime();
            }
            switch (cycleType) {
                case "day":
                    updateDate += "";
                    break;
                case "":
                    updateDate += "";
                    break;
                case "month":
                    updateDate += "";
                    break;
                default:
                    break;
            }
        }
        // Kept so an edit sends back the record's own last-update time rather than a new one.
        lastUpdateTime = record.getLastUpdateTime();
        mTvDate.setText(updateDate);
        assetAccountId = record.getAssetAccountId();
        assetAccountName = record.getAssetAccountName();
        mTvAsset.setText(TextUtils.isEmpty(assetAccountName) ? "" : assetAccountName);
        mTvPs.setText(record.getRemark());
        // Members are replaced only when the record carries a list. Each member is marked selected
        // so the member view and picker treat it as chosen.
        if (record.getMemberInfoList() != null) {
            isSelf = record.getIsSelf();
            members.clear();
            members.addAll(record.getMemberInfoList());
            for (MemberEntity member : members) {
                member.setSelect(true);
            }
            mMvCount.setItemCount(members);
        }
        // Image URLs are stored comma-separated: "a,b" adds two entries. They are appended to
        // photoUrls without clearing it first.
        if (!TextUtils.isEmpty(record.getImgUrls())) {
            String[]contents = record.getImgUrls().split(",");
            photoUrls.addAll(Arrays.asList(contents));
            updatePhotoCount();
        }
    }

    @OnClick({R.id.btnCalcSwitcher, R.id.btnDelete, R.id.btnSave,
        R.id.tv_fragment_category_list_date, R.id.tvDot,
        R.id.tvZero, R.id.tvOne, R.id.tvTwo, R.id.tvThree,
        R.id.tvFour, R.id.tvFive, R.id.tvSix, R.id.tvSeven,
        R.id.tvEight, R.id.tvNine, R.id.tv_fragment_category_list_asset,
        R.id.tv_fragment_category_list_ps, R.id.ll_member,
        R.id.cl_fragment_category_list_photo})
    public void OnClick(View view) {
        // All keys, labels and picker triggers share this handler. Every sub-screen is started
        // with request code 0, so replies are told apart by result code in onActivityResult.
        switch (view.getId()) {
            case R.id.btnDelete:
                if (UserPrefs.getInstance().isRecordVibration()) {
                    VibrateUtils.vibrate(30L);
                }

                // Delete rules, traced: a zero value other than "0." or "0.0" (such as "0.00")
                // ignores the key; "7" or "0." becomes "0.00"; "0.0" becomes "0."; "12.5" becomes
                // "12.".
                String amount = mTvAmount.getText().toString();
                if (DecimalUtils.compare(amount, "0") == 0
                    && !"0.".equals(amount) && !"0.0".equals(amount)) {
                    return;
                }
                if (amount.length() == 1 || "0.".equals(amount)) {
                    mTvAmount.setText("0.00");
                }
                else {
                    mTvAmount.setText(amount.substring(0, amount.length() - 1));
                }
                break;
            case R.id.btnSave:
                if (UserPrefs.getInstance().isRecordVibration()) {
                    VibrateUtils.vibrate(30L);
                }

                saveRecord();
                break;
            case R.id.btnCalcSwitcher:
                if (UserPrefs.getInstance().isRecordVibration()) {
                    VibrateUtils.vibrate(30L);
                }

                // The calculator starts from the current text; its answer comes back as result
                // code 111.
                Intent intent = new Intent(getAttachActivity(), CalculateActivity.class);
                intent.putExtra("calculate_init_value", mTvAmount.getText().toString());
                startActivityForResult(intent, 0);
                break;
            case R.id.tvDot:
            case R.id.tvZero:
            case R.id.tvOne:
            case R.id.tvTwo:
            case R.id.tvThree:
            case R.id.tvFour:
            case R.id.tvFive:
            case R.id.tvSix:
            case R.id.tvSeven:
            case R.id.tvEight:
            case R.id.tvNine:
                if (UserPrefs.getInstance().isRecordVibration()) {
                    VibrateUtils.vibrate(30L);
                }
                // The button's own label is the character appended, so the keypad labels must be
                // exactly "0" to "9" and ".".
                TextView textView = (TextView) view;
                appendInput(textView.getText().toString());
                break;
            case R.id.tv_fragment_category_list_asset:
                // Logged-out users are sent to login instead; an account choice comes back as
                // result code 10001.
                if (UserPrefs.getInstance().isLogin()) {
                    intent = new Intent(getActivity(), AssertListActivity.class);
                    startActivityForResult(intent, 0);
                }
                else {
                    startActivityForResult(new Intent(getActivity(), LoginActivity.class), 0);
                }
                break;
            case R.id.tv_fragment_category_list_date:
                // The date picker gets the current event time and the full recurrence settings so
                // it can show them; it answers with 20000 or 20001.
                if (cashBook == null) {
                    cashBook = UserPrefs.getInstance().getCurrentCashbook();
                }
                intent = new Intent(getActivity(), TimeSelectActivity.class);
                intent.putExtra("cashbookTypeCode", cashBook.getTypeCode());
                intent.putExtra("date", eventDate);
                intent.putExtra("isCycle", cycleFlag);
                intent.putExtra("isLimit", limitFlag);
                intent.putExtra("cycleType",cycleType);
                intent.putExtra("cycleEndTime",cycleEndTime);
                startActivityForResult(intent, 0);
                break;
            case R.id.tv_fragment_category_list_ps:
                // The remark popup is given mTvPs, whose text saveRecord later stores as the
                // remark.
                new CategoryListNormalPsPopWindow(getAttachActivity(), getAttachActivity(), mTvPs)
                    .setBackPressEnable(true).setOutSideDismiss(true).showPopupWindow();
                break;
            case R.id.ll_member:
                Intent memberIntent;
                if (UserPrefs.getInstance().isLogin()) {
                    memberIntent = new Intent(getActivity(), MemberListActivity.class);
                    memberIntent.putExtra("amount", mTvAmount.getText().toString());
                    memberIntent.putExtra("isSelf", isSelf);
                    // The current member list and isSelf go to the picker, whose answer arrives as
                    // result code 10004.
                    memberIntent.putExtra("list", members);
                }
                else {
                    memberIntent = new Intent(getActivity(), LoginActivity.class);
                }
                startActivityForResult(memberIntent, 0);
                break;
            case R.id.cl_fragment_category_list_photo:
                showPhotoPicker();
                break;
            default:
                break;
        }
    }

    /**
     * 追加键盘输入数字
     * @param input 输入数字
     */
    private void appendInput(String input) {
        // Edit-mode first keystroke, traced: with "25.00" shown, pressing "3" gives "3". A "." or
        // "0" does not take this path and leaves firstInput true, and then the two-decimal rule
        // below rejects it.
        if (isEditMode && firstInput && !input.equals(".") && !input.equals("0")) {
            firstInput = false;
            mTvAmount.setText(input);
            return;
        }
        String amount = mTvAmount.getText().toString();
        // Without a dot, at most 8 characters are allowed, but a dot may still follow: "12345678"
        // plus "." gives "12345678.".
        if (!amount.contains(".") && amount.length() >= 8 && !".".equals(input)) {
            return;
        }
        // With a dot, the total length is capped at 11, for example "12345678.12".
        if (amount.contains(".") && amount.length() >= 11) {
            return;
        }

        // A non-zero value already holding two decimals accepts nothing more, so "3.14" ignores
        // every key.
        if (DecimalUtils.compare(amount, "0") != 0
            && amount.contains(".") && (amount.length() - amount.indexOf(".") - 1) >= 2) {
            return;
        }

        // Zero values are handled apart: "0." and "0.0" are rebuilt from the input, and any other
        // zero form ("0", "0.00") ignores "0", turns "." into "0.", and is replaced by a digit, so
        // "0.00" plus "5" gives "5".
        if (DecimalUtils.compare(amount, "0") == 0) {
            if ("0.".equals(amount)) {
                if (".".equals(input)) {
                    return;
                }
                mTvAmount.setText(String.format("", input));
            }
            else if ("0.0".equals(amount)) {
                mTvAmount.setText(String.format("", input));
            }
            else {
                if (input.equals("0")) {
                    return;
                }
                else if (input.equals(".")) {
                    mTvAmount.setText("0.");
                }
                else {
                    mTvAmount.setText(input);
                }
            }
            return;
        }

        // The general case appends, except for a second dot: "12." plus "." is ignored, while "12"
        // plus "3" gives "123".
        StringBuilder sb = new StringBuilder(amount);
        if (sb.indexOf(".") != -1 && input.equals(".")) {
            return;
        }

        sb.append(input);
        mTvAmount.setText(sb.toString());
    }

    /**
     * 加载消费成员列表
     */
    private void loadMembers() {
        // The cash book's default member decides both the initial member view and isSelf below.
        defaultMemberCode = cashBook.getDefaultMember();

        if (NetworkUtils.isConnected() && UserPrefs.getInstance().isLogin()) {
            // The member list is fetched only while empty, so a list already set is not replaced.
            // The fetch is asynchronous, while the lines after this block run at once.
            if (members.size() == 0) {
                MemberService.getMemberList().as(RxLifecycleUtils.bindUntilDestroy(this))
                    .subscribe(new SingleApiObserver() {
                        @Override
                        public void onSuccess(Object result) {
                            handleMembers((List<MemberEntity>) result);
                        }

                        public void handleMembers(List<MemberEntity> result) {
                            setMembers(result);
                        }

                        @Override
                        public void onFailure(String message) {

                        }
                    });
            }
        }
        else {
            // Logged out, no member list is loaded.
            if (UserPrefs.getInstance().isLogin()) {
                if (members.size() == 0) {
                    setMembers(CashbookDatabase.listMembers());
                }
            }
        }
        // The count view and isSelf are set from the default code straight away, before any
        // fetched list arrives.
        mMvCount.setItemCount(defaultMemberCode);
        isSelf = defaultMemberCode.equals("SELF") ? 1 : 0;
    }

    /**
     * Keeps at most one member, the one whose code equals the default code, marked selected. If
     * none matches, the list is left empty.
     */
    private void setMembers(List<MemberEntity> result) {
        members.clear();
        for (MemberEntity member : result) {
            if (member.getMemberCode().equals(defaultMemberCode)) {
                member.setSelect(true);
                members.add(member);
                break;
            }
        }
    }

    /**
     * 加载上次使用资产账户
     */
    private void loadAssetAccount() {
        // When logged in, online and "remember last asset" is on, asks the server for the account
        // last used with this cash book and category. A failure, or any other case, falls back to
        // the cash book's default account.
        if (UserPrefs.getInstance().isLogin() && NetworkUtils.isConnected()
            && UserPrefs.getInstance().isRememberLastAsset()) {
            AssetApi.getAssetAccountLast(cashBook.getId(), selectedCategory.getCode(), "")
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new SingleApiObserver() {
                    @Override
                    public void onSuccess(Object result) {
                        handleAssetAccount((AssetAccountLastItem) result);
                    }

                    public void handleAssetAccount(AssetAccountLastItem result) {
                        assetAccountId = result.getAssetAccountId();
                        assetAccountName = result.getName();
                        mTvAsset.setText(TextUtils.isEmpty(assetAccountName) ? "" : assetAccountName);
                    }

                    @Override
                    public void onFailure(String message) {
                        assetAccountId = cashBook.getDefaultAssetAccount();
                        assetAccountName = cashBook.getDefaultAssetAccountName();
                        mTvAsset.setText(TextUtils.isEmpty(assetAccountName) ? "" : assetAccountName);
                    }
                });
        }
        else {
            assetAccountId = cashBook.getDefaultAssetAccount();
            assetAccountName = cashBook.getDefaultAssetAccountName();
            mTvAsset.setText(TextUtils.isEmpty(assetAccountName) ? "" : assetAccountName);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result with no Intent is treated as the camera's answer. takePhoto has the camera
        // write into photoFile through EXTRA_OUTPUT, so only the result code is checked here.
        if (data == null) {
            switch (resultCode) {
                case Activity.RESULT_OK:
                    //  开始处理拍照的图片文件
                    if (photoFile != null && photoFile.exists() && photoFile.isFile()) {
                        // Scanning adds the new photo to the media store so it shows in galleries.
                        MediaScannerConnection.scanFile(getActivity(),
                            new String[]{photoFile.getPath()}, null, null);
                        BaseDialog dialog = new LoadingDialog.LoadingDialogBuilder(getActivity())
                            .setMessage("").create();
                        dialog.show();
                        // Upload callbacks post their UI work through mTvDate so it runs on the
                        // main thread whatever thread calls them. The URL is added before the
                        // post.
                        UploadHelper.upload(photoFile.getPath(), photoFile.getName(), new UploadCallback() {
                            @Override
                            public void onUploaded(String url) {
                                photoUrls.add(url);

                                mTvDate.post(() -> {
                                    dialog.dismiss();
                                    updatePhotoCount();
                                });
                            }

                            @Override
                            public void onError(PutObjectRequest request, ClientException clientException,
                                ServiceException serviceException) {
                                mTvDate.post(() -> {
                                    dialog.dismiss();
                                    showToast("图片上传失败");
                                });
                            }
                        });
                    }
                    break;
                case Activity.RESULT_CANCELED:
                    // A cancelled capture leaves the empty file created in advance, so it is
                    // deleted.
                    if (photoFile != null) {
                        photoFile.delete();
                    }
                    break;
                default:
                    break;
            }
            // 拍照结果已处理，之后别的页面无数据返回时不再删除或重传这张照片
            photoFile = null;
            return;
        }

        // An empty calculator result counts as "0"; the value is shown through DecimalUtils.round
        // with scale 2.
        if (resultCode == 111) {
            // CalculateActivity返回
            String result = data.getStringExtra("calculate_result_value");
            // 初始化金额数值
            mTvAmount.setText(DecimalUtils.round(TextUtils.isEmpty(result) ? "0" : result, 2));
        }
        else if (resultCode == 10001) {
            // 选择消费账户返回
            AssertAccountItem item = data.getParcelableExtra("data");
            // Debit and credit card accounts with a non-empty code show it after the name, such as
            // "Bank  (1234)"; other accounts show the bare name.
            assetAccountId = item.getId();
            if (!TextUtils.isEmpty(item.getCode()) && (item.getParentTypeCode().equals(
                AccountTypeEnum.TYPE_ACCOUNT_LIST_DEBIT_CARD.getCode())
                || item.getParentTypeCode().equals(
                AccountTypeEnum.TYPE_ACCOUNT_LIST_CREDIT_CARD.getCode()))) {
                assetAccountName = item.getName() + "  (" + item.getCode() + ")";
            }
            else {
                assetAccountName = item.getName();
            }
            mTvAsset.setText(assetAccountName);
            // If the user never chose a date, picking an account moves the event time to the
            // current time.
            if (!dateChanged) {
                eventDate = System.currentTimeMillis();
                mTvDate.setText(TimeUtils.millis2String(eventDate, "yyyy-MM-dd HH:mm"));
            }
        }
        else if (resultCode == 10002) {
            // 选择图片返回
            photoUrls.clear();
            ArrayList<String> selectedPhotos = new ArrayList<>(
                (Collection<String>) data.getSerializableExtra("key_photo_gallery"));
            if (selectedPhotos.isEmpty()) {
                updatePhotoCount();
                return;
            }
            // counter tracks finished photos and is compared with selectedPhotos.size(). For
            // example, with 2 URLs and 1 local path, the loop brings it to 2 and the upload brings
            // it to 3, and that upload dismisses the dialog. A failed upload dismisses it with a
            // toast and does not advance the counter.
            AtomicInteger counter = new AtomicInteger(0);

            BaseDialog dialog = new LoadingDialog.LoadingDialogBuilder(getActivity())
                .setMessage("").create();
            dialog.show();
            for (String s : selectedPhotos) {
                if (TextUtils.isEmpty(s)) {
                    continue;
                }
                if (s.startsWith("https://")) {
                    counter.getAndIncrement();
                    photoUrls.add(s);
                    if (counter.get() == selectedPhotos.size()) {
                        mTvDate.post(() -> dialog.dismiss());
                    }
                }
                else {
                    String[]contents = s.split("/");
                    // 上传至阿里云
                    UploadHelper.upload(s, contents[contents.length - 1], new UploadCallback() {
                        @Override
                        public void onUploaded(String url) {
                            counter.getAndIncrement();

                            // An uploaded URL already in the list is not added twice.
                            if (!photoUrls.contains(url)) {
                                photoUrls.add(url);
                            }

                            if (counter.get() == selectedPhotos.size()) {
                                mTvDate.post(() -> {
                                    dialog.dismiss();
                                    updatePhotoCount();
                                });
                            }
                        }

                        @Override
                        public void onError(PutObjectRequest request, ClientException clientException,
                            ServiceException serviceException) {
                            mTvDate.post(() -> {
                                dialog.dismiss();
                                showToast("图片上传失败");
                            });
                        }
                    });
                }
            }
            // Runs at once so the badge shows the kept URLs; finished uploads update it again.
            updatePhotoCount();
        }
        else if (resultCode == 20000) {
            // A plain date clears the recurring flag but leaves the older recurrence fields as
            // they were. A missing date extra reads as 0.
            dateChanged = true;
            eventDate = data.getLongExtra("date", 0);
            mTvDate.setText(data.getStringExtra("dateName"));
            cycleFlag = 0;
        }
        else if (resultCode == 20001) {
            // A recurring date sets all recurrence fields from the picker; missing extras read as
            // 0 or null.
            dateChanged = true;
            eventDate = data.getLongExtra("date", 0);
            mTvDate.setText(data.getStringExtra("dateName"));
            cycleFlag = 1;
            limitFlag = data.getIntExtra("isLimit",0);
            cycleType = data.getStringExtra("cycleType");
            cycleEndTime = data.getLongExtra("cycleEndTime",0);

        }
        else if (resultCode == 10004) {
            // The picker's list replaces members as a new object, and isSelf defaults to 1 when
            // absent.
            isSelf = data.getIntExtra("isSelf", 1);
            members = data.getParcelableArrayListExtra("list");
            mMvCount.setItemCount(members);
        }
    }

    private void showPhotoPicker() {
        // Two-entry chooser: position 0 opens the camera, and any other position opens the photo
        // picker.
        List<String> data = new ArrayList<>();
        data.add("");
        data.add("");

        new ListDialog.ListDialogBuilder(getActivity())
            .setGravity(Gravity.CENTER)
            .setCancel((CharSequence) null)
            .setCancelVisibility(8)
            .setList(data)
            .setListener(new ListDialog.ListDialogListener<String>() {
                @Override
                public void onSelected(BaseDialog dialog, int position, String item) {
                    if (position == 0) {
                        // With camera permission granted, takePhoto runs. A permanent denial shows
                        // a toast and opens the app's permission settings; any other denial only
                        // shows a hint.
                        com.hjq.permissions.XXPermissions.with(getActivity())
                            .permission(Manifest.permission.CAMERA).request(new com.hjq.permissions.OnPermission() {

                            @Override
                            public void hasPermission(List<String> permissions, boolean all) {
                                takePhoto();
                            }

                            @Override
                            public void noPermission(List<String> permissions, boolean never) {
                                if (never) {
                                    showToastRes(R.string.common_permission_fail);
                                    com.hjq.permissions.XXPermissions.gotoPermissionSettings(getActivity());
                                } else {
                                    showToastRes(R.string.common_permission_hint);
                                }
                            }
                        });
                    }
                    else {
                        // Offers only the free slots, for example 4 - 1 = 3. Each chosen file is
                        // uploaded, and its URL is appended.
                        PhotoActivity.start((BaseActivity) getActivity(),
                            maxPhotoCount - photoUrls.size(), new PhotoActivity.OnPhotoSelectListener() {
                                @Override
                                public void onSelected(List<String> photoFiles) {
                                    BaseDialog dialog = new LoadingDialog.LoadingDialogBuilder(getActivity())
                                        .setMessage("").create();
                                    dialog.show();
                                    AtomicInteger counter = new AtomicInteger(0);

                                    for (String s : photoFiles) {
                                        if (TextUtils.isEmpty(s)) {
                                            continue;
                                        }

                                        String[]contents = s.split("/");
                                        // 上传至阿里云
                                        UploadHelper.upload(s, contents[contents.length - 1],
                                            new UploadCallback() {
                                                @Override
                                                public void onUploaded(String url) {
                                                    counter.getAndIncrement();
                                                    photoUrls.add(url);
                                                    // The dialog closes when the finished count equals
                                                    // photoFiles.size(); a failed upload closes it at
                                                    // once with a toast.
                                                    if (counter.get() == photoFiles.size()) {
                                                        mTvDate.post(() -> {
                                                            dialog.dismiss();
                                                            updatePhotoCount();
                                                        });
                                                    }
                                                }

                                                @Override
                                                public void onError(PutObjectRequest request, ClientException clientException,
                                                    ServiceException serviceException) {
                                                    mTvDate.post(() -> {
                                                        dialog.dismiss();
                                                        showToast("图片上传失败");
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
     * 拍照
     */
    private void takePhoto() {
        // 判断是否有相机应用
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // resolveActivity returns null when no app handles image capture, and then only a toast is
        // shown.
        if (intent.resolveActivity(getActivity().getPackageManager()) != null) {

            // The file is created before launching, so the camera has a target and
            // onActivityResult can find it through photoFile.
            photoFile = createImageFile();

            if (photoFile != null && photoFile.exists()) {
                Uri photoUri;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    //兼容7.0
                    photoUri = FileProvider.getUriForFile(getActivity(),
                        getAttachActivity().getPackageName() + ".fileprovider", photoFile);
                } else {
                    photoUri = Uri.fromFile(photoFile);
                }
                // The read grant lets the camera app open the content URI it was given.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                startActivityForResult(intent, 0);
            }
            else {
                showToastRes(R.string.photo_picture_error);
            }
        }
        else {
            showToastRes(R.string.photo_launch_fail);
        }
    }

    /**
     * Creates an empty, uniquely named "IMG…jpg" file in DCIM/Camera, or in the external storage
     * root if that folder cannot be created. It returns null on an IOException, and takePhoto then
     * shows its picture-error toast.
     */
    private File createImageFile() {

        File dir = new File(Environment.getExternalStoragePublicDirectory(
            Environment.DIRECTORY_DCIM), "Camera");

        if (!dir.exists() || !dir.isDirectory()) {
            boolean rc = dir.mkdirs();
            if (!rc) {
                dir = Environment.getExternalStorageDirectory();
            }
        }
        File image;
        try {
            image = File.createTempFile("IMG", ".jpg", dir);
            return image;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    private void updatePhotoCount() {
        if (photoUrls.size() == 0) {
            // INVISIBLE, not GONE, so the badge keeps its space in the layout.
            mTvPhotoCount.setVisibility(View.INVISIBLE);
        }
        else {
            mTvPhotoCount.setVisibility(View.VISIBLE);
            mTvPhotoCount.setText(String.valueOf(photoUrls.size()));
        }
    }

    /**
     * 保存记录
     */
    private void saveRecord() {
        // A trailing dot is dropped before validation, so "12." is saved as "12".
        String amount = mTvAmount.getText().toString();
        if (amount.endsWith(".")) {
            amount = amount.substring(0, amount.length() - 1);
        }
        // Zero or negative amounts stop here, as does a missing category.
        if (DecimalUtils.compare(amount, "0") <= 0) {
            showToast("");
            return;
        }
        if (selectedCategory == null) {
            showToast("");
            return;
        }
        // When the entry is for self, or has exactly one member, every member gets the full
        // amount. Otherwise each member amount (empty counts as "0") is rounded to two places and
        // summed, and the sum must equal the amount: "10.00" plus "20.00" passes for "30".
        if (isSelf == 1 || members.size() == 1) {
            for (MemberEntity member : members) {
                member.setAmount(amount);
            }
        }
        else {
            String memberAmount = "0";
            for (MemberEntity member : members) {
                memberAmount = DecimalUtils.add4(memberAmount, DecimalUtils.round(
                    TextUtils.isEmpty(member.getAmount()) ? "0" : member.getAmount(), 2));
                memberAmount = DecimalUtils.round(memberAmount, 2);
            }
            if (DecimalUtils.compare(memberAmount, amount) != 0) {
                showToast("请确认成员金额总数与填写金额一致");
                return;
            }
        }

        // When adding, a fresh record is created. After a failed server add it is reset to null,
        // so a retry builds a new one.
        if (record == null) {
            record = new MainNormalSectionItem();
        }
        if (cashBook == null) {
            cashBook = UserPrefs.getInstance().getCurrentCashbook();
        }

        record.setAssetAccountId(assetAccountId);
        record.setAssetAccountName(assetAccountName);
        record.setCashbookId(cashBook.getId());
        record.setCashbookName(cashBook.getName());
        record.setCashbookTypeCode(cashBook.getTypeCode());
        record.setSource(1);
        // Empty URLs, and URLs already present in the joined text, are skipped. The final
        // character is then dropped before the text is stored as the image URLs.
        if (photoUrls.size() != 0) {
            String sb = "";
            for (String url : photoUrls) {
                if (TextUtils.isEmpty(url)) {
                    continue;
                }
                if (!sb.contains(url)) {
                    sb = String.format("", sb, url);
                }
            }
            if (!TextUtils.isEmpty(sb)) {
                sb = sb.substring(0, sb.length() - 1);
                record.setImgUrls(sb);
            }
        }
        record.setEventDate(eventDate);
        // Edits keep the record's last-update time, falling back to eventDate when it is null; new
        // entries use eventDate.
        if (isEditMode) {
            if (lastUpdateTime == null) {
                lastUpdateTime = eventDate;
            }
            record.setLastUpdateTime(lastUpdateTime);
        }
        else {
            record.setLastUpdateTime(eventDate);
        }
        record.setIsCycle(cycleFlag);
        // Recurrence fields are written only for recurring entries, so a non-recurring save leaves
        // any older values in the record.
        if (cycleFlag == 1){
            record.setCycleType(cycleType);
            record.setIsLimit(limitFlag);
            if (limitFlag == 1) {
                record.setCycleEndTime(cycleEndTime);
            }
        }
        record.setIsSelf(isSelf);
        // The member list is attached only for shared entries; self-only entries keep whatever
        // list the record already had.
        if (isSelf != 1) {
            record.setMemberInfoList(members);
        }
        record.setRemark(mTvPs.getText().toString());
        record.setAmount(amount);
        record.setCategoryType(type);
        record.setCategoryCode(selectedCategory.getCode());
        record.setCategoryCodeName(selectedCategory.getName());
        record.setImgCode(selectedCategory.getImgCode());
        // Every save sets record type 2 and state 1.
        record.setRecordType(2);
        record.setState(1);
        // Online and logged in, the server result is used. It is stamped with the user id and sync
        // flag 1 and stored locally, a RecordChangeEvent is posted, a recurring entry enqueues one
        // CycTaskWorker run, and the host finishes with result 999.
        if (NetworkUtils.isConnected() && UserPrefs.getInstance().isLogin()) {
            showLoading();
            if (!isEditMode) {
                CashBookRecordService.saveSectionItem(record)
                    .as(RxLifecycleUtils.bindUntilDestroy(getActivity()))
                    .subscribe(new SingleApiObserver() {
                        @Override
                        public void onSuccess(Object result) {
                            handleSaved((MainNormalSectionItem) result);
                        }

                        public void handleSaved(MainNormalSectionItem result) {
                            result.setUserId(UserPrefs.getInstance().getUser().getId());
                            result.setRecordType(2);
                            result.setIsSync(1);
                            CashbookDatabase.insertRecord(result);
                            EventBus.getDefault().post(new RecordChangeEvent());
                            if (result.getIsCycle() == 1) {
                                OneTimeWorkRequest workRequest =
                                    new OneTimeWorkRequest.Builder(CycTaskWorker.class)
                                        .build();
                                WorkManager.getInstance(getAttachActivity()).enqueue(workRequest);
                            }
                            hideLoading();
                            getAttachActivity().setResult(999);
                            getActivity().finish();
                        }

                        @Override
                        public void onFailure(String message) {
                            // Discarding the half-built record makes the next attempt start from a
                            // new object.
                            record = null;
                            hideLoading();
                            showToast(message);
                        }
                    });
            }
            else {
                // An edited record without a server id cannot be updated online, so the page shows
                // a message and reloads instead.
                if (record.getId() == null) {
                    showToast("当前页面出了点小问题，请重试！");
                    hideLoading();
                    reload();
                    return;
                }
                CashBookRecordService.updateSectionItem(record)
                    .as(RxLifecycleUtils.bindUntilDestroy(getActivity()))
                    .subscribe(new SingleApiObserver() {
                        @Override
                        public void onSuccess(Object result) {
                            handleSaved((MainNormalSectionItem) result);
                        }

                        public void handleSaved(MainNormalSectionItem result) {
                            result.setUserId(UserPrefs.getInstance().getUser().getId());
                            result.setRecordType(2);
                            result.setIsSync(1);
                            // The server copy overwrites the local row. The change event carries
                            // the saved record and the original date text captured in fillRecord.
                            CashbookDatabase.syncRecord(result);
                            EventBus.getDefault().post(new RecordChangeEvent(result, eventDateText, ""));
                            if (result.getIsCycle() == 1) {
                                OneTimeWorkRequest workRequest =
                                    new OneTimeWorkRequest.Builder(CycTaskWorker.class)
                                        .build();
                                WorkManager.getInstance(getAttachActivity()).enqueue(workRequest);
                            }
                            hideLoading();
                            getAttachActivity().setResult(999);
                            getActivity().finish();
                        }

                        @Override
                        public void onFailure(String message) {
                            hideLoading();
                            showToast(message);
                        }
                    });
            }
        }
        else {
            // Offline or logged out: sync flag 0, and the year ("yyyy"), month ("MM"), day ("dd"),
            // date ("yyyy-MM-dd") and weekday are all derived from eventDate before the local
            // write.
            if (UserPrefs.getInstance().isLogin()) {
                record.setUserId(UserPrefs.getInstance().getUser().getId());
            }
            record.setIsSync(0);
            record.setYear(TimeUtils.millis2String(eventDate, "yyyy"));
            record.setMonth(TimeUtils.millis2String(eventDate, "MM"));
            record.setDay(TimeUtils.millis2String(eventDate, "dd"));
            record.setDate(TimeUtils.millis2String(eventDate, "yyyy-MM-dd"));
            record.setDayOfWeek(DateHelper.getDayOfWeek(eventDate));
            record.setTime(TimeUtils.millis2String(eventDate, ""));
            // A new entry is inserted locally, with the same event, worker and finish steps as the
            // online path.
            if (!isEditMode) {
                CashbookDatabase.insertRecord(record);
                EventBus.getDefault().post(new RecordChangeEvent());
                if (record.getIsCycle() == 1) {
                    OneTimeWorkRequest workRequest =
                        new OneTimeWorkRequest.Builder(CycTaskWorker.class)
                            .build();
                    WorkManager.getInstance(getAttachActivity()).enqueue(workRequest);
                }
                getAttachActivity().setResult(999);
                getActivity().finish();
            }
            else {
                // An edit is synced locally when logged in; logged out, the record is refreshed by
                // its table id.
                if (UserPrefs.getInstance().isLogin()) {
                    CashbookDatabase.syncRecord(record);
                }
                else {
                    CashbookDatabase.refreshRecordTableId(record);
                }
                EventBus.getDefault().post(new RecordChangeEvent(record, eventDateText, ""));
                if (record.getIsCycle() == 1) {
                    OneTimeWorkRequest workRequest =
                        new OneTimeWorkRequest.Builder(CycTaskWorker.class)
                            .build();
                    WorkManager.getInstance(getAttachActivity()).enqueue(workRequest);
                }
                getAttachActivity().setResult(999);
                getActivity().finish();
            }
        }
    }

    /**
     * 分类列表页更新
     * @param event 分类更新事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCategoryUpdateEvent(CategoryUpdateEvent event) {
        loadCategories();
    }

    /**
     * 分类列表页添加
     * @param event 分类添加事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCategoryAddEvent(CategoryAddEvent event) {
        loadCategories();
    }
}
