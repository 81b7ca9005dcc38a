/*
 * Loads a clock-in summary from ClockApi, shows it in an editable card, and lets the user share it
 * as text to WeChat through UmengAnalytics. initData makes the first request with the default
 * dateType. After that, the date tabs, time tabs, custom date picker and platform filter only
 * change fields; nothing is requested until the create button calls submitClock, which turns those
 * fields into ClockParams for requestClockInfo. A successful response is stored in clockInInfo and
 * its custom rows are placed in tempClockItems, the list the adapter also displays. Sharing reads
 * clockInInfo, so it depends on one successful load having happened first.
 */
package com.hjq.demo.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.base.BaseActivity;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.entity.CategoryItem;
import com.hjq.demo.entity.ClockInInfo;
import com.hjq.demo.entity.TempClockItem;
import com.hjq.demo.model.api.ClockApi;
import com.hjq.demo.model.callback.SingleApiObserver;
import com.hjq.demo.model.lifecycle.RxLifecycleUtils;
import com.hjq.demo.model.params.ClockParams;
import com.hjq.demo.model.params.ClockUpdateParams;
import com.hjq.demo.other.event.ClockItemUpdateEvent;
import com.hjq.demo.other.UserPrefs;
import com.hjq.umeng.Platform;
import com.hjq.umeng.UmengAnalytics;
import com.hjq.umeng.UmengShare;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class ClockInActivity extends MyActivity {

    @BindView(R.id.tv_clock_in_day)
    TextView mTvDay;
    @BindView(R.id.tv_clock_in_week)
    TextView mTvWeek;
    @BindView(R.id.tv_clock_in_month)
    TextView mTvMonth;
    @BindView(R.id.tv_clock_in_other)
    TextView mTvOther;
    @BindView(R.id.tv_clock_in_time_first)
    TextView mTvTimeFirst;
    @BindView(R.id.tv_clock_in_time_second)
    TextView mTvTimeSecond;
    @BindView(R.id.ll_clock_in_times)
    LinearLayout mLlTimes;
    @BindView(R.id.tv_clock_in_times)
    TextView mTvTimes;

    // 时间选择
    @BindView(R.id.ll_select)
    LinearLayout mLlSelect;
    // 自定义
    @BindView(R.id.ll_custom)
    LinearLayout mLlCustom;
    @BindView(R.id.tv_clock_in_time_first_custom)
    TextView mTvTimeFirstCustom;
    @BindView(R.id.tv_clock_in_time_second_custom)
    TextView mTvTimeSecondCustom;

    @BindView(R.id.tv_platform)
    TextView mTvPlatform;

    @BindView(R.id.rv_clock_in)
    RecyclerView mRv;

    @BindView(R.id.ll_clock_in_card)
    LinearLayout mLlClockCard;
    @BindView(R.id.tv_clock_in_card_date)
    TextView mTvCardDate;
    @BindView(R.id.et_clock_in_card_person)
    EditText mEtCardPerson;
    @BindView(R.id.et_clock_in_card_count)
    EditText mEtCardCount;
    @BindView(R.id.et_clock_in_card_income)
    EditText mEtCardIncome;

    @BindView(R.id.ll_hint)
    LinearLayout mLlHint;

    /**
     * dateTabIndex is 0 for day, 1 for week, 2 for month and 3 for custom. timeTabIndex is 0 for
     * the previous period and 1 for the current one. submitClock maps the pair to a dateType.
     */
    private int dateTabIndex, timeTabIndex;
    /**
     * Both are epoch millis. customBeginTime stays 0 until a start day is picked, and submitClock
     * treats 0 as not chosen. The begin value is midnight of its day and the end value is 23:59:59
     * of its day.
     */
    private long customBeginTime, customEndTime;
    /**
     * Holds the isAll flag returned by the platform filter screen.
     */
    private boolean selectAllPlatforms;
    /**
     * Rebuilt by refreshPlatformText from the selected platforms. It is attached to the request
     * only when non-empty.
     */
    private ArrayList<String> platformCodes = new ArrayList<>();
    /**
     * Sent to the filter screen and replaced wholesale by the list it returns.
     */
    private ArrayList<CategoryItem> platforms = new ArrayList<>();
    /**
     * Overwritten by every submitClock, so this default only affects the request made in initData.
     */
    private String dateType = "yesterday";

    /**
     * Only set by a successful, non-null response. shareClockInfo reads the date and share count
     * from it, not from the card views.
     */
    private ClockInInfo clockInInfo;

    /**
     * The same list instance is given to the adapter, so it is cleared and refilled in place and
     * then followed by notifyDataSetChanged.
     */
    private List<TempClockItem> tempClockItems = new ArrayList<>();
    private ClockInAdapter adapter;

    /**
     * Kept in a field so the scroll listener can push the wheels back to a valid date while the
     * picker is open.
     */
    private TimePickerView timePicker;

    {
        // Sets the default custom end to 23:59:59 today by formatting today's date and appending
        // the time. Because of this, only the begin time can be unset when a custom request is
        // first submitted.
        customEndTime = TimeUtils.string2Millis(TimeUtils.getNowString(new SimpleDateFormat("yyyy.MM.dd")) + " 23:59:59",
                "yyyy.MM.dd HH:mm:ss");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_clock_in;
    }

    @Override
    protected void initView() {
        immersionBar().keyboardEnable(true).init();

        // The hint shows until the user closes it, which stores false under the same key.
        if (SPUtils.getInstance().getBoolean("isClockHintShow", true)) {
            mLlHint.setVisibility(View.VISIBLE);
        } else {
            mLlHint.setVisibility(View.GONE);
        }
        updateTimesVisibility();

        // Keeps the income field to at most two decimals and a valid leading digit. Each setText
        // here fires this watcher again with the corrected text, which then passes every check.
        mEtCardIncome.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                //截取小数点后两位的方法：
                if (charSequence.toString().contains(".")) {
                    // Counts the characters after the dot. For "12.345" the dot is at index 2 and
                    // 6 - 1 - 2 = 3 > 2, so the text is cut to index 2 + 3 = 5, giving "12.34",
                    // and the cursor moves to the end.
                    if (charSequence.length() - 1 - charSequence.toString().indexOf(".") > 2) {
                        charSequence = charSequence.toString().subSequence(0, charSequence.toString().indexOf(".") + 3);
                        mEtCardIncome.setText(charSequence);
                        mEtCardIncome.setSelection(charSequence.length());
                    }
                }
                //第一位不能是.
                if (charSequence.toString().trim().substring(0).equals(".")) {
                    charSequence = "0" + charSequence;
                    mEtCardIncome.setText(charSequence);
                    mEtCardIncome.setSelection(2);
                }

                //如果第一位为0，则第二位只能是.
                if (charSequence.toString().startsWith("0") && charSequence.toString().trim().length() > 1) {
                    if (!charSequence.toString().substring(1, 2).equals(".")) {
                        mEtCardIncome.setText(charSequence.subSequence(0, 1));
                        mEtCardIncome.setSelection(1);
                        return;
                    }
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // When the field gains focus, any of the four exact zero forms is cleared so the user can
        // type a fresh amount. Other values are kept.
        mEtCardIncome.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    if (mEtCardIncome.getText().toString().equals("0.00") ||
                            mEtCardIncome.getText().toString().equals("0.0") ||
                            mEtCardIncome.getText().toString().equals("0.") ||
                            mEtCardIncome.getText().toString().equals("0")) {
                        mEtCardIncome.setText("");
                    }
                }
            }
        });

        // Shows today as the custom end label, matching the customEndTime set in the initializer.
        // The start label is not filled here, so it stays empty until a start day is picked.
        mTvTimeSecondCustom.setText(TimeUtils.millis2String(System.currentTimeMillis(), "yyyy.MM.dd"));

        mRv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ClockInAdapter(tempClockItems);
        mRv.setAdapter(adapter);
    }

    /**
     * Called at start-up and again whenever a ClockItemUpdateEvent arrives, so the row follows the
     * stored preference.
     */
    private void updateTimesVisibility() {
        if (UserPrefs.getInstance().isClockCountShow()) {
            mLlTimes.setVisibility(View.VISIBLE);
        } else {
            mLlTimes.setVisibility(View.GONE);
        }
    }

    /**
     * The first load uses dateType "yesterday" with no platform codes. Unlike submitClock, it does
     * not call showDialog before the request.
     */
    @Override
    protected void initData() {
        ClockParams clockParams = new ClockParams();
        clockParams.setDateType(dateType);
        requestClockInfo(clockParams);
    }

    /**
     * Both outcomes call hideDialog. On failure the card keeps whatever the previous response put
     * in it.
     */
    private void requestClockInfo(ClockParams clockParams) {
        ClockApi.clockIn(clockParams).as(RxLifecycleUtils.bindUntilDestroy(this)).subscribe(new SingleApiObserver<ClockInInfo>() {
            @SuppressLint("DefaultLocale")
            @Override
            public void onSuccess(ClockInInfo data) {
                showClockInfo(data);
                hideDialog();
            }

            @Override
            public void onFailure(String message) {
                hideDialog();
            }

            @SuppressLint("DefaultLocale")
            private void showClockInfo(ClockInInfo data) {
                // A null response changes nothing, including clockInInfo.
                if (data != null) {
                    mLlClockCard.setVisibility(View.VISIBLE);
                    clockInInfo = data;
                    mTvCardDate.setText(data.getDate());
                    mEtCardPerson.setText(data.getName());
                    // The record count is an int, so it is converted to text before going into the
                    // EditText.
                    mEtCardCount.setText(String.valueOf(data.getRecordNum()));
                    mEtCardIncome.setText(data.getCommission());

                    mTvTimes.setText(String.valueOf(data.getShareTimes()));

                    // Clearing first means rows from an earlier response never remain. When the
                    // response has no custom rows the list view is hidden instead.
                    tempClockItems.clear();
                    if (data.getCustoms() != null && !data.getCustoms().isEmpty()) {
                        mRv.setVisibility(View.VISIBLE);
                        for (ClockInInfo.CustomsBean bean : data.getCustoms()) {
                            TempClockItem item = new TempClockItem();
                            item.setBean(bean);
                            tempClockItems.add(item);
                        }
                        adapter.notifyDataSetChanged();
                    } else {
                        mRv.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * Opens the clock-in settings screen.
     */
    @Override
    public void onRightClick(View v) {
        // 设置
        startActivity(ClockInSettingActivity.class);
    }

    /**
     * Also called directly by selectDateTab with mTvTimeFirst, which reuses the time-tab
     * highlighting through this dispatcher.
     */
    @OnClick({R.id.iv_hint_close, R.id.ll_platform, R.id.tv_clock_in_day, R.id.tv_clock_in_week, R.id.tv_clock_in_month, R.id.tv_clock_in_other,
            R.id.tv_clock_in_time_first, R.id.tv_clock_in_time_second, R.id.tv_clock_in_time_first_custom, R.id.tv_clock_in_time_second_custom,
            R.id.tv_create_clock, R.id.tv_clock_in_share})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.iv_hint_close:
                mLlHint.setVisibility(View.GONE);
                SPUtils.getInstance().put("isClockHintShow", false);
                break;
            // Only a non-null result with result code 10008 is applied. The returned list replaces
            // platforms, and refreshPlatformText then rebuilds the label and the codes sent with
            // the next submit.
            case R.id.ll_platform:
                Intent intent = new Intent(this, FilterPlatformActivity.class);
                intent.putExtra("title", "选择平台");
                intent.putExtra("list", platforms);
                startActivityForResult(intent, new BaseActivity.OnActivityResultListener() {
                    @Override
                    public void onActivityResult(int resultCode, @Nullable Intent data) {
                        if (data == null) return;
                        if (resultCode == 10008) {
                            platforms.clear();
                            platforms.addAll(data.getParcelableArrayListExtra("list"));
                            selectAllPlatforms = data.getBooleanExtra("isAll", false);
                            refreshPlatformText();
                        }
                    }
                });
                break;
            case R.id.tv_clock_in_day:
            case R.id.tv_clock_in_week:
            case R.id.tv_clock_in_month:
            case R.id.tv_clock_in_other:
                selectDateTab(view);
                break;
            case R.id.tv_clock_in_time_first:
            case R.id.tv_clock_in_time_second:
                selectTimeTab(view);
                break;
            case R.id.tv_clock_in_time_first_custom:
                // 自定义开始时间
                showTimePicker(true);
                break;
            case R.id.tv_clock_in_time_second_custom:
                // 结束时间
                showTimePicker(false);
                break;
            case R.id.tv_clock_in_share:
                // Logs an analytics event before sharing.
                UmengAnalytics.onEvent(this, "60001");
                shareClockInfo();
                break;
            // Logs an analytics event, then requests the card again with the current tabs,
            // platforms and custom range.
            case R.id.tv_create_clock:
                UmengAnalytics.onEvent(this, "60000");
                submitClock();
                break;
        }
    }

    /**
     * Each date tab highlights itself and dims the other three. Day, week and month then relabel
     * the two time tabs and select the first one. The custom tab swaps the time-tab row for the
     * custom date row. None of this sends a request; that waits for submitClock.
     */
    private void selectDateTab(View view) {
        switch (view.getId()) {
            case R.id.tv_clock_in_day:
                // 日
                mTvDay.setBackground(getResources().getDrawable(R.drawable.bg_bill_export_select));
                mTvWeek.setBackground(getResources().getDrawable(R.drawable.bg_bill_export_unselect));
                mTvMonth.setBackground(getResources().getDrawable(R.drawable.bg_bill_export_unselect));
                mTvOther.setBackground(getResources().getDrawable(R.drawable.bg_bill_export_unselect));
                mTvDay.setTextColor(getResources().getColor(R.color.white));
                mTvWeek.setTextColor(getResources().getColor(R.color.textColorGrayLittle));
                mTvMonth.setTextColor(getResources().getColor(R.color.textColorGrayLittle));
                mTvOther.setTextColor(getResources().getColor(R.color.textColorGrayLittle));
                dateTabIndex = 0;
                timeTabIndex = 0;
                mTvTimeFirst.setText("昨天");
                mTvTimeSecond.setText("今天");
                OnClick(mTvTimeFirst);
                mLlSelect.setVisibility(View.VISIBLE);
                mLlCustom.setVisibility(View.GONE);
                break;
            case R.id.tv_clock_in_week:
                // 周
                mTvDay.setBackground(getResources().getDrawable(R.drawable.bg_bill_export_unselect));
                mTvWeek.setBackground(getResources().getDrawable(R.drawable.bg_bill_export_select));
                mTvMonth.setBackground(getResources().getDrawable(R.drawable.bg_bill_export_unselect));
                mTvOther.setBackground(getResources().getDrawable(R.drawable.bg_bill_export_unselect));
                mTvDay.setTextColor(getResources().getColor(R.color.textColorGrayLittle));
                mTvWeek.setTextColor(getResources().getColor(R.color.white));
                mTvMonth.setTextColor(getResources().getColor(R.color.textColorGrayLittle));
                mTvOther.setTextColor(getResources().getColor(R.color.textColorGrayLittle));
                dateTabIndex = 1;
                timeTabIndex = 0;
                mTvTimeFirst.setText("上周");
                mTvTimeSecond.setText("本周");
                OnClick(mTvTimeFirst);
                mLlSelect.setVisibility(View.VISIBLE);
                mLlCustom.setVisibility(View.GONE);
                break;
            case R.id.tv_clock_in_month:
                // 月
                mTvDay.setBackground(getResources().getDrawable(R.drawable.bg_bill_export_unselect));
                mTvWeek.setBackground(getResources().getDrawable(R.drawable.bg_bill_export_unselect));
                mTvMonth.setBackground(getResources().getDrawable(R.drawable.bg_bill_export_select));
                mTvOther.setBackground(getResources().getDrawable(R.drawable.bg_bill_export_unselect));
                mTvDay.setTextColor(getResources().getColor(R.color.textColorGrayLittle));
                mTvWeek.setTextColor(getResources().getColor(R.color.textColorGrayLittle));
                mTvMonth.setTextColor(getResources().getColor(R.color.white));
                mTvOther.setTextColor(getResources().getColor(R.color.textColorGrayLittle));
                dateTabIndex = 2;
                timeTabIndex = 0;
                mTvTimeFirst.setText("上月");
                mTvTimeSecond.setText("本月");
                OnClick(mTvTimeFirst);
                mLlSelect.setVisibility(View.VISIBLE);
                mLlCustom.setVisibility(View.GONE);
                break;
            case R.id.tv_clock_in_other:
                // 自定义
                mTvDay.setBackground(getResources().getDrawable(R.drawable.bg_bill_export_unselect));
                mTvWeek.setBackground(getResources().getDrawable(R.drawable.bg_bill_export_unselect));
                mTvMonth.setBackground(getResources().getDrawable(R.drawable.bg_bill_export_unselect));
                mTvOther.setBackground(getResources().getDrawable(R.drawable.bg_bill_export_select));
                mTvDay.setTextColor(getResources().getColor(R.color.textColorGrayLittle));
                mTvWeek.setTextColor(getResources().getColor(R.color.textColorGrayLittle));
                mTvMonth.setTextColor(getResources().getColor(R.color.textColorGrayLittle));
                mTvOther.setTextColor(getResources().getColor(R.color.white));
                dateTabIndex = 3;
                timeTabIndex = 0;
                mLlSelect.setVisibility(View.GONE);
                mLlCustom.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Highlights the chosen time tab and records whether the previous or the current period is
     * selected.
     */
    private void selectTimeTab(View view) {
        switch (view.getId()) {
            case R.id.tv_clock_in_time_first:
                // 上周期/昨天
                mTvTimeFirst.setBackground(getResources().getDrawable(R.drawable.bg_bill_export_select));
                mTvTimeSecond.setBackground(getResources().getDrawable(R.drawable.bg_bill_export_unselect));
                mTvTimeFirst.setTextColor(getResources().getColor(R.color.white));
                mTvTimeSecond.setTextColor(getResources().getColor(R.color.textColorGrayLittle));
                timeTabIndex = 0;
                break;
            case R.id.tv_clock_in_time_second:
                // 当前周期/今天
                mTvTimeFirst.setBackground(getResources().getDrawable(R.drawable.bg_bill_export_unselect));
                mTvTimeSecond.setBackground(getResources().getDrawable(R.drawable.bg_bill_export_select));
                mTvTimeFirst.setTextColor(getResources().getColor(R.color.textColorGrayLittle));
                mTvTimeSecond.setTextColor(getResources().getColor(R.color.white));
                timeTabIndex = 1;
                break;
        }
    }

    /**
     * Turns the tab state into a dateType. For example, dateTabIndex 1 with timeTabIndex 1 gives
     * "week", and dateTabIndex 3 gives "custom" whatever timeTabIndex is.
     */
    private void submitClock() {
        ClockParams params = new ClockParams();
        if (!platformCodes.isEmpty()) {
            params.setPlatformCodes(platformCodes);
        }
        if (dateTabIndex == 0 && timeTabIndex == 0) {
            // 昨天
            dateType = "yesterday";
        } else if (dateTabIndex == 0 && timeTabIndex == 1) {
            // 今天
            dateType = "today";
        } else if (dateTabIndex == 1 && timeTabIndex == 0) {
            // 上周
            dateType = "lastWeek";
        } else if (dateTabIndex == 1 && timeTabIndex == 1) {
            // 本周
            dateType = "week";
        } else if (dateTabIndex == 2 && timeTabIndex == 0) {
            // 上月
            dateType = "lastMonth";
        } else if (dateTabIndex == 2 && timeTabIndex == 1) {
            // 本月
            dateType = "month";
        } else if (dateTabIndex == 3) {
            // 自定义
            dateType = "custom";
        }
        // The custom range is attached only for "custom". A begin time of 0 stops the request with
        // a toast before showDialog, so no dialog is left open.
        params.setDateType(dateType);
        if ("custom".equals(dateType)) {
            if (customBeginTime == 0) {
                toast("请选择开始时间");
                return;
            }
            if (customEndTime == 0) {
                toast("请选择结束时间");
                return;
            }
            params.setEventDateBegin(customBeginTime);
            params.setEventDateEnd(customEndTime);
        }
        // The loading dialog is hidden again in requestClockInfo's observer on both success and
        // failure.
        showDialog();
        requestClockInfo(params);
    }

    /**
     * Sends each row's bean, which the adapter keeps in step with the typed text. These beans are
     * the objects from the last loaded response.
     */
    private void updateClockInfo() {
        ClockUpdateParams params = new ClockUpdateParams();
        // The person name comes from the edit field, not from clockInInfo, so typed changes are
        // included.
        params.setName(mEtCardPerson.getText().toString());
        ArrayList<ClockInInfo.CustomsBean> beans = new ArrayList<>();
        for (TempClockItem item : tempClockItems) {
            ClockInInfo.CustomsBean bean = item.getBean();
            beans.add(bean);
        }
        params.setCustoms(beans);
        // A successful response string is passed to onUpdated, which has an empty body here. Only
        // a failure is shown to the user, as a toast of the server message.
        ClockApi.updateClock(params).as(RxLifecycleUtils.bindUntilDestroy(this)).subscribe(new SingleApiObserver<String>() {
            @Override
            public void onSuccess(String data) {
                onUpdated(data);
            }

            @Override
            public void onFailure(String message) {
                ClockInActivity.this.toast(message);
            }

            protected void onUpdated(String data) {

            }
        });
    }

    /**
     * Checks name, count and income in that order and stops at the first empty one. It then builds
     * newline-separated "label:value" text, posts the card's edits with updateClockInfo, and opens
     * the WeChat share.
     */
    @SuppressLint("DefaultLocale")
    private void shareClockInfo() {
        String name = mEtCardPerson.getText().toString();
        if (TextUtils.isEmpty(name)) {
            toast("请输入打卡人信息");
            return;
        }
        String count = mEtCardCount.getText().toString();
        if (TextUtils.isEmpty(count)) {
            toast("请输入撸单数");
            return;
        }
        String income = mEtCardIncome.getText().toString();
        if (TextUtils.isEmpty(income)) {
            toast("请输入打撸单收入");
            return;
        }
        // The date comes from clockInInfo, so at least one successful load must have happened
        // before sharing.
        String content = "时间:" + clockInInfo.getDate() + "\n" +
                "打卡人:" + name + "\n" +
                "撸单数:" + count + "\n" +
                "撸收入:" + income;
        StringBuilder builder = new StringBuilder(content);
        // The share count is added only while the same preference that shows the count row is on.
        if (UserPrefs.getInstance().isClockCountShow()) {
            builder.append("\n");
            builder.append("打卡次数:");
            builder.append(clockInInfo.getShareTimes());
        }
        // Custom rows with empty values are skipped. For example, a row named "X" with value "5"
        // adds a line "X:5", while a row with an empty value adds nothing.
        for (TempClockItem item : tempClockItems) {
            if (!TextUtils.isEmpty(item.getBean().getValue())) {
                builder.append("\n");
                builder.append(item.getBean().getName());
                builder.append(":");
                builder.append(item.getBean().getValue());
            }
        }
        // Runs before the share is opened, but the update request is asynchronous and the share
        // does not wait for it.
        updateClockInfo();
        // All three outcomes call hideDialog.
        UmengAnalytics.share(this, Platform.WECHAT, builder.toString(), new UmengShare.ShareListener() {
            @Override
            public void onSuccess(Platform platform) {
                hideDialog();
            }

            @Override
            public void onError(Platform platform, Throwable error) {
                hideDialog();
            }

            @Override
            public void onCancel(Platform platform) {
                hideDialog();
            }
        });
    }

    /**
     * Builds a new year-month-day picker for the start or end date. Its range runs from a fixed
     * earliest day up to the moment of the call, and it opens on today.
     */
    private void showTimePicker(boolean begin) {
        Calendar selectDate = Calendar.getInstance();

        Calendar startDate = Calendar.getInstance();
        // Calendar months count from 0, so the month argument 0 here is January.
        startDate.set(2015, 0, 1);
        Calendar endDate = Calendar.getInstance();
        timePicker = new TimePickerBuilder(getContext(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // 选中时间回调
                if (begin) {
                    // The picked day is normalised to 00:00:00. A start at or after customEndTime
                    // is rejected; for the same day, 00:00:00 is still before the default end of
                    // 23:59:59, so it is accepted.
                    String dateStr = TimeUtils.millis2String(date.getTime(), "yyyy.MM.dd");
                    long timeMillis = TimeUtils.string2Millis(dateStr + " 00:00:00",
                            "yyyy.MM.dd HH:mm:ss");
                    if (timeMillis >= customEndTime) {
                        toast("开始时间不能大于结束时间");
                        return;
                    }
                    customBeginTime = timeMillis;
                    mTvTimeFirstCustom.setText(dateStr);
                } else {
                    // The picked day is normalised to 23:59:59, so choosing the same day as the
                    // start gives a one-day range that passes the check.
                    String dateStr = TimeUtils.millis2String(date.getTime(), "yyyy.MM.dd");
                    long timeMillis = TimeUtils.string2Millis(dateStr + " 23:59:59",
                            "yyyy.MM.dd HH:mm:ss");
                    if (timeMillis <= customBeginTime) {
                        toast("结束时间不能小于开始时间");
                        return;
                    }
                    customEndTime = timeMillis;
                    mTvTimeSecondCustom.setText(dateStr);
                }
            }
        }).setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
            @Override
            public void onTimeSelectChanged(Date date) {
                // 滚动时校验所选时间
                if (begin) {
                    // While scrolling the start wheel, the local named start holds the end label's
                    // day and end holds the scrolled day. If the scrolled day is later than the
                    // end day, the wheel jumps back to the current customBeginTime.
                    if (!TextUtils.isEmpty(mTvTimeSecondCustom.getText())) {
                        long start = TimeUtils.string2Millis(mTvTimeSecondCustom.getText()
                                .toString(), "yyyy.MM.dd");
                        long end = TimeUtils.string2Millis(TimeUtils.date2String(date, "yyyy.MM.dd"),
                                "yyyy.MM.dd");
                        if (start < end) {
                            Calendar calendar = Calendar.getInstance();
                            calendar.setTimeInMillis(customBeginTime);
                            timePicker.setDate(calendar);
                            toast("开始时间不能大于结束时间");
                        }
                    }
                } else {
                    // While scrolling the end wheel, a scrolled day earlier than the start label's
                    // day sends the wheel back to the current customEndTime. The check is skipped
                    // while the start label is still empty.
                    if (!TextUtils.isEmpty(mTvTimeFirstCustom.getText())) {
                        long start = TimeUtils.string2Millis(mTvTimeFirstCustom.getText()
                                .toString(), "yyyy.MM.dd");
                        long end = TimeUtils.date2Millis(date);
                        if (start > end) {
                            Calendar calendar = Calendar.getInstance();
                            calendar.setTimeInMillis(customEndTime);
                            timePicker.setDate(calendar);
                            toast("结束时间不能小于开始时间");
                        }
                    }
                }
            }
        }).isCyclic(true).setType(new boolean[]{true, true, true, false, false, false})
                .setLineSpacingMultiplier(2f).setContentTextSize(18).setItemVisibleCount(5).setDate(selectDate).setRangDate(startDate, endDate).build();

        // Turns off closing the picker with the back key.
        timePicker.setKeyBackCancelable(false);
        timePicker.show(false);
    }

    /**
     * Rebuilds platformCodes from the selected items and puts the first three selected names into
     * the label, joined by full-width commas.
     */
    private void refreshPlatformText() {
        platformCodes.clear();
        // 刷新平台名字
        int total = 0;
        int select = 0;
        StringBuilder builder = new StringBuilder();
        for (CategoryItem item : platforms) {
            if (item.getIsSelect()) {
                if (select < 3) {
                    builder.append(item.getName()).append("，");
                }
                select++;
                platformCodes.add(item.getCode());
            }
            total++;
        }
        // When nothing is selected, the label shows the all-platforms text and platformCodes stays
        // empty, so no codes are sent.
        if (builder.length() == 0) {
            mTvPlatform.setText("全部平台");
            return;
        }
        // Drops the trailing comma. With four of five platforms selected the label reads the first
        // three names followed by "等4个". With two of five it shows just the two names, and with
        // all five it shows the all-platforms text.
        String filterName = builder.toString().substring(0, builder.length() - 1);
        if (select == total || select == 0) {
            mTvPlatform.setText("全部平台");
        } else if (select > 3) {
            mTvPlatform.setText(filterName + "等" + select + "个");
        } else {
            mTvPlatform.setText(filterName);
        }
    }

    /**
     * Handled on the main thread. It updates the count row's visibility and requests the card
     * again using the current filters.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClockItemUpdateEvent(ClockItemUpdateEvent event) {
        updateTimesVisibility();
        submitClock();
    }

    /**
     * Shows one label and one input per custom row, using the item_clock_in layout.
     */
    static class ClockInAdapter extends BaseQuickAdapter<TempClockItem, BaseViewHolder> {

        public ClockInAdapter(@Nullable List<TempClockItem> data) {
            super(R.layout.item_clock_in, data);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, TempClockItem item) {
            bindItem(helper, item);
        }

        /**
         * Keeps the typed text in the item's bean, which the activity reads when updating and
         * sharing. The name label ends with a full-width colon.
         */
        protected void bindItem(@NonNull BaseViewHolder helper, TempClockItem item) {
            helper.setText(R.id.tv_item_clock_in_name, item.getBean().getName() + "：");
            EditText editText = (EditText) helper.getView(R.id.et_item_clock_in_input);
            // Views are recycled, so the watcher of the row previously bound to this EditText is
            // still attached. Removing it before setText keeps this row's value from being written
            // into the old row's bean.
            Object oldWatcher = editText.getTag();
            if (oldWatcher instanceof TextWatcher) {
                editText.removeTextChangedListener((TextWatcher) oldWatcher);
            }
            helper.setText(R.id.et_item_clock_in_input, item.getBean().getValue());
            TextWatcher watcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    item.getBean().setValue(editable.toString());
                }
            };
            // The watcher is stored in the view's tag so the next bind of this view can find and
            // remove it.
            editText.addTextChangedListener(watcher);
            editText.setTag(watcher);
        }
    }

}
