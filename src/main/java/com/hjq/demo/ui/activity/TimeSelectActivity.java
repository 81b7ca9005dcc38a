/*
 * Lets the user pick a bill's date and time on a wheel picker embedded in the screen. For
 * account-book types other than the brush type, the user can also make the entry repeat daily,
 * weekly or monthly, with an end date. initView reads the caller's extras into the fields, wires
 * the cycle switch and builds the picker, whose change listener keeps mDate and mDateName current
 * as the wheels move. The repeat choice comes from a list dialog and the end date from
 * TimeSelectEndActivity. On confirm, the fields are packed into a result Intent sent with
 * RESULT_SINGLE or RESULT_CYCLE.
 */
package com.hjq.demo.ui.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.enums.CashBookTypeEnum;
import com.hjq.demo.helper.DateHelper;
import com.hjq.demo.ui.dialog.ConfirmDialog2;
import com.hjq.widget.view.SwitchButton;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public final class TimeSelectActivity extends MyActivity {

    /**
     *  单次
     */
    public final static int RESULT_SINGLE = 20000;
    /**
     *  周期
     */
    public final static int RESULT_CYCLE = 20001;

    @BindView(R.id.fl_time_select)
    FrameLayout frameLayout;

    @BindView(R.id.sb_time_select)
    SwitchButton mSb;

    @BindView(R.id.ll_cycle)
    LinearLayout mLlCycleHeader;

    @BindView(R.id.ll_time_select_cycle)
    LinearLayout mLlCycle;

    @BindView(R.id.tv_time_select_repeat)
    TextView mTvRepeat;

    @BindView(R.id.tv_time_select_end)
    TextView mTvEnd;

    private TimePickerView mTimePicker;

    /**
     * True while the cycle switch is on; it decides which result code and extras confirm sends.
     */
    private boolean mIsCycle;
    /**
     * Selected time in epoch milliseconds; it is 0 when the caller passes no "date" extra.
     */
    private long mDate;
    private String mDateName;
    /**
     * mRepeatText and mCycleType must describe the same period; restoreRepeatText and
     * saveCycleType convert between this display text and the type codes "day", "week" and
     * "month".
     */
    private String mRepeatText = "每天一次";
    /**
     * 1 means the cycle stops at mCycleEndTime, 0 means it never ends.
     */
    private int mIsLimit =1;
    private String mCycleType ="day";
    //结束时间，默认是一个月后
    private long mCycleEndTime =DateHelper.addDays(TimeUtils.getNowMills(),30);

    private String mCashbookTypeCode;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_time_select;
    }

    @Override
    protected void initView() {
        // The switch listener is the only place mIsCycle changes, so the panel's visibility and
        // the result mode stay in step.
        mSb.setOnCheckedChangeListener((button,isChecked) -> {
            if (isChecked) {
                mLlCycle.setVisibility(View.VISIBLE);
            } else {
                mLlCycle.setVisibility(View.GONE);
            }
            mIsCycle = isChecked;
        });

        // A missing or empty extra falls back to the brush type, and the brush type hides the
        // whole cycle section below.
        mCashbookTypeCode = TextUtils.isEmpty(getIntent().getStringExtra("cashbookTypeCode"))?CashBookTypeEnum.TYPE_ACCOUNT_BOOK_BRUSH.getCode():getIntent().getStringExtra("cashbookTypeCode");

        // Shows the default end date first; the branch below overwrites it when the caller passes
        // an existing cycle.
        mTvEnd.setText(TimeUtils.millis2String(mCycleEndTime,"yyyy-MM-dd"));
        if (CashBookTypeEnum.TYPE_ACCOUNT_BOOK_BRUSH.getCode().equals(mCashbookTypeCode)) {
            mLlCycleHeader.setVisibility(View.GONE);
        } else {
            mLlCycleHeader.setVisibility(View.VISIBLE);


            // isCycle 0 means a one-off entry: the switch is forced off and the default repeat
            // text is mapped to its type code.
            if (getIntent().getIntExtra("isCycle", 0) == 0) {
                mSb.setChecked(false);
                saveCycleType();
            } else {
                // Restores an existing cycle; a missing cycleEndTime extra reads as 0.
                mCycleType = getIntent().getStringExtra("cycleType");
                mIsLimit =getIntent().getIntExtra("isLimit", 1);
                mCycleEndTime =getIntent().getLongExtra("cycleEndTime", 0);
                if (mIsLimit ==0) {
                    mTvEnd.setText("永不结束");;
                } else {
                    mTvEnd.setText(TimeUtils.millis2String(mCycleEndTime,"yyyy-MM-dd"));
                }

                mSb.setChecked(true);
                // Runs after mCycleType is read, so the repeat label matches the restored type.
                restoreRepeatText();
            }

        }


        mDate = getIntent().getLongExtra("date", 0);
        mDateName = TimeUtils.millis2String(mDate, "yyyy-MM-dd HH:mm");

        // Built after mDate is read, because the picker opens on that time.
        initTimePicker();


    }



    @Override
    protected void initData() {

    }

    @OnClick({R.id.ll_time_select_repeat, R.id.ll_time_select_end, R.id.tv_confirm})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.ll_time_select_repeat:
                showRepeatDialog();

                break;
            case R.id.ll_time_select_end:

                Intent intent = new Intent(this, TimeSelectEndActivity.class);
                // The end screen receives the current limit and end time so that it opens on them.
                intent.putExtra("isLimit", mIsLimit);
                intent.putExtra("cycleEndTime", mCycleEndTime);
                startActivityForResult(intent, (resultCode, data) -> {
                    // Only result code 0 is accepted, which is the code TimeSelectEndActivity
                    // sends from its back handler. A returned end time of 0, including when the
                    // extra is absent, switches to never-ending with mIsLimit 0; any other value
                    // is shown as a date and sets mIsLimit 1.
                    if (data != null && resultCode==0) {
                        mCycleEndTime = data.getLongExtra("cycleEndTime", 0);
                        if (mCycleEndTime ==0) {
                            mTvEnd.setText("永不结束");
                            mIsLimit = 0;
                        } else {
                            mTvEnd.setText(TimeUtils.millis2String(mCycleEndTime, "yyyy-MM-dd"));
                            mIsLimit = 1;
                        }
                    }
                });
                break;
            case R.id.tv_confirm:
                Intent resultData = new Intent();
                resultData.putExtra("date", mDate);
                if (!mIsCycle) {
                    // A one-off result carries just the time and its formatted name.
                    resultData.putExtra("dateName", mDateName);
                    setResult(RESULT_SINGLE, resultData);
                } else {
                    // The cutoff is exactly one year before now: a time picked 13 months ago is
                    // earlier and gets the notice dialog, while one picked 11 months ago passes.
                    Calendar past = Calendar.getInstance();
                    past.setTime(new Date());
                    past.add(Calendar.YEAR, -1);
                    if (mDate < past.getTimeInMillis()) {
                        new ConfirmDialog2.Builder(this)
                                .setTitle("提示")
                                .setMessage("周期记账不能选择一年前的时间")
                                .setConfirmText("知道了")
                                .setConfirmListener(null)
                                .show();
                        // Returning here skips setResult and finish, so the user stays on the
                        // screen to pick another time.
                        return;
                    }
                    // The cycle's name is the formatted time, two spaces, then the repeat text.
                    resultData.putExtra("dateName", mDateName + "  " + mRepeatText);
                    resultData.putExtra("repeat", mRepeatText); //周期显示文案
                    resultData.putExtra("isLimit", mIsLimit);
                    resultData.putExtra("cycleType", mCycleType);
                    resultData.putExtra("cycleEndTime", mCycleEndTime);
                    setResult(RESULT_CYCLE, resultData);
                }
                // Both confirm branches reach finish; the repeat and end clicks break out before
                // it.
                finish();

        }

    }


    private void initTimePicker() {

        // The wheels start at mDate.
        Calendar selectedDate = Calendar.getInstance();
        selectedDate.setTime(TimeUtils.millis2Date(mDate));

        Calendar startDate = Calendar.getInstance();
        // Calendar months are zero-based, so 0 is January and 11 is December; the other fields
        // keep the current time of day.
        startDate.set(2015, 0, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2125, 11, 31);

        // Null is passed as the select listener, so the time is taken only through the change
        // listener, which updates mDate and mDateName on every wheel move.
        mTimePicker = new com.bigkoo.pickerview.builder.TimePickerBuilder(getContext(), null)
                .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                    @Override
                    public void onTimeSelectChanged(Date date) {
                        mDate = date.getTime();
                        mDateName = TimeUtils.date2String(date, "yyyy-MM-dd HH:mm");
                    }
                })
                .setLayoutRes(R.layout.layout_time_select, new com.bigkoo.pickerview.listener.CustomListener() {
                    @Override
                    public void customLayout(View view) {

                    }
                })
                .isCyclic(true)
                .setType(new boolean[]{true, true, true, true, true, false}) // 这里不要展示秒
                .setLineSpacingMultiplier(2f)
                .setTextXOffset(0, 0, 0, 0, 0, 0)
                .setContentTextSize(18)
                .setItemVisibleCount(5)
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setDecorView(frameLayout)
                .build();

        // The back key does not close the picker. It is shown straight away inside frameLayout,
        // the decor view it was built with.
        mTimePicker.setKeyBackCancelable(false);
        mTimePicker.show(false);
    }

    private void showRepeatDialog() {
        // A new dialog and adapter are built on each tap, so the check mark always reflects the
        // current mRepeatText.
        List<String> options = new ArrayList<>();
        options.add("每天一次");
        options.add("每周一次");
        options.add("每月一次");


        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = LayoutInflater.from(this)
                .inflate(R.layout.dialog_bill_export, null);

        // The shared dialog_bill_export layout is reused with its title replaced.
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        tvTitle.setText("重复周期");
        ImageView iv_close = view.findViewById(R.id.iv_close);

        RecyclerView recyclerView = view.findViewById(R.id.rv_dialog);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        RepeatOptionAdapter adapter = new RepeatOptionAdapter(options);

        recyclerView.setAdapter(adapter);
        builder.setView(view);
        final Dialog dialog = builder.create();
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Picking an option updates the text and label, then calls saveCycleType so
                // mCycleType follows before the dialog closes.
                mRepeatText = options.get(position);
                mTvRepeat.setText(mRepeatText);
                saveCycleType();
                dialog.dismiss();
            }
        });

        dialog.show();

    }

    /**
     *  回显周期名称
     */
    private void restoreRepeatText() {
        // Any other type code leaves mRepeatText as it was, which by default is the daily text.
        if (mCycleType.equals("day")) {
            mRepeatText = "每天一次";
        } else if (mCycleType.equals("week")) {
            mRepeatText = "每周一次";
        } else if (mCycleType.equals("month")) {
            mRepeatText = "每月一次";
        }
        mTvRepeat.setText(mRepeatText);
    }



    /**
     *  根据周期名称保存成对应的类型
     */
    private void saveCycleType() {
        // Text outside the three options leaves mCycleType unchanged.
        if ("每天一次".equals(mRepeatText)) {
            mCycleType = "day";
        } else if ("每周一次".equals(mRepeatText)) {
            mCycleType = "week";
        } else if ("每月一次".equals(mRepeatText)) {
            mCycleType = "month";
        }
    }


    /**
     * Lists the repeat options; as an inner class it reads the activity's mRepeatText to mark the
     * current choice.
     */
    class RepeatOptionAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        public RepeatOptionAdapter(@Nullable List<String> data) {
            super(R.layout.item_simple_check_list, data);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, String item) {
            bindItem(helper, item);
        }

        protected void bindItem(@NonNull BaseViewHolder helper, String item) {
            helper.setText(R.id.tv_item_simple_check_list, item);
            // Only the row whose text equals mRepeatText shows the check icon.
            if (item.equals(mRepeatText)) {
                helper.setVisible(R.id.iv_item_simple_check_list, true);
            } else {
                helper.setVisible(R.id.iv_item_simple_check_list, false);
            }

        }


    }

}
