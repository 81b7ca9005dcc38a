/*
 * Records a borrow-in or lend-out entry. The user enters an amount on an on-screen keypad or
 * through CalculateActivity, then picks a counterpart name, asset account, borrow and expected
 * return dates, a remark and photos; saveRecord sends all of it as one MainNormalSectionItem
 * through BorrowApi.save. Picker screens are opened with startActivityForResult, and
 * onActivityResult writes their answers into the shared fields eventDate, backDate, assetAccountId
 * and assetAccountName. Photos are uploaded as soon as they are chosen, and only the returned URLs
 * are kept. On success the fragment posts RecordChangeEvent, sets result 999 and finishes the host
 * activity.
 */
package com.hjq.demo.ui.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.VibrateUtils;
import com.hjq.base.BaseActivity;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.common.TitleBarFragment;
import com.hjq.demo.entity.AccountBookItem;
import com.hjq.demo.entity.AssertAccountItem;
import com.hjq.demo.entity.MainNormalSectionItem;
import com.hjq.demo.enums.AccountTypeEnum;
import com.hjq.demo.enums.CashBookTypeEnum;
import com.hjq.demo.helper.DecimalUtils;
import com.hjq.demo.model.api.BorrowApi;
import com.hjq.demo.model.callback.SingleApiObserver;
import com.hjq.demo.model.lifecycle.RxLifecycleUtils;
import com.hjq.demo.other.UserPrefs;
import com.hjq.demo.other.event.RecordChangeEvent;
import com.hjq.demo.other.upload.UploadCallback;
import com.hjq.demo.other.upload.UploadHelper;
import com.hjq.demo.ui.activity.AssertListActivity;
import com.hjq.demo.ui.activity.CalculateActivity;
import com.hjq.demo.ui.activity.LoginActivity;
import com.hjq.demo.ui.activity.PhotoActivity;
import com.hjq.demo.ui.activity.TimeSelectActivity;
import com.hjq.demo.widget.popwindow.BorrowNamePopWindow;
import com.hjq.demo.widget.popwindow.CategoryListNormalPsPopWindow;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 记一笔借入或借出：借款人、资产账户、借款日期、预计还款日期、备注、图片与金额键盘。
 * 视图与点击由 BorrowingFragment_ViewBinding 绑定，所有点击进入 OnClick
 */
public final class BorrowingFragment extends TitleBarFragment<MyActivity> {

    /** 借款日期、预计还款日期的选择请求 */
    private static final int REQUEST_DATE_BORROW = 1;
    /**
     * Only this code is checked in onActivityResult. Any other request that comes back with a date
     * result updates the borrow date instead.
     */
    private static final int REQUEST_DATE_BORROW_BACK = 2;

    /**
     * The in and out icons show the current direction through their selected state, which
     * selectDirection sets.
     */
    ImageView mIvBorrowIn;
    ImageView mIvBorrowOut;
    LinearLayout mLlKeyboard;
    CircleImageView mIvIcon;
    TextView mTvIcon;
    TextView mTvCategoryName;
    TextView mTvAmount;
    TextView mTvBorrowName;
    TextView mTvAsset;
    TextView mTvDateBorrow;
    TextView mTvDateBorrowBack;
    TextView mTvPs;
    /**
     * Also used as the handler target for posting upload callbacks back to the view's thread.
     */
    TextView mTvPhotoCount;

    /** true 借入，false 借出 */
    private boolean borrowIn = true;
    /**
     * Borrow date in epoch milliseconds. It starts at creation time and is replaced by the date
     * picker's answer.
     */
    private long eventDate = System.currentTimeMillis();
    /**
     * Expected return date; 0 means none has been picked. In that case the picker opens at
     * eventDate, and 0 is saved as is.
     */
    private long backDate;
    /**
     * Read once when the fragment is created and may be null, in which case saveRecord reads it
     * again.
     */
    private AccountBookItem cashBook = UserPrefs.getInstance().getCurrentCashbook();
    /**
     * Boxed so that null can mean no account; saveRecord then leaves the record's account id
     * unset.
     */
    private Integer assetAccountId;
    private String assetAccountName;
    /**
     * URLs of photos already uploaded, joined with commas into imgUrls on save.
     */
    private ArrayList<String> photoUrls = new ArrayList<>();
    private int maxPhotoCount = 4;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_borrowing;
    }

    @Override
    protected void initView() {
        // Starts in borrow-in mode and shows eventDate. The date picker later replaces this text
        // with its own dateName.
        selectDirection(true);
        mTvDateBorrow.setText(TimeUtils.millis2String(eventDate, "yyyy-MM-dd HH:mm"));
        mLlKeyboard.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initData() {
        // Prefills the asset account from the cash book's default. With no cash book, both fields
        // stay null and the label is left unchanged.
        if (cashBook != null) {
            assetAccountId = cashBook.getDefaultAssetAccount();
            assetAccountName = cashBook.getDefaultAssetAccountName();
            mTvAsset.setText(TextUtils.isEmpty(assetAccountName) ? "" : assetAccountName);
        }
    }

    /**
     * 借入记为 DEBITIN_INCOME（收入），借出记为支出一侧的 DEBITOUT_PAY
     */
    private void selectDirection(boolean in) {
        borrowIn = in;
        mIvBorrowIn.setSelected(in);
        mIvBorrowOut.setSelected(!in);
        // The icon drawable is looked up at runtime by the lower-cased image code. getIdentifier
        // returns 0 when no such drawable exists, and a text badge is shown instead.
        String imgCode = in ? "DEBITININCOME" : "DEBITOUTPAY";
        int resId = getResources().getIdentifier(imgCode.toLowerCase(), "drawable",
            getAttachActivity().getPackageName());
        if (resId != 0) {
            mIvIcon.setVisibility(View.VISIBLE);
            mTvIcon.setVisibility(View.GONE);
            mIvIcon.setImageResource(resId);
        } else {
            mIvIcon.setVisibility(View.GONE);
            mTvIcon.setVisibility(View.VISIBLE);
            mTvIcon.setText(in ? "借入" : "借出");
        }
        mTvCategoryName.setText(in ? "借入" : "借出");
    }

    /**
     * Single click entry point for every bound view, dispatched on the view id.
     */
    public void OnClick(View view) {
        switch (view.getId()) {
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
                vibrateKey();
                // Digit and dot keys pass their own label, so each label must be exactly the
                // character to append.
                appendInput(((TextView) view).getText().toString());
                break;
            case R.id.btnDelete:
                vibrateKey();
                String amount = mTvAmount.getText().toString();
                // A zero amount, such as the reset value 0.00, is left alone. The partial entries
                // "0." and "0.0" are the exception and can still be trimmed.
                if (DecimalUtils.compare(amount, "0") == 0
                    && !"0.".equals(amount) && !"0.0".equals(amount)) {
                    return;
                }
                // Removing the last remaining character, or the dot of "0.", resets to 0.00 rather
                // than leaving an empty text. e.g. 5 becomes 0.00, 12.5 becomes "12.", and "0.0"
                // becomes "0.".
                if (amount.length() == 1 || "0.".equals(amount)) {
                    mTvAmount.setText("0.00");
                } else {
                    mTvAmount.setText(amount.substring(0, amount.length() - 1));
                }
                break;
            case R.id.btnCalcSwitcher:
                vibrateKey();
                Intent calcIntent = new Intent(getAttachActivity(), CalculateActivity.class);
                // The calculator starts from the current amount; its answer comes back with result
                // code 111.
                calcIntent.putExtra("calculate_init_value", mTvAmount.getText().toString());
                // Request code 0 is shared with the asset and login screens, and onActivityResult
                // tells them apart by result code, not request code.
                startActivityForResult(calcIntent, 0);
                break;
            case R.id.btnSave:
                vibrateKey();
                saveRecord();
                break;
            case R.id.ll_borrow_in:
                selectDirection(true);
                break;
            case R.id.ll_borrow_out:
                selectDirection(false);
                break;
            case R.id.tv_name:
                // The popup is given mTvBorrowName, whose text is saved as the record's debitName.
                new BorrowNamePopWindow(getAttachActivity(), getAttachActivity(), mTvBorrowName).showPopupWindow();
                break;
            case R.id.tv_asset:
                // A user who is not logged in is sent to LoginActivity, using the same request
                // code.
                if (UserPrefs.getInstance().isLogin()) {
                    startActivityForResult(new Intent(getActivity(), AssertListActivity.class), 0);
                } else {
                    startActivityForResult(new Intent(getActivity(), LoginActivity.class), 0);
                }
                break;
            case R.id.tv_date_borrow:
                startDateSelect(eventDate, REQUEST_DATE_BORROW);
                break;
            case R.id.tv_date_borrow_back:
                // The return-date picker starts from eventDate until a return date has been
                // chosen.
                startDateSelect(backDate == 0 ? eventDate : backDate, REQUEST_DATE_BORROW_BACK);
                break;
            case R.id.tv_ps:
                // The remark popup is given mTvPs, whose text is saved as the remark.
                new CategoryListNormalPsPopWindow(getAttachActivity(), getAttachActivity(), mTvPs)
                    .setBackPressEnable(true).setOutSideDismiss(true).showPopupWindow();
                break;
            case R.id.cl_photo:
                pickPhotos();
                break;
            default:
                break;
        }
    }

    /** 键盘按键的震动反馈，记账设置里打开时才震动 */
    private void vibrateKey() {
        if (UserPrefs.getInstance().isRecordVibration()) {
            VibrateUtils.vibrate(30L);
        }
    }

    private void startDateSelect(long date, int requestCode) {
        Intent intent = new Intent(getActivity(), TimeSelectActivity.class);
        // TimeSelectActivity receives the normal cash-book type and the starting millis. It
        // answers with result code 20000 plus a date and a dateName.
        intent.putExtra("cashbookTypeCode", CashBookTypeEnum.TYPE_ACCOUNT_BOOK_NORMAL.getCode());
        intent.putExtra("date", date);
        startActivityForResult(intent, requestCode);
    }

    /**
     * 追加键盘输入，规则与记账键盘相同：整数至多 8 位、小数至多 2 位
     */
    private void appendInput(String input) {
        String amount = mTvAmount.getText().toString();
        // Without a dot, at most 8 digits are allowed: at 12345678, only a dot is still accepted.
        if (!amount.contains(".") && amount.length() >= 8 && !".".equals(input)) {
            return;
        }
        // With a dot, the text is capped at 11 characters, which is 8 digits, the dot and 2
        // decimals.
        if (amount.contains(".") && amount.length() >= 11) {
            return;
        }
        // A non-zero amount that already has two decimals is full, e.g. 3.25 accepts nothing more.
        // Zero values fall through to the next branch.
        if (DecimalUtils.compare(amount, "0") != 0
            && amount.contains(".") && (amount.length() - amount.indexOf(".") - 1) >= 2) {
            return;
        }
        // A zero value other than the partial "0." and "0.0" is replaced by the key: from 0.00, 7
        // gives 7 and a dot gives "0.". A 0 key is ignored, so leading zeros never build up.
        if (DecimalUtils.compare(amount, "0") == 0 && !"0.".equals(amount) && !"0.0".equals(amount)) {
            if (input.equals("0")) {
                return;
            }
            mTvAmount.setText(input.equals(".") ? "0." : input);
            return;
        }
        // Only one dot is allowed. Otherwise the key is appended: "0." then 5 gives 0.5, and "0.0"
        // then 5 gives 0.05.
        if (amount.contains(".") && input.equals(".")) {
            return;
        }
        mTvAmount.setText(amount + input);
    }

    private void saveRecord() {
        String amount = mTvAmount.getText().toString();
        // A trailing dot is dropped, so "12." is saved as 12.
        if (amount.endsWith(".")) {
            amount = amount.substring(0, amount.length() - 1);
        }
        // Zero or negative amounts are rejected before the network and login check.
        if (DecimalUtils.compare(amount, "0") <= 0) {
            showToast("");
            return;
        }
        // Saving needs both a network connection and a logged-in user.
        if (!NetworkUtils.isConnected() || !UserPrefs.getInstance().isLogin()) {
            showToast("\u8bf7\u767b\u5f55\u540e\u518d\u8fdb\u884c\u501f\u8d37\u8bb0\u8d26");
            return;
        }
        // Reads the current cash book again in case none existed when the fragment was created.
        if (cashBook == null) {
            cashBook = UserPrefs.getInstance().getCurrentCashbook();
        }

        MainNormalSectionItem record = new MainNormalSectionItem();
        record.setCashbookId(cashBook.getId());
        record.setCashbookName(cashBook.getName());
        record.setCashbookTypeCode(CashBookTypeEnum.TYPE_ACCOUNT_BOOK_NORMAL.getCode());
        // The account id is set only when one was defaulted or picked; the name is always copied,
        // even when it is null.
        if (assetAccountId != null) {
            record.setAssetAccountId(assetAccountId);
        }
        record.setAssetAccountName(assetAccountName);
        if (!photoUrls.isEmpty()) {
            // e.g. two URLs a and b are stored as "a,b".
            record.setImgUrls(TextUtils.join(",", photoUrls));
        }
        record.setEventDate(eventDate);
        record.setIsSelf(1);
        record.setRemark(mTvPs.getText().toString());
        record.setAmount(amount);
        record.setDebitName(mTvBorrowName.getText().toString());
        record.setDebitPredictTime(backDate);
        // The direction selects a matching set of type, category code, name and image code:
        // borrow-in is filed as income, and lend-out as pay.
        record.setCategoryType(borrowIn ? "income" : "pay");
        record.setCategoryCode(borrowIn ? "DEBITIN_INCOME" : "DEBITOUT_PAY");
        record.setCategoryCodeName(borrowIn ? "借入" : "借出");
        record.setImgCode(borrowIn ? "DEBITININCOME" : "DEBITOUTPAY");
        record.setSource(1);
        record.setRecordType(4);
        record.setState(1);

        showLoading();
        // The request is bound to this fragment's lifecycle through RxLifecycleUtils; loading is
        // shown until one of the callbacks hides it.
        BorrowApi.save(record)
            .as(RxLifecycleUtils.bindUntilDestroy(this))
            .subscribe(new SingleApiObserver<MainNormalSectionItem>() {
                @Override
                public void onSuccess(MainNormalSectionItem result) {
                    hideLoading();
                    // Subscribers to RecordChangeEvent learn that the records changed, and result
                    // 999 goes to whoever launched the host activity.
                    EventBus.getDefault().post(new RecordChangeEvent());
                    getAttachActivity().setResult(999);
                    getAttachActivity().finish();
                }

                @Override
                public void onFailure(String message) {
                    hideLoading();
                    showToast(message);
                }
            });
    }

    private void pickPhotos() {
        // Only the free slots are requested, e.g. with 3 photos already uploaded the picker allows
        // 4 - 3 = 1.
        PhotoActivity.start((BaseActivity) getActivity(), maxPhotoCount - photoUrls.size(),
            new PhotoActivity.OnPhotoSelectListener() {
                @Override
                public void onSelected(List<String> photoFiles) {
                    for (String s : photoFiles) {
                        // Empty paths are skipped. Each remaining file uploads on its own, so URLs
                        // are added in completion order.
                        if (TextUtils.isEmpty(s)) {
                            continue;
                        }
                        // The object name is the last path segment, e.g. /sdcard/DCIM/a.jpg is
                        // uploaded as a.jpg.
                        String[] contents = s.split("/");
                        UploadHelper.upload(s, contents[contents.length - 1], new UploadCallback() {
                            @Override
                            public void onUploaded(String url) {
                                // The list and the badge are changed only inside a post to
                                // mTvPhotoCount, so both stay on the view's thread.
                                mTvPhotoCount.post(() -> {
                                    photoUrls.add(url);
                                    updatePhotoCount();
                                });
                            }

                            @Override
                            public void onError(PutObjectRequest request, ClientException clientException,
                                ServiceException serviceException) {
                                // A failed upload only shows a toast; photoUrls and the badge stay
                                // as they were.
                                mTvPhotoCount.post(() -> showToast("图片上传失败"));
                            }
                        });
                    }
                }

                // Cancelling the picker leaves photoUrls unchanged.
                @Override
                public void onCancel() {

                }
            });
    }

    private void updatePhotoCount() {
        // INVISIBLE hides the badge but keeps its space in the layout.
        if (photoUrls.size() == 0) {
            mTvPhotoCount.setVisibility(View.INVISIBLE);
        } else {
            mTvPhotoCount.setVisibility(View.VISIBLE);
            mTvPhotoCount.setText(String.valueOf(photoUrls.size()));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result handled below reads its values from the intent, so a null intent is
        // ignored.
        if (data == null) {
            return;
        }
        // Results are told apart by result code; only the date case also looks at the request
        // code.
        if (resultCode == 111) {
            // CalculateActivity返回
            String result = data.getStringExtra("calculate_result_value");
            // The calculator's value is rounded to two decimals, and an empty value becomes 0.
            mTvAmount.setText(DecimalUtils.round(TextUtils.isEmpty(result) ? "0" : result, 2));
        } else if (resultCode == 10001) {
            // 选择资产账户返回
            AssertAccountItem item = data.getParcelableExtra("data");
            assetAccountId = item.getId();
            // Debit and credit card accounts that have a code show it after the name, e.g. name
            // Bank and code 1234 give "Bank  (1234)".
            if (!TextUtils.isEmpty(item.getCode()) && (item.getParentTypeCode().equals(
                AccountTypeEnum.TYPE_ACCOUNT_LIST_DEBIT_CARD.getCode())
                || item.getParentTypeCode().equals(
                AccountTypeEnum.TYPE_ACCOUNT_LIST_CREDIT_CARD.getCode()))) {
                assetAccountName = item.getName() + "  (" + item.getCode() + ")";
            } else {
                assetAccountName = item.getName();
            }
            mTvAsset.setText(assetAccountName);
        } else if (resultCode == 20000) {
            // Only the return-date request writes backDate. Any other request with this result
            // code updates eventDate, and a missing date extra gives 0.
            if (requestCode == REQUEST_DATE_BORROW_BACK) {
                backDate = data.getLongExtra("date", 0);
                mTvDateBorrowBack.setText(data.getStringExtra("dateName"));
            } else {
                eventDate = data.getLongExtra("date", 0);
                mTvDateBorrow.setText(data.getStringExtra("dateName"));
            }
        }
    }
}
