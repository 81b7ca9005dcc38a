/*
 * Shows the user's display settings as radio groups, saves each change to UserPrefs and tells
 * other screens about it. initView first checks the button that matches each stored value and only
 * then attaches that group's listener, so restoring the screen writes nothing and posts nothing.
 * Most listeners write the new value and post an EventBus event. The platform-icon and show-mode
 * listeners instead upload all settings through uploadHabitAndRefresh, which posts a refresh event
 * only if the upload succeeds. Pressing back runs uploadHabit, which sends the same settings and
 * closes the screen when the call returns.
 */
package com.hjq.demo.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.model.api.MiscApi;
import com.hjq.demo.model.callback.SingleApiObserver;
import com.hjq.demo.model.lifecycle.RxLifecycleUtils;
import com.hjq.demo.model.params.UserHabitParams;
import com.hjq.demo.other.UserPrefs;
import com.hjq.demo.other.event.RecordModeChangeEvent;
import com.hjq.demo.other.event.SummaryContentChangeEvent;
import com.hjq.demo.other.event.SummaryDateChangeEvent;
import com.hjq.demo.other.event.WzItemShowChangeEvent;
import com.hjq.demo.other.event.WzSummaryRefreshEvent;
import com.hjq.demo.other.event.WzStatusShowChangeEvent;

import org.greenrobot.eventbus.EventBus;

/**
 *  Main setting
 */
public final class MainSettingActivity extends MyActivity {

    /**
     * Record-mode group: the Wz button stands for UserPrefs.isWzMainMode() true and the Tx button
     * for false.
     */
    @BindView(R.id.rg_main_setting_record_mode)
    RadioGroup mRgMode;
    @BindView(R.id.rb_main_setting_record_mode_wz)
    RadioButton mRbModeWz;
    @BindView(R.id.rb_main_setting_record_mode_tx)
    RadioButton mRbModeTx;

    @BindView(R.id.rg_main_setting_platform_icon_show)
    RadioGroup mRgPlatformIconShow;
    @BindView(R.id.rb_main_setting_platform_icon_show_yes)
    RadioButton mRbPlatformIconShowYes;
    @BindView(R.id.rb_main_setting_platform_icon_show_no)
    RadioButton mRbPlatformIconShowNo;

    /**
     * Default summary period group; its five buttons map to the stored codes 0 to 4 used in
     * initView and in both upload methods.
     */
    @BindView(R.id.rg_main_setting_default_summary)
    RadioGroup mRgSummary;
    @BindView(R.id.rb_main_setting_default_summary_last_month)
    RadioButton mRbSummaryLastMonth;
    @BindView(R.id.rb_main_setting_default_summary_today)
    RadioButton mRbSummaryToday;
    @BindView(R.id.rb_main_setting_default_summary_yesterday)
    RadioButton mRbSummaryYesterday;
    @BindView(R.id.rb_main_setting_default_summary_week)
    RadioButton mRbSummaryWeek;
    @BindView(R.id.rb_main_setting_default_summary_month)
    RadioButton mRbSummaryMonth;

    /**
     * Summary content group; its buttons map to codes 1 (principal), 2 (commission) and 3 (all).
     */
    @BindView(R.id.rg_main_setting_summary_content)
    RadioGroup mRgSummaryContent;
    @BindView(R.id.rb_main_setting_summary_content_all)
    RadioButton mRbSummaryContentAll;
    @BindView(R.id.rb_main_setting_summary_content_principal)
    RadioButton mRbSummaryContentPrincipal;
    @BindView(R.id.rb_main_setting_summary_content_commission)
    RadioButton mRbSummaryContentCommission;

    @BindView(R.id.rg_main_setting_wz_order_show)
    RadioGroup mRgWzOrder;
    @BindView(R.id.rb_main_setting_wz_order_show_yes)
    RadioButton mRbWzOrderYes;
    @BindView(R.id.rb_main_setting_wz_order_show_no)
    RadioButton mRbWzOrderNo;

    @BindView(R.id.rg_main_setting_wz_target_show)
    RadioGroup mRgWzTarget;
    @BindView(R.id.rb_main_setting_wz_target_show_yes)
    RadioButton mRbWzTargetYes;
    @BindView(R.id.rb_main_setting_wz_target_show_no)
    RadioButton mRbWzTargetNo;

    @BindView(R.id.rg_main_setting_wz_status_show)
    RadioGroup mRgWzStatus;
    @BindView(R.id.rb_main_setting_wz_status_show_yes)
    RadioButton mRbWzStatusYes;
    @BindView(R.id.rb_main_setting_wz_status_show_no)
    RadioButton mRbWzStatusNo;

    /**
     * Show-mode group; its four buttons map to codes 1 to 4, which are also sent to the server as
     * the sort type.
     */
    @BindView(R.id.rg_main_setting_wz_is_summary)
    RadioGroup mRgWzShowMode;
    @BindView(R.id.rb_main_setting_wz_is_summary_platform)
    RadioButton mRbWzIsSummaryPlatform;
    @BindView(R.id.rb_main_setting_wz_is_summary_date)
    RadioButton mRbWzIsSummaryDate;
    @BindView(R.id.rb_main_setting_wz_is_summary_both)
    RadioButton mRbWzIsSummaryBoth;
    @BindView(R.id.rb_main_setting_wz_is_summary_account)
    RadioButton mRbWzIsSummaryAccount;

    /**
     * Container of the platform-summary group; initView shows it for show mode 1 and hides it for
     * show mode 2.
     */
    @BindView(R.id.ll_platform_summary)
    LinearLayout mLlPlatformSummary;
    @BindView(R.id.rg_platform_summary)
    RadioGroup mRgWzPlatformSummary;
    @BindView(R.id.rb_platform_summary_yes)
    RadioButton mRbWzPlatformSummaryYes;
    @BindView(R.id.rb_platform_summary_no)
    RadioButton mRbWzPlatformSummaryNo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main_setting;
    }

    /**
     * Each block follows the same order: check the button that matches the stored value, then
     * attach the listener. If the listener were attached first, restoring the screen would write
     * the value back, post events and start uploads.
     */
    @Override
    protected void initView() {
        if (UserPrefs.getInstance().isWzMainMode()) {
            mRbModeWz.setChecked(true);
        } else {
            mRbModeTx.setChecked(true);
        }
        mRgMode.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The value is written before the event is posted, so a subscriber that reads
                // UserPrefs sees the new mode. For example, choosing Wz stores true and posts
                // RecordModeChangeEvent(true).
                switch (checkedId) {
                    case R.id.rb_main_setting_record_mode_wz:
                        UserPrefs.getInstance().setWzMainMode(true);
                        EventBus.getDefault().post(new RecordModeChangeEvent(true));
                        break;
                    case R.id.rb_main_setting_record_mode_tx:
                        UserPrefs.getInstance().setWzMainMode(false);
                        EventBus.getDefault().post(new RecordModeChangeEvent(false));
                        break;
                }
            }
        });

        if (UserPrefs.getInstance().isPlatformIconShow()) {
            mRbPlatformIconShowYes.setChecked(true);
        } else {
            mRbPlatformIconShowNo.setChecked(true);
        }
        mRgPlatformIconShow.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // No event is posted here; other screens learn of the change only through the
                // refresh event that follows a successful upload.
                switch (checkedId) {
                    case R.id.rb_main_setting_platform_icon_show_yes:
                        UserPrefs.getInstance().setPlatformIconShow(true);
                        break;
                    case R.id.rb_main_setting_platform_icon_show_no:
                        UserPrefs.getInstance().setPlatformIconShow(false);
                        break;
                }
                // Runs for any checkedId, after the switch has stored the new value, so the upload
                // carries it.
                uploadHabitAndRefresh();
            }
        });

        // A stored code outside 0 to 4 leaves every button in this group unchecked.
        switch (UserPrefs.getInstance().getSummaryMode()) {
            case 0:
                mRbSummaryYesterday.setChecked(true);
                break;
            case 1:
                mRbSummaryToday.setChecked(true);
                break;
            case 2:
                mRbSummaryWeek.setChecked(true);
                break;
            case 3:
                mRbSummaryMonth.setChecked(true);
                break;
            case 4:
                mRbSummaryLastMonth.setChecked(true);
                break;
        }
        mRgSummary.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each string posted here is the same one that the upload methods send as sumDate
                // for that code; for example, week stores 2 and posts "week".
                switch (checkedId) {
                    case R.id.rb_main_setting_default_summary_yesterday:
                        UserPrefs.getInstance().setSummaryMode(0);
                        EventBus.getDefault().post(new SummaryDateChangeEvent("yesterday"));
                        break;
                    case R.id.rb_main_setting_default_summary_today:
                        UserPrefs.getInstance().setSummaryMode(1);
                        EventBus.getDefault().post(new SummaryDateChangeEvent("today"));
                        break;
                    case R.id.rb_main_setting_default_summary_week:
                        UserPrefs.getInstance().setSummaryMode(2);
                        EventBus.getDefault().post(new SummaryDateChangeEvent("week"));
                        break;
                    case R.id.rb_main_setting_default_summary_month:
                        UserPrefs.getInstance().setSummaryMode(3);
                        EventBus.getDefault().post(new SummaryDateChangeEvent("month"));
                        break;
                    case R.id.rb_main_setting_default_summary_last_month:
                        UserPrefs.getInstance().setSummaryMode(4);
                        EventBus.getDefault().post(new SummaryDateChangeEvent("lastMonth"));
                        break;
                }
            }
        });

        // A stored code other than 1, 2 or 3 leaves no content button checked.
        switch (UserPrefs.getInstance().getSummaryContentMode()) {
            case 1:
                mRbSummaryContentPrincipal.setChecked(true);
                break;
            case 2:
                mRbSummaryContentCommission.setChecked(true);
                break;
            case 3:
                mRbSummaryContentAll.setChecked(true);
                break;
        }
        mRgSummaryContent.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // All three cases post the same empty SummaryContentChangeEvent, so subscribers
                // have to read the new mode from UserPrefs.
                switch (checkedId) {
                    case R.id.rb_main_setting_summary_content_principal:
                        UserPrefs.getInstance().setSummaryContentMode(1);
                        EventBus.getDefault().post(new SummaryContentChangeEvent());
                        break;
                    case R.id.rb_main_setting_summary_content_commission:
                        UserPrefs.getInstance().setSummaryContentMode(2);
                        EventBus.getDefault().post(new SummaryContentChangeEvent());
                        break;
                    case R.id.rb_main_setting_summary_content_all:
                        UserPrefs.getInstance().setSummaryContentMode(3);
                        EventBus.getDefault().post(new SummaryContentChangeEvent());
                        break;
                }
            }
        });

        if (UserPrefs.getInstance().isWzOrderShow()) {
            mRbWzOrderYes.setChecked(true);
        } else {
            mRbWzOrderNo.setChecked(true);
        }
        mRgWzOrder.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The order and target groups post the same empty WzItemShowChangeEvent, so a
                // subscriber cannot tell which of the two changed.
                switch (checkedId) {
                    case R.id.rb_main_setting_wz_order_show_yes:
                        UserPrefs.getInstance().setWzOrderShow(true);
                        EventBus.getDefault().post(new WzItemShowChangeEvent());
                        break;
                    case R.id.rb_main_setting_wz_order_show_no:
                        UserPrefs.getInstance().setWzOrderShow(false);
                        EventBus.getDefault().post(new WzItemShowChangeEvent());
                        break;
                }
            }
        });

        if (UserPrefs.getInstance().isWzTargetShow()) {
            mRbWzTargetYes.setChecked(true);
        } else {
            mRbWzTargetNo.setChecked(true);
        }
        mRgWzTarget.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_main_setting_wz_target_show_yes:
                        UserPrefs.getInstance().setWzTargetShow(true);
                        EventBus.getDefault().post(new WzItemShowChangeEvent());
                        break;
                    case R.id.rb_main_setting_wz_target_show_no:
                        UserPrefs.getInstance().setWzTargetShow(false);
                        EventBus.getDefault().post(new WzItemShowChangeEvent());
                        break;
                }
            }
        });

        if (UserPrefs.getInstance().isWzStatusShow()) {
            mRbWzStatusYes.setChecked(true);
        } else {
            mRbWzStatusNo.setChecked(true);
        }
        mRgWzStatus.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Unlike the item events, this event carries the new value.
                switch (checkedId) {
                    case R.id.rb_main_setting_wz_status_show_yes:
                        UserPrefs.getInstance().setWzStatusShow(true);
                        EventBus.getDefault().post(new WzStatusShowChangeEvent(true));
                        break;
                    case R.id.rb_main_setting_wz_status_show_no:
                        UserPrefs.getInstance().setWzStatusShow(false);
                        EventBus.getDefault().post(new WzStatusShowChangeEvent(false));
                        break;
                }
            }
        });

        // Modes 3 and 4 do not change mLlPlatformSummary, so it keeps the visibility set in the
        // layout.
        switch (UserPrefs.getInstance().getWzShowMode()) {
            case 1:
                mRbWzIsSummaryPlatform.setChecked(true);
                mLlPlatformSummary.setVisibility(View.VISIBLE);
                break;
            case 2:
                mRbWzIsSummaryDate.setChecked(true);
                mLlPlatformSummary.setVisibility(View.GONE);
                break;
            case 3:
                mRbWzIsSummaryBoth.setChecked(true);
                break;
            case 4:
                mRbWzIsSummaryAccount.setChecked(true);
                break;
        }
        mRgWzShowMode.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Only the platform (1) and date (2) buttons store a code. Checking the other two
                // buttons stores nothing, but the upload below still runs with the code already
                // stored.
                switch (checkedId) {
                    case R.id.rb_main_setting_wz_is_summary_platform:
                        UserPrefs.getInstance().setWzShowMode(1);
                        mLlPlatformSummary.setVisibility(View.VISIBLE);
                        break;
                    case R.id.rb_main_setting_wz_is_summary_date:
                        UserPrefs.getInstance().setWzShowMode(2);
                        mLlPlatformSummary.setVisibility(View.GONE);
                        break;
                }
                // This runs after the switch, so the upload sends the show mode just stored.
                uploadHabitAndRefresh();
            }
        });

        if (UserPrefs.getInstance().isWzPlatformSummary()) {
            mRbWzPlatformSummaryYes.setChecked(true);
        } else {
            mRbWzPlatformSummaryNo.setChecked(true);
        }
        mRgWzPlatformSummary.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // This group refreshes at once by posting WzSummaryRefreshEvent and does not
                // upload until the back press.
                switch (checkedId) {
                    case R.id.rb_platform_summary_yes:
                        UserPrefs.getInstance().setWzPlatformSummary(true);
                        EventBus.getDefault().post(new WzSummaryRefreshEvent());
                        break;
                    case R.id.rb_platform_summary_no:
                        UserPrefs.getInstance().setWzPlatformSummary(false);
                        EventBus.getDefault().post(new WzSummaryRefreshEvent());
                        break;
                }
            }
        });
    }

    /**
     * All setup is done in initView; nothing is loaded here.
     */
    @Override
    protected void initData() {

    }

    /**
     * Starts the habit upload and closes the screen once the response arrives.
     */
    @Override
    public void onBackPressed() {
        // super.onBackPressed() is not called, so the screen stays open until uploadHabit calls
        // finish. A user who is not logged in leaves at once.
        uploadHabit();
    }

    /**
     * Collects every setting from UserPrefs into one UserHabitParams and finishes the activity on
     * every path: at once when not logged in, or in either callback. Its fields must stay in step
     * with uploadHabitAndRefresh, which builds the same request.
     */
    private void uploadHabit() {
        if (!UserPrefs.getInstance().isLogin()) {
            finish();
            return;
        }
        UserHabitParams params = new UserHabitParams();
        // Record mode is sent as 1 for Wz and 2 for Tx, not as 1 and 0.
        params.setMode(UserPrefs.getInstance().isWzMainMode() ? 1 : 2);
        String sumDate = null;
        // Maps the summary code to the same strings the listener posts. A code outside 0 to 4
        // leaves sumDate null, and null is what gets sent.
        switch (UserPrefs.getInstance().getSummaryMode()) {
            case 0:
                sumDate = "yesterday";
                break;
            case 1:
                sumDate = "today";
                break;
            case 2:
                sumDate = "week";
                break;
            case 3:
                sumDate = "month";
                break;
            case 4:
                sumDate = "lastMonth";
                break;
        }
        params.setSumDate(sumDate);
        params.setIsShowStatus(UserPrefs.getInstance().isWzStatusShow() ? 1 : 0);
        // The show-mode code 1 to 4 is passed through unchanged as the sort type, and the summary
        // content code 1 to 3 is sent the same way.
        params.setSortType(UserPrefs.getInstance().getWzShowMode());
        // Platform summary is encoded as 1 or 2, while the other flags use 1 or 0. For example,
        // summary off sends isSum 2 but status hidden sends isShowStatus 0.
        params.setIsSum(UserPrefs.getInstance().isWzPlatformSummary() ? 1 : 2);
        params.setSumItem(UserPrefs.getInstance().getSummaryContentMode());
        params.setIsShowNum(UserPrefs.getInstance().isWzOrderShow() ? 1 : 0);
        params.setIsShowTarget(UserPrefs.getInstance().isWzTargetShow() ? 1 : 0);
        params.setIsShowPlatformImg(UserPrefs.getInstance().isPlatformIconShow() ? 1 : 0);
        // Bound to this activity through RxLifecycleUtils.bindUntilDestroy. Success and failure
        // both close the screen.
        MiscApi.uploadUserHabit(params)
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new SingleApiObserver() {
                    @Override
                    public void onSuccess(Object s) {
                        // The screen closes only after the upload returns, so a slow response
                        // delays leaving.
                        finish();
                    }

                    @Override
                    public void onFailure(String message) {
                        // A failed upload also closes the screen. The choices were already written
                        // to UserPrefs by the listeners, so only the server copy is missed.
                        finish();
                    }
                });
    }

    /**
     * Uploads the same fields as uploadHabit but keeps the screen open and posts a refresh event
     * when the call succeeds.
     */
    private void uploadHabitAndRefresh() {
        // When the user is not logged in, nothing is sent and no refresh event is posted. The icon
        // or show-mode change then reaches other screens only through UserPrefs.
        if (!UserPrefs.getInstance().isLogin()) return;
        UserHabitParams params = new UserHabitParams();
        params.setMode(UserPrefs.getInstance().isWzMainMode() ? 1 : 2);
        String sumDate = null;
        switch (UserPrefs.getInstance().getSummaryMode()) {
            case 0:
                sumDate = "yesterday";
                break;
            case 1:
                sumDate = "today";
                break;
            case 2:
                sumDate = "week";
                break;
            case 3:
                sumDate = "month";
                break;
            case 4:
                sumDate = "lastMonth";
                break;
        }
        params.setSumDate(sumDate);
        params.setIsShowStatus(UserPrefs.getInstance().isWzStatusShow() ? 1 : 0);
        params.setSortType(UserPrefs.getInstance().getWzShowMode());
        params.setIsSum(UserPrefs.getInstance().isWzPlatformSummary() ? 1 : 2);
        params.setSumItem(UserPrefs.getInstance().getSummaryContentMode());
        params.setIsShowNum(UserPrefs.getInstance().isWzOrderShow() ? 1 : 0);
        params.setIsShowTarget(UserPrefs.getInstance().isWzTargetShow() ? 1 : 0);
        params.setIsShowPlatformImg(UserPrefs.getInstance().isPlatformIconShow() ? 1 : 0);
        MiscApi.uploadUserHabit(params)
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new SingleApiObserver() {
                    // The refresh is posted only on success. For the icon and show-mode listeners,
                    // which post no event of their own, this is the only notice other screens
                    // receive.
                    @Override
                    public void onSuccess(Object s) {
                        // post a refresh event
                        EventBus.getDefault().post(new WzSummaryRefreshEvent());
                    }

                    // Failures are ignored: nothing is retried, shown or posted.
                    @Override
                    public void onFailure(String message) {

                    }
                });
    }
}
