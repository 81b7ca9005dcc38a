/*
 * Creates or edits one brush task record. initData decides between new and edit mode from the
 * "data" extra and seeds the shared state: recordItem, category, asset account, eventDate and
 * photoUrls. buildCustomFields then creates one input row per enabled setting and keeps them in
 * fieldViews by code. readCustomFields copies those rows back into recordItem, both before rows
 * are rebuilt and at save time. saveRecord completes the record and either sends it to the server
 * and then writes it locally, or writes it locally as unsynced. afterSave then closes the screen
 * or resets it for the next entry.
 */
package com.hjq.demo.ui.activity;

import android.content.Intent;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.hjq.bar.TitleBar;
import com.hjq.base.BaseActivity;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.entity.AccountBookItem;
import com.hjq.demo.entity.AssertAccountItem;
import com.hjq.demo.entity.CategoryItem;
import com.hjq.demo.entity.MainNormalSectionItem;
import com.hjq.demo.entity.SettingBrushEntity;
import com.hjq.demo.enums.CashBookTypeEnum;
import com.hjq.demo.helper.CashbookDatabase;
import com.hjq.demo.helper.DateHelper;
import com.hjq.demo.helper.FastClickHelper;
import com.hjq.demo.model.api.CashBookRecordService;
import com.hjq.demo.model.callback.SingleApiObserver;
import com.hjq.demo.model.lifecycle.RxLifecycleUtils;
import com.hjq.demo.other.UserPrefs;
import com.hjq.demo.other.event.RecordChangeEvent;
import com.hjq.demo.other.event.SettingBrushUpdateEvent;
import com.hjq.demo.other.upload.UploadCallback;
import com.hjq.demo.other.upload.UploadHelper;

import de.hdodenhof.circleimageview.CircleImageView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 网赚（任务）记账页。新记一笔时带 "category"（平台），修改时带 "data"（原记录），语音记账再带
 * "isVoice"。中间的记账项按"记账项设置"的显示与顺序排列，设置变了就重排。
 * 新增保存后结果码 8888；修改保存后结果码 {@link KeepAccountBrushEditActivity#RESULT_CODE_FINISH}。
 */
public final class KeepAccountBrushActivity extends MyActivity {

    TitleBar mTitleBar;
    CircleImageView mIvIcon;
    TextView mTvIcon;
    TextView mTvName;
    LinearLayout mLlPlatform;
    LinearLayout mLlPlatformEmpty;
    LinearLayout mLlCustom;
    LinearLayout mLlPs;
    ConstraintLayout mClPhoto;
    TextView mTvDate;
    TextView mTvPhotosCount;
    TextView mTvBottomLeft;
    TextView mTvBottomRight;
    EditText mEtPs;
    RecyclerView mRv;
    LinearLayout mLlCollapse;
    ImageView mIvCollapseArrow;
    LinearLayout mLlBottom;
    LinearLayout mLlHint;

    /** 开关类的记账项，勾选为"是" */
    private static final List<String> SWITCH_CODES = Arrays.asList("is_rebates", "pay_method", "good_return", "received", "status");

    /**
     * Upper bound for photoUrls. The picker is asked only for the free slots; for example, with
     * one photo already added it may return up to three.
     */
    private final int maxPhotoCount = 4;
    /**
     * URLs of uploaded photos. They are split from the record's comma-joined string when editing
     * and joined back with commas on save.
     */
    private final ArrayList<String> photoUrls = new ArrayList<>();
    /** 当前显示的记账项：code 到输入框或开关 */
    private final Map<String, View> fieldViews = new HashMap<>();

    /**
     * In edit mode this is the record passed in; otherwise it is a fresh item. readCustomFields
     * and saveRecord write into it. After a save-and-continue it is replaced by a new empty item.
     */
    private MainNormalSectionItem recordItem;
    /**
     * Set when the "data" extra exists. Combined with isVoice, it decides between insert and
     * update: isAdd is !hasRecord || isVoice.
     */
    private boolean hasRecord;
    private boolean isVoice;
    /**
     * Set only by a save-and-continue, so that a later back press still reports result 8888.
     */
    private boolean hasSaved;
    private CategoryItem category;
    private AccountBookItem accountBook;
    /**
     * Filled from the record or from the current cashbook's default account, and replaced when
     * pickAsset returns a choice. The asset row has no recordItem field of its own, so saveRecord
     * copies these two fields.
     */
    private Integer assetAccountId;
    private String assetAccountName;
    /**
     * New records default to the moment this screen was created.
     */
    private long eventDate = System.currentTimeMillis();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_keep_account_brush;
    }

    @Override
    protected void initView() {
        // The hint stays visible until it is closed once; closing it stores false under the same
        // key.
        mLlHint.setVisibility(SPUtils.getInstance().getBoolean("isBrushHintShow", true) ? View.VISIBLE : View.GONE);
        // The same "ps" preference is read again when a SettingBrushUpdateEvent arrives.
        mLlPs.setVisibility(SPUtils.getInstance().getBoolean("ps", true) ? View.VISIBLE : View.GONE);
        // The platform list starts collapsed; the collapse row toggles it.
        mRv.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        accountBook = UserPrefs.getInstance().getCurrentCashbook();
        recordItem = getIntent().getParcelableExtra("data");
        isVoice = getIntent().getBooleanExtra("isVoice", false);
        hasRecord = recordItem != null;
        // In edit mode this value is replaced just below by a category rebuilt from the record's
        // platform fields.
        category = getIntent().getParcelableExtra("category");
        if (hasRecord) {
            category = new CategoryItem();
            category.setCode(recordItem.getPlatformCode());
            category.setName(recordItem.getPlatformName());
            category.setImgCode(recordItem.getImgCode());
            eventDate = recordItem.getEventDate();
            assetAccountId = recordItem.getAssetAccountId();
            assetAccountName = recordItem.getAssetAccountName();
            mEtPs.setText(recordItem.getRemark());
            if (!TextUtils.isEmpty(recordItem.getImgUrls())) {
                // A stored string such as "a,b" becomes two entries.
                photoUrls.addAll(Arrays.asList(recordItem.getImgUrls().split(",")));
            }
            // When editing a non-voice record, the title shows the record's own cashbook and the
            // left button (save and continue) is hidden. A voice record goes through the add path
            // and keeps both.
            if (!isVoice) {
                mTitleBar.setTitle(recordItem.getCashbookName());
                mTvBottomLeft.setVisibility(View.GONE);
            }
        } else {
            recordItem = new MainNormalSectionItem();
            assetAccountId = accountBook.getDefaultAssetAccount();
            assetAccountName = accountBook.getDefaultAssetAccountName();
        }
        if (!hasRecord || isVoice) {
            mTitleBar.setTitle(accountBook.getName());
        }
        showCategory();
        // This must run after recordItem and assetAccountName are set, because getSwitch and
        // getText read them to fill the rows.
        buildCustomFields();
        mTvDate.setText(TimeUtils.millis2String(eventDate, "yyyy-MM-dd HH:mm"));
        refreshPhotoCount();
    }

    private void showCategory() {
        // With no category, the empty placeholder is shown, and saveRecord refuses to save until
        // one is picked.
        if (category == null) {
            mLlPlatform.setVisibility(View.GONE);
            mLlPlatformEmpty.setVisibility(View.VISIBLE);
            return;
        }
        mLlPlatform.setVisibility(View.VISIBLE);
        mLlPlatformEmpty.setVisibility(View.GONE);
        mTvName.setText(category.getName());
        // There are three display cases. Icons can be hidden by preference. The imgCode
        // "bigCategory" shows the name as a text badge. Otherwise a drawable is looked up by the
        // lowercased imgCode, falling back to bigcategory when the code is empty.
        if (!UserPrefs.getInstance().isPlatformIconShow()) {
            mIvIcon.setVisibility(View.GONE);
            mTvIcon.setVisibility(View.GONE);
        } else if ("bigCategory".equals(category.getImgCode())) {
            mIvIcon.setVisibility(View.GONE);
            mTvIcon.setVisibility(View.VISIBLE);
            mTvIcon.setText(category.getName());
        } else {
            mIvIcon.setVisibility(View.VISIBLE);
            mTvIcon.setVisibility(View.GONE);
            mIvIcon.setImageResource(TextUtils.isEmpty(category.getImgCode()) ? R.drawable.bigcategory
                    : getResources().getIdentifier(category.getImgCode().toLowerCase(), "drawable", getPackageName()));
        }
    }

    /**
     * 按设置重排记账项，已填的内容先存回记录再显示到新的输入框里
     */
    private void buildCustomFields() {
        // When rows already exist, their values are copied into recordItem first; otherwise
        // rebuilding would discard what the user typed. On the first call the map is empty and
        // nothing is read.
        if (!fieldViews.isEmpty()) {
            readCustomFields();
        }
        fieldViews.clear();
        mLlCustom.removeAllViews();
        // Only entries marked common get a row, in the order of the settings list, so a changed
        // setting changes both which rows appear and their order.
        for (SettingBrushEntity entity : UserPrefs.getInstance().getSettingList()) {
            if (!entity.isCommon()) {
                continue;
            }
            String code = entity.getCode();
            View row = getLayoutInflater().inflate(R.layout.item_keep_account_brush_field, mLlCustom, false);
            ((TextView) row.findViewById(R.id.tv_brush_field_name)).setText(entity.getName());
            EditText editText = row.findViewById(R.id.et_brush_field);
            CheckBox checkBox = row.findViewById(R.id.cb_brush_field);
            // Codes in SWITCH_CODES get only the checkbox; every other code gets only the text
            // field.
            if (SWITCH_CODES.contains(code)) {
                editText.setVisibility(View.GONE);
                checkBox.setChecked(getSwitch(code));
                fieldViews.put(code, checkBox);
            } else {
                checkBox.setVisibility(View.GONE);
                editText.setText(getText(code));
                // Principal and commission use a decimal number keyboard, and readCustomFields
                // stores an empty entry as "0".
                if ("principal".equals(code) || "commission".equals(code)) {
                    editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                } else if ("asset".equals(code)) {
                    editText.setFocusable(false);
                    editText.setOnClickListener(v -> pickAsset(editText));
                }
                fieldViews.put(code, editText);
            }
            mLlCustom.addView(row);
        }
    }

    /**
     * Gives each switch its initial state from recordItem. is_rebates defaults to checked for new
     * records. The three nullable fields count as checked only when equal to 1. The default branch
     * serves "status", the last switch code, and reads isDoubt.
     */
    private boolean getSwitch(String code) {
        switch (code) {
            case "is_rebates":
                return !hasRecord || recordItem.getIsClearPrincipal() == 1;
            case "pay_method":
                return recordItem.getPaymentMethod() != null && recordItem.getPaymentMethod() == 1;
            case "good_return":
                return recordItem.getTaskClass() != null && recordItem.getTaskClass() == 1;
            case "received":
                return recordItem.getReceived() != null && recordItem.getReceived() == 1;
            default:
                return recordItem.getIsDoubt() == 1;
        }
    }

    /**
     * Gives each text row its initial value from recordItem. The default branch serves "asset" and
     * any other code not listed, and returns the chosen account name rather than a record field.
     */
    private String getText(String code) {
        switch (code) {
            case "task_type":
                return recordItem.getTaskTypeName();
            case "principal":
                return recordItem.getPrincipal();
            case "commission":
                return recordItem.getCommission();
            case "task_account":
                return recordItem.getTaskAccountCode();
            case "platform_account":
                return recordItem.getPlatformAccountCode();
            case "shop":
                return recordItem.getTaskShop();
            case "goods":
                return recordItem.getTaskName();
            case "order_task":
                return recordItem.getTaskPlatformId();
            case "order_electricity":
                return recordItem.getTaskId();
            default:
                return assetAccountName;
        }
    }

    /** 把显示中的记账项写进记录 */
    private void readCustomFields() {
        for (Map.Entry<String, View> entry : fieldViews.entrySet()) {
            String code = entry.getKey();
            if (entry.getValue() instanceof CheckBox) {
                // A checked box becomes 1 and an unchecked one 0 before being mapped to each
                // record field.
                int value = ((CheckBox) entry.getValue()).isChecked() ? 1 : 0;
                switch (code) {
                    // This one switch drives both the principal and the commission flag. For
                    // example, if an edited record has principal 1 and commission 0, the box
                    // starts checked; leaving it checked writes nothing, while unchecking it sets
                    // both flags to 0.
                    case "is_rebates":
                        // 开关没动时本金、佣金各自保留详情页里标的状态
                        if (!hasRecord || value != (getSwitch(code) ? 1 : 0)) {
                            recordItem.setIsClearPrincipal(value);
                            recordItem.setIsClearCommission(value);
                        }
                        break;
                    case "pay_method":
                        // Payment method is stored as 1 or 2, never 0.
                        recordItem.setPaymentMethod(value == 1 ? 1 : 2);
                        break;
                    case "good_return":
                        recordItem.setTaskClass(value);
                        break;
                    case "received":
                        recordItem.setReceived(value);
                        break;
                    // The only switch code left here is "status", which maps to isDoubt.
                    default:
                        recordItem.setIsDoubt(value);
                        break;
                }
                continue;
            }
            // Text values are trimmed, so an entry of only spaces stores as empty, or as "0" for
            // the amount fields.
            String text = ((EditText) entry.getValue()).getText().toString().trim();
            switch (code) {
                case "task_type":
                    recordItem.setTaskTypeName(text);
                    break;
                case "principal":
                    recordItem.setPrincipal(TextUtils.isEmpty(text) ? "0" : text);
                    break;
                case "commission":
                    recordItem.setCommission(TextUtils.isEmpty(text) ? "0" : text);
                    break;
                case "task_account":
                    recordItem.setTaskAccountCode(text);
                    break;
                case "platform_account":
                    recordItem.setPlatformAccountCode(text);
                    break;
                case "shop":
                    recordItem.setTaskShop(text);
                    break;
                case "goods":
                    recordItem.setTaskName(text);
                    break;
                case "order_task":
                    recordItem.setTaskPlatformId(text);
                    break;
                case "order_electricity":
                    recordItem.setTaskId(text);
                    break;
                // The asset row is skipped on purpose, because its value lives in assetAccountId
                // and assetAccountName.
                default:
                    break;
            }
        }
        // Because this check runs after the loop, an edited record whose switch row is hidden also
        // gets both flags overwritten with 1.
        if (!fieldViews.containsKey("is_rebates")) {
            // 不显示"是否还款"时默认为已还款
            recordItem.setIsClearPrincipal(1);
            recordItem.setIsClearCommission(1);
        }
    }

    private void pickAsset(EditText editText) {
        // Choosing an account requires login, so a logged-out user is sent to the login screen
        // instead.
        if (!UserPrefs.getInstance().isLogin()) {
            startActivity(LoginActivity.class);
            return;
        }
        startActivityForResult(new Intent(this, AssertListActivity.class), new BaseActivity.OnActivityCallback() {
            @Override
            public void onActivityResult(int resultCode, @Nullable Intent data) {
                // Only result 10001 with an AssertAccountItem under "data" changes the account;
                // any other result leaves the current choice.
                if (resultCode == 10001 && data != null) {
                    AssertAccountItem item = data.getParcelableExtra("data");
                    if (item != null) {
                        assetAccountId = item.getId();
                        assetAccountName = item.getName();
                        editText.setText(assetAccountName);
                    }
                }
            }
        });
    }

    /**
     * Runs when the brush settings change. It rereads the remark visibility and rebuilds the rows,
     * and buildCustomFields keeps values already entered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSettingBrushUpdateEvent(SettingBrushUpdateEvent event) {
        mLlPs.setVisibility(SPUtils.getInstance().getBoolean("ps", true) ? View.VISIBLE : View.GONE);
        buildCustomFields();
    }

    /**
     * Dispatches taps by view id. The two platform rows share one branch, and the two bottom
     * buttons differ only in the isContinue flag passed to saveRecord.
     */
    public void OnClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.ll_brush_platform:
            case R.id.ll_brush_platform_empty:
                intent = new Intent(this, PlatformListActivity.class);
                intent.putExtra("isAdd", false);
                // Opens the platform list in pick mode for record type 1. Result 10003 returns a
                // "category" that replaces the current one and is redrawn.
                intent.putExtra("recordType", 1);
                startActivityForResult(intent, new BaseActivity.OnActivityCallback() {
                    @Override
                    public void onActivityResult(int resultCode, @Nullable Intent data) {
                        if (resultCode == 10003 && data != null) {
                            category = data.getParcelableExtra("category");
                            showCategory();
                        }
                    }
                });
                break;
            case R.id.cl_brush_photos:
                // When all slots are full the picker is not opened at all.
                if (photoUrls.size() >= maxPhotoCount) {
                    toast("最多添加" + maxPhotoCount + "张图片");
                    return;
                }
                // Requests only the free slots, then uploads whatever is picked.
                PhotoActivity.start(this, maxPhotoCount - photoUrls.size(), new PhotoActivity.OnPhotoSelectListener() {
                    @Override
                    public void onSelected(List<String> data) {
                        uploadPhotos(data);
                    }
                });
                break;
            case R.id.ll_brush_date:
                intent = new Intent(this, TimeSelectActivity.class);
                intent.putExtra("cashbookTypeCode", accountBook.getTypeCode());
                intent.putExtra("date", eventDate);
                startActivityForResult(intent, new BaseActivity.OnActivityCallback() {
                    @Override
                    public void onActivityResult(int resultCode, @Nullable Intent data) {
                        // Any result carrying data updates the date. If "date" is absent the old
                        // eventDate is kept, while the label comes from "dateName".
                        if (data != null) {
                            eventDate = data.getLongExtra("date", eventDate);
                            mTvDate.setText(data.getStringExtra("dateName"));
                        }
                    }
                });
                break;
            case R.id.ll_platform_collapse:
                // Toggles the list and turns the arrow 180 degrees while it is open.
                boolean show = mRv.getVisibility() != View.VISIBLE;
                mRv.setVisibility(show ? View.VISIBLE : View.GONE);
                mIvCollapseArrow.setRotation(show ? 180 : 0);
                break;
            case R.id.iv_hint_close:
                mLlHint.setVisibility(View.GONE);
                // The dismissal is stored so that initView hides the hint on later visits.
                SPUtils.getInstance().put("isBrushHintShow", false);
                break;
            case R.id.tv_brush_bottom_left:
                // FastClickHelper filters double taps so one tap saves once. The left button saves
                // and continues; the right one saves and closes.
                if (!FastClickHelper.isFastClick()) {
                    saveRecord(true);
                }
                break;
            case R.id.tv_brush_bottom_right:
                if (!FastClickHelper.isFastClick()) {
                    saveRecord(false);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Uploads each path and counts callbacks down in a one-element array that the callbacks can
     * change. Both callbacks post to the main thread through mTvDate, so list changes, the counter
     * and the dialog are all handled on the UI thread. For example, with three paths where two
     * succeed, two URLs are added, one toast is shown, and the dialog closes after the third
     * callback.
     */
    private void uploadPhotos(List<String> paths) {
        showDialog();
        final int[] pending = {paths.size()};
        for (String path : paths) {
            // The upload name is the last path segment; for example, "/a/b/c.jpg" gives "c.jpg".
            String[] names = path.split("/");
            UploadHelper.upload(path, names[names.length - 1], new UploadCallback() {
                @Override
                public void onUploaded(String url) {
                    mTvDate.post(() -> {
                        photoUrls.add(url);
                        refreshPhotoCount();
                        if (--pending[0] == 0) {
                            hideDialog();
                        }
                    });
                }

                @Override
                public void onFailed(com.alibaba.sdk.android.oss.model.PutObjectRequest request,
                                     com.alibaba.sdk.android.oss.ClientException clientException,
                                     com.alibaba.sdk.android.oss.ServiceException serviceException) {
                    mTvDate.post(() -> {
                        if (--pending[0] == 0) {
                            hideDialog();
                        }
                        toast("图片上传失败");
                    });
                }
            });
        }
    }

    private void refreshPhotoCount() {
        // INVISIBLE rather than GONE keeps the badge's space in the layout.
        mTvPhotosCount.setVisibility(photoUrls.isEmpty() ? View.INVISIBLE : View.VISIBLE);
        mTvPhotosCount.setText(String.valueOf(photoUrls.size()));
    }

    @Override
    public void onBackPressed() {
        // Result 8888 is set only if a save-and-continue happened before leaving.
        if (hasSaved) {
            setResult(8888);
        }
        finish();
    }

    private void saveRecord(boolean isContinue) {
        if (category == null) {
            toast("请选择一个平台");
            return;
        }
        // Rows are read first, so the fields set next win over anything readCustomFields wrote.
        readCustomFields();
        recordItem.setCashbookId(accountBook.getId());
        recordItem.setCashbookName(accountBook.getName());
        // Every record saved here gets the brush cashbook type, whatever the current cashbook's
        // own type is.
        recordItem.setCashbookTypeCode(CashBookTypeEnum.TYPE_ACCOUNT_BOOK_BRUSH.getCode());
        recordItem.setPlatformCode(category.getCode());
        recordItem.setPlatformName(category.getName());
        recordItem.setImgCode(category.getImgCode());
        recordItem.setAssetAccountId(assetAccountId);
        recordItem.setAssetAccountName(assetAccountName);
        recordItem.setRemark(mEtPs.getText().toString());
        // With no photos the field becomes null rather than an empty string.
        recordItem.setImgUrls(photoUrls.isEmpty() ? null : TextUtils.join(",", photoUrls));
        recordItem.setEventDate(eventDate);
        recordItem.setRecordType(1);
        recordItem.setState(1);
        recordItem.setIsSelf(1);
        recordItem.setSource(1);
        // Voice records are always saved through the add path, even though they arrive as "data".
        boolean isAdd = !hasRecord || isVoice;
        // The server is used only when online and logged in. The object it returns gets userId,
        // isSync 1 and recordType 1, and is then inserted on add or synced on update.
        if (NetworkUtils.isConnected() && UserPrefs.getInstance().isLogin()) {
            showDialog();
            (isAdd ? CashBookRecordService.deleteSectionItem(recordItem) : CashBookRecordService.moveSectionItem(recordItem))
                    .as(RxLifecycleUtils.bindUntilDestroy(this))
                    .subscribe(new SingleApiObserver<MainNormalSectionItem>() {
                        @Override
                        public void onSuccess(MainNormalSectionItem saved) {
                            hideDialog();
                            saved.setUserId(UserPrefs.getInstance().getUser().getId());
                            saved.setIsSync(1);
                            saved.setRecordType(1);
                            if (isAdd) {
                                CashbookDatabase.insertRecord(saved);
                            } else {
                                CashbookDatabase.syncRecord(saved);
                            }
                            afterSave(saved, isAdd, isContinue);
                        }

                        @Override
                        public void onFailure(String message) {
                            hideDialog();
                            toast(message);
                        }
                    });
        } else {
            // The offline path marks the record unsynced and derives the date fields locally from
            // eventDate: year "yyyy", month "MM", day "dd", date "yyyy-MM-dd" and the day of week.
            // Without login, no userId is set.
            if (UserPrefs.getInstance().isLogin()) {
                recordItem.setUserId(UserPrefs.getInstance().getUser().getId());
            }
            recordItem.setIsSync(0);
            recordItem.setYear(TimeUtils.millis2String(eventDate, "yyyy"));
            recordItem.setMonth(TimeUtils.millis2String(eventDate, "MM"));
            recordItem.setDay(TimeUtils.millis2String(eventDate, "dd"));
            recordItem.setDate(TimeUtils.millis2String(eventDate, "yyyy-MM-dd"));
            recordItem.setDayOfWeek(DateHelper.getDayOfWeek(eventDate));
            // Adds are inserted. Updates go through syncRecord when logged in, and through
            // refreshRecordTableId otherwise.
            if (isAdd) {
                CashbookDatabase.insertRecord(recordItem);
            } else if (UserPrefs.getInstance().isLogin()) {
                CashbookDatabase.syncRecord(recordItem);
            } else {
                CashbookDatabase.refreshRecordTableId(recordItem);
            }
            afterSave(recordItem, isAdd, isContinue);
        }
    }

    /**
     * Posts a RecordChangeEvent keyed by the day in "yyyyMMdd" form and by the platform code, then
     * picks the ending. An update returns RESULT_CODE_FINISH and closes, a continue resets the
     * form, and a plain add returns 8888 and closes.
     */
    private void afterSave(MainNormalSectionItem saved, boolean isAdd, boolean isContinue) {
        EventBus.getDefault().post(new RecordChangeEvent(saved,
                TimeUtils.millis2String(saved.getEventDate(), "yyyyMMdd"), saved.getPlatformCode()));
        if (!isAdd) {
            setResult(KeepAccountBrushEditActivity.RESULT_CODE_FINISH);
            finish();
        } else if (isContinue) {
            hasSaved = true;
            // Category, date and asset account stay for the next entry, while record fields,
            // photos and remark are cleared.
            recordItem = new MainNormalSectionItem();
            photoUrls.clear();
            refreshPhotoCount();
            mEtPs.setText("");
            // Clearing the map first stops buildCustomFields from reading the old rows back into
            // the new empty record.
            fieldViews.clear();
            buildCustomFields();
            toast("保存成功");
        } else {
            setResult(8888);
            finish();
        }
    }
}
