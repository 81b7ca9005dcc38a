/*
 * Builds the app's modal dialogs, each a small view tree inflated from a layout and shown centred
 * or pinned to the bottom of the screen. Each nested builder subclass inflates its own layout in
 * its constructor, sets the layout type, theme and cancel rules, and exposes setters that write
 * straight into that inflated view tree. Its create() wraps the builder in a CustomBottomDialog.
 * When the dialog is created, onCreate reads the builder's content view, type, margin and cancel
 * flags to configure the window. Because setters change the same view object the dialog displays,
 * they can run before or after create().
 */
package com.valmevik.cattaskcore.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.valmevik.cattaskcore.R;
import com.valmevik.cattaskcore.common.helper.GlideHelper;
import com.valmevik.cattaskcore.common.helper.HtmlHelper;
import com.valmevik.cattaskcore.entity.CpaTaskingBean;
import com.valmevik.cattaskcore.ui.AppSession;
import com.valmevik.cattaskcore.ui.task.DeepTaskAdapter;
import com.valmevik.cattaskcore.util.CTCAppUtil;
import com.valmevik.cattaskcore.util.DensityUtils;
import com.valmevik.cattaskcore.util.PriceFormatter;
import com.valmevik.cattaskcore.view.TaskTypeView;
import com.valmevik.cattaskcore.view.qmuiradiusimageview.QMUIRadiusImageView;
import com.valmevik.ctccore.view.CTCRecyclerView;
import com.valmevik.ctccore.view.CustomStableLinearLayoutManager;

/**
 * Dialog whose content, position and cancel behaviour all come from its builder; the type
 * parameter lets each builder's create() return a dialog whose getBuilder() is typed to that
 * builder.
 */
public class CustomBottomDialog<T extends CustomBottomDialog.BaseDialogBuilder> extends BaseDialog {

    /**
     * Read in onCreate and onBackPressed; set only by the constructors, so it stays the builder
     * that called create().
     */
    private T builder;

    /**
     * Used by BaseDialogBuilder.create() when the builder has no style resource, leaving theming
     * to the BaseDialog default.
     */
    public CustomBottomDialog(Context context, T builder) {
        super(context);
        this.builder = builder;
    }

    /**
     * Used by create() when styleRes is non-zero; the builder subclasses pass either the common
     * centred dialog style or the action-sheet style.
     */
    public CustomBottomDialog(Context context, T builder, int themeResId) {
        super(context, themeResId);
        this.builder = builder;
    }

    public T getBuilder() {
        return builder;
    }

    /**
     * The no-title feature is requested before setContentView; Android rejects window feature
     * requests made after content is set. The window layout is then adjusted last so it overrides
     * whatever the theme set.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Puts the builder's already inflated view into the dialog; any text or listeners set on
        // the builder before this point are already present.
        setContentView(builder.getContentView());
        setCanceledOnTouchOutside(builder.isCanceledOnTouchOutside());
        // Any type other than TYPE_BOTTOM, including an unknown value, falls through to the
        // centred layout.
        if (builder.getType() != BaseDialogBuilder.TYPE_BOTTOM) {
            applyCenterLayout();
        } else {
            applyBottomLayout();
        }
    }

    /**
     * Back either follows the normal Dialog path, which cancels the dialog, or is handed to the
     * builder's dismissHost(). The base dismissHost() does nothing, so a builder with
     * backCancelable false that does not override it keeps the dialog open on Back.
     */
    @Override
    public void onBackPressed() {
        if (builder == null || builder.isBackCancelable()) {
            super.onBackPressed();
        } else {
            // In the shown builders only UninstallTipsDialogBuilder overrides this;
            // TaskDoSuccessDialogBuilder and FastTaskSuccessDialogBuilder disable back-cancel but
            // keep the empty base version, so Back is ignored for them.
            builder.dismissHost();
        }
    }


    /**
     * Centres the window and makes its width the screen width minus the builder's margin converted
     * by dp2px; the height stays whatever the theme and content give.
     */
    private void applyCenterLayout() {
        Window win = this.getWindow();
        if (win != null) {
            WindowManager.LayoutParams params = win.getAttributes();
            params.gravity = Gravity.CENTER;
            // Example: if the screen is 1080 px wide and dp2px turns the default margin of 80 into
            // 240 px, the window is 840 px wide. TaskSubmitAlertDialogBuilder's margin of 12 makes
            // its dialog wider than the others.
            params.width = getScreenWidth(getContext()) - DensityUtils.dp2px(builder.margin);
            win.setAttributes(params);
        }
    }

    /**
     * 获取屏幕的宽度
     *
     * @return 屏幕宽度（像素）
     */
    public static int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        // widthPixels reflects the current display orientation, so the value changes when the
        // device rotates; the context must return a WindowManager for WINDOW_SERVICE or this call
        // throws.
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }

    /**
     * Pins the window to the bottom at full width with a height that wraps the content. The
     * builder's margin is not read here, so it has no effect on bottom dialogs.
     */
    private void applyBottomLayout() {
        Window dialogWindow = this.getWindow();
        if (dialogWindow != null) {
            // Gravity is set through the window and again on the attributes object read next; both
            // say BOTTOM, so the final setAttributes leaves it at the bottom.
            dialogWindow.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams params = dialogWindow.getAttributes();
            params.gravity = Gravity.BOTTOM;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            dialogWindow.setAttributes(params);
        }
    }

    /**
     * Holds everything a dialog needs before it exists: the context, the theme resource, the
     * content view and the layout and cancel flags. Subclasses fill these in their constructors
     * and add setters for their own layouts.
     */
    public static class BaseDialogBuilder {

        private Context context;
        /**
         * Zero means no theme; create() checks this to choose which dialog constructor to call.
         */
        private int styleRes;

        public static final int TYPE_CENTER = 0;
        public static final int TYPE_BOTTOM = 1;
        private View contentView;
        /**
         * Starts at TYPE_CENTER; only DoingTaskDialogBuilder switches to TYPE_BOTTOM in the shown
         * builders.
         */
        private int type = 0;
        private boolean cancelOnTouchOutside = true;
        // 居中弹窗的宽度需从屏幕宽度中扣除的边距
        protected int margin = 80;

        /**
         * Read by onBackPressed; when false, Back goes to dismissHost() instead of cancelling the
         * dialog.
         */
        private boolean backCancelable = true;


        /**
         * The context is kept for inflating layouts in subclasses, for create(), and for
         * UninstallTipsDialogBuilder to finish it when it is an Activity.
         */
        public BaseDialogBuilder(Context context) {
            this.context = context;
        }

        public Context getContext() {
            return context;
        }

        public View getContentView() {
            return contentView;
        }

        /**
         * Subclasses call this once in their constructor with the inflated layout; every later
         * setter looks up child views in this view by ID.
         */
        public void setContentView(View contentView) {
            this.contentView = contentView;
        }

        /**
         * Takes effect only if set before create(), since create() picks the constructor from it.
         */
        public void setStyleRes(int styleRes) {
            this.styleRes = styleRes;
        }

        /**
         * 弹窗类型
         *
         * @return 0为居中弹窗，1为底部弹窗
         */
        public int getType() {
            return type;
        }

        /**
         * Must be set before the dialog's onCreate runs, because that is when the window gravity
         * and size are applied.
         */
        public void setType(int type) {
            this.type = type;
        }

        /**
         * 外部点击是否能够取消弹窗，默认是true
         */
        public boolean isCanceledOnTouchOutside() {
            return cancelOnTouchOutside;
        }

        /**
         * Applied in onCreate, so changing it after the dialog has been created has no effect on
         * that dialog.
         */
        public void setCanceledOnTouchOutside(boolean cancelOnTouchOutside) {
            this.cancelOnTouchOutside = cancelOnTouchOutside;
        }

        /**
         * 是否支持Back取消弹窗，默认true
         */
        public boolean isBackCancelable() {
            return backCancelable;
        }

        /**
         * 设置是否支持Back取消弹窗，默认true
         */
        public void setBackCancelable(boolean backCancelable) {
            // Read on each Back press, so unlike the other flags it can still change after the
            // dialog is shown.
            this.backCancelable = backCancelable;
        }

        /**
         * 创建{@link CustomBottomDialog}
         */
        public CustomBottomDialog create() {
            // Returns a raw CustomBottomDialog; subclasses override this only to narrow the return
            // type to their own builder.
            if (styleRes != 0) {
                return new CustomBottomDialog(context, this, styleRes);
            }
            return new CustomBottomDialog(context, this);
        }

        /**
         * Hook that onBackPressed calls when back-cancel is disabled; empty here, so Back does
         * nothing unless a subclass overrides it.
         */
        public void dismissHost() {
        }

    }


    /**
     * Generic centred notice with an optional title, optional HTML body and two buttons whose text
     * and listeners the caller supplies.
     */
    public static class CommonTipsDialogBuilder extends BaseDialogBuilder {

        public CommonTipsDialogBuilder(Context context) {
            super(context);

            setType(BaseDialogBuilder.TYPE_CENTER);
            setStyleRes(R.style.CatAppStyle_DialogStyle);
            // Inflated with a null parent, so root layout parameters from the XML are not applied
            // until the dialog sets the content view.
            View contentView = LayoutInflater.from(context).inflate(R.layout.ctc_dialog_common_notice, null);
            setContentView(contentView);
        }

        /**
         * The layout must contain btnLeft or this throws; null text clears the label.
         */
        public CommonTipsDialogBuilder setLeftButtonText(String text) {
            View contentView = getContentView();
            if (contentView != null) {
                TextView tvBtnLeft = contentView.findViewById(R.id.btnLeft);
                tvBtnLeft.setText(text);
            }
            return this;
        }

        /**
         * Writes the right-hand button's label; the local name refers to the left button but the
         * view looked up is btnRight.
         */
        public CommonTipsDialogBuilder setRightButtonText(String text) {
            View contentView = getContentView();
            if (contentView != null) {
                TextView tvBtnLeft = contentView.findViewById(R.id.btnRight);
                tvBtnLeft.setText(text);
            }
            return this;
        }

        /**
         * Null or empty titles are skipped, so the title keeps the visibility the layout gives it;
         * a non-empty title is written and made visible.
         */
        public CommonTipsDialogBuilder setTitle(String title) {
            if (!TextUtils.isEmpty(title)) {
                View contentView = getContentView();
                if (contentView != null) {
                    TextView tvTitle = contentView.findViewById(R.id.tvTitle);
                    tvTitle.setText(title);
                    tvTitle.setVisibility(View.VISIBLE);
                }
            }
            return this;
        }

        /**
         * Same rule as setTitle: empty content is ignored, otherwise the text is converted from
         * HTML by HtmlHelper so tags such as font colours render as styling.
         */
        public CommonTipsDialogBuilder setContent(String content) {
            if (!TextUtils.isEmpty(content)) {
                View contentView = getContentView();
                if (contentView != null) {
                    TextView tvContent = contentView.findViewById(R.id.tvContent);
                    tvContent.setText(HtmlHelper.INSTANCE.htmlToString(content));
                    tvContent.setVisibility(View.VISIBLE);
                }
            }
            return this;
        }

        /**
         * Looks up any view by ID in this dialog's layout and replaces its click listener. Nothing
         * here dismisses the dialog on click, so the listener must do that itself; an ID missing
         * from the layout throws.
         */
        public CommonTipsDialogBuilder setClickListener(int btnId, View.OnClickListener listener) {
            View contentView = getContentView();
            if (contentView != null) {
                View btn = contentView.findViewById(btnId);
                btn.setOnClickListener(listener);
            }
            return this;
        }

        /**
         * Narrows the return type so callers get CustomBottomDialog<CommonTipsDialogBuilder>
         * without a cast; the conversion from the raw type is unchecked.
         */
        @Override
        public CustomBottomDialog<CommonTipsDialogBuilder> create() {
            return super.create();
        }
    }


    /**
     * Centred install prompt with fixed layout content; callers only attach button listeners.
     */
    public static class InstallTipsDialogBuilder extends BaseDialogBuilder {

        public InstallTipsDialogBuilder(Context context) {
            super(context);

            setType(BaseDialogBuilder.TYPE_CENTER);
            setStyleRes(R.style.CatAppStyle_DialogStyle);
            View contentView = LayoutInflater.from(context).inflate(R.layout.ctc_dialog_install_tips, null);
            setContentView(contentView);
        }

        /**
         * Replaces the listener of the view with this ID inside the install layout; the listener
         * is responsible for dismissing the dialog.
         */
        public InstallTipsDialogBuilder setClickListener(int btnId, View.OnClickListener listener) {
            View contentView = getContentView();
            if (contentView != null) {
                View btn = contentView.findViewById(btnId);
                btn.setOnClickListener(listener);
            }
            return this;
        }

        @Override
        public CustomBottomDialog<InstallTipsDialogBuilder> create() {
            return super.create();
        }
    }


    /**
     * Uninstall prompt that cannot be dismissed by Back or by tapping outside; Back instead runs
     * dismissHost(), which notifies the dismiss listener and finishes the host Activity.
     */
    public static class UninstallTipsDialogBuilder extends BaseDialogBuilder {

        public UninstallTipsDialogBuilder(Context context) {
            super(context);

            setType(BaseDialogBuilder.TYPE_CENTER);
            setStyleRes(R.style.CatAppStyle_DialogStyle);

            // With back-cancel off, onBackPressed routes to this builder's dismissHost() override
            // rather than cancelling the dialog.
            setBackCancelable(false);
            setCanceledOnTouchOutside(false);
            View contentView = LayoutInflater.from(context).inflate(R.layout.ctc_dialog_uninstall_app_tips, null);
            setContentView(contentView);
        }

        public UninstallTipsDialogBuilder setClickListener(int btnId, View.OnClickListener listener) {
            View contentView = getContentView();
            if (contentView != null) {
                View btn = contentView.findViewById(btnId);
                btn.setOnClickListener(listener);
            }
            return this;
        }

        /**
         * Fills in the icon and name of the given package; it is not chainable. An empty package
         * name does nothing, and a missing icon or empty name leaves the layout's default for that
         * view.
         */
        public void showAppInfo(String packageName) {
            if (!TextUtils.isEmpty(packageName)) {
                View contentView = getContentView();
                if (contentView != null) {
                    ImageView ivAppIcon = contentView.findViewById(R.id.vAppIcon);
                    TextView tvAppName = contentView.findViewById(R.id.vAppName);

                    // CTCAppUtil resolves the icon from the package name; null means it could not
                    // be found and the layout default stays.
                    Drawable drawable = CTCAppUtil.INSTANCE.getAppIcon(packageName);
                    if (drawable != null) {
                        ivAppIcon.setImageDrawable(drawable);
                    }
                    String name = CTCAppUtil.INSTANCE.getAppName(packageName);
                    if (!TextUtils.isEmpty(name)) {
                        tvAppName.setText(name);
                    }
                }
            }
        }

        /**
         * Called only from dismissHost(), not when the dialog itself is dismissed; the owner must
         * register it with the dialog separately if it is also wanted there.
         */
        private DialogInterface.OnDismissListener dismissListener;

        public void setDismissListener(DialogInterface.OnDismissListener listener) {
            this.dismissListener = listener;
        }

        /**
         * Reached when Back is pressed, since this builder disables back-cancel. If the context is
         * an Activity, the listener is told first and then the Activity finishes, which removes
         * the dialog with it; for any other context Back does nothing.
         */
        @Override
        public void dismissHost() {
            Context context = getContext();
            if (context != null) {
                if (context instanceof Activity) {
                    try {
                        if (dismissListener != null) {
                            // The DialogInterface argument is null because no dialog reference is
                            // held here; the listener must not use it.
                            dismissListener.onDismiss(null);
                        }
                        ((Activity) context).finish();
                    } catch (Exception ignored) {
                    }
                }
            }
        }

        @Override
        public CustomBottomDialog<UninstallTipsDialogBuilder> create() {
            return super.create();
        }
    }

    /**
     * Customer-contact prompt that ignores taps outside but can still be cancelled with Back,
     * showing a number the caller supplies.
     */
    public static class CustomerQQTipDialogBuilder extends BaseDialogBuilder {

        public CustomerQQTipDialogBuilder(Context context) {
            super(context);

            setType(BaseDialogBuilder.TYPE_CENTER);
            setStyleRes(R.style.CatAppStyle_DialogStyle);

            setCanceledOnTouchOutside(false);
            View contentView = LayoutInflater.from(context).inflate(R.layout.ctc_dialog_customer, null);
            setContentView(contentView);
        }

        public CustomerQQTipDialogBuilder setClickListener(int btnId, View.OnClickListener listener) {
            View contentView = getContentView();
            if (contentView != null) {
                View btn = contentView.findViewById(btnId);
                btn.setOnClickListener(listener);
            }
            return this;
        }

        /**
         * Writes the number as plain text; a null value leaves the view empty.
         */
        public CustomerQQTipDialogBuilder setQqNumber(String qqNumber) {
            View contentView = getContentView();
            if (contentView != null) {
                TextView tvQQ = contentView.findViewById(R.id.tvKefuQQNumber);
                tvQQ.setText(qqNumber);
            }
            return this;
        }

        @Override
        public CustomBottomDialog<CustomerQQTipDialogBuilder> create() {
            return super.create();
        }
    }


    /**
     * Centred prompt to open usage-access settings, with the host app's name and icon filled in
     * from AppSession as soon as the builder is constructed.
     */
    public static class UsageAccessSettingDialogBuilder extends BaseDialogBuilder {

        public UsageAccessSettingDialogBuilder(Context context) {
            super(context);
            setType(BaseDialogBuilder.TYPE_CENTER);
            setStyleRes(R.style.CatAppStyle_DialogStyle);
            setCanceledOnTouchOutside(false);
            View contentView = LayoutInflater.from(context).inflate(R.layout.ctc_dialog_open_usage_stats, null);
            setContentView(contentView);

            // Uses the local inflated view rather than getContentView(); they are the same object,
            // set just above.
            ImageView ivIcon = contentView.findViewById(R.id.vUsageStatsIcon);
            TextView tvAppName = contentView.findViewById(R.id.vAppName);
            tvAppName.setText(AppSession.INSTANCE.getAppName());
            Drawable drawable = AppSession.INSTANCE.getAppIcon();
            // Falls back to the bundled ic_app_icon resource when AppSession has no icon.
            if (drawable == null) {
                ivIcon.setImageResource(R.drawable.ic_app_icon);
            } else {
                ivIcon.setImageDrawable(drawable);
            }
        }

        public UsageAccessSettingDialogBuilder setClickListener(int btnId, View.OnClickListener listener) {
            View contentView = getContentView();
            if (contentView != null) {
                View btn = contentView.findViewById(btnId);
                btn.setOnClickListener(listener);
            }
            return this;
        }

        @Override
        public CustomBottomDialog<UsageAccessSettingDialogBuilder> create() {
            return super.create();
        }
    }


    /**
     * Centred floating-window permission prompt; unlike the usage prompt it can be cancelled by
     * tapping outside, and it fills the same name and icon from AppSession.
     */
    public static class FloatWindowTipsDialogBuilder extends BaseDialogBuilder {

        public FloatWindowTipsDialogBuilder(Context context) {
            super(context);

            setType(BaseDialogBuilder.TYPE_CENTER);
            setStyleRes(R.style.CatAppStyle_DialogStyle);

            setCanceledOnTouchOutside(true);
            View contentView = LayoutInflater.from(context).inflate(R.layout.ctc_dialog_open_float_window, null);
            setContentView(contentView);

            // The floating-window layout reuses the vUsageStatsIcon ID for its icon, so the same
            // lookup works for both layouts.
            ImageView ivIcon = contentView.findViewById(R.id.vUsageStatsIcon);
            TextView tvAppName = contentView.findViewById(R.id.vAppName);
            tvAppName.setText(AppSession.INSTANCE.getAppName());
            Drawable drawable = AppSession.INSTANCE.getAppIcon();
            if (drawable == null) {
                ivIcon.setImageResource(R.drawable.ic_app_icon);
            } else {
                ivIcon.setImageDrawable(drawable);
            }
        }

        public FloatWindowTipsDialogBuilder setClickListener(int btnId, View.OnClickListener listener) {
            View contentView = getContentView();
            if (contentView != null) {
                View btn = contentView.findViewById(btnId);
                btn.setOnClickListener(listener);
            }
            return this;
        }

        @Override
        public CustomBottomDialog<FloatWindowTipsDialogBuilder> create() {
            return super.create();
        }
    }


    /**
     * Centred give-up confirmation that ignores taps outside; the choice is handled entirely by
     * the listeners set on it.
     */
    public static class GiveUpDialogBuilder extends BaseDialogBuilder {

        public GiveUpDialogBuilder(Context context) {
            super(context);
            setType(BaseDialogBuilder.TYPE_CENTER);
            setStyleRes(R.style.CatAppStyle_DialogStyle);
            setCanceledOnTouchOutside(false);
            View contentView = LayoutInflater.from(context).inflate(R.layout.ctc_dialog_give_up, null);
            setContentView(contentView);
        }

        public GiveUpDialogBuilder setClickListener(int btnId, View.OnClickListener listener) {
            View contentView = getContentView();
            if (contentView != null) {
                View btn = contentView.findViewById(btnId);
                btn.setOnClickListener(listener);
            }
            return this;
        }

        @Override
        public CustomBottomDialog<GiveUpDialogBuilder> create() {
            return super.create();
        }
    }


    /**
     * Centred success message for a quick trial task showing a reward amount and its unit, both as
     * plain text.
     */
    public static class TryFastTaskSuccessDialogBuilder extends BaseDialogBuilder {


        public TryFastTaskSuccessDialogBuilder(Context context) {
            super(context);

            setType(BaseDialogBuilder.TYPE_CENTER);
            setStyleRes(R.style.CatAppStyle_DialogStyle);
            setCanceledOnTouchOutside(false);
            View contentView = LayoutInflater.from(context).inflate(R.layout.ctc_dialog_try_task_fast_success, null);
            setContentView(contentView);
        }

        /**
         * Both views are required in the layout; the amount and unit are written separately, so
         * the unit is not appended to the amount string.
         */
        public TryFastTaskSuccessDialogBuilder setReward(String reward, String unit) {
            View contentView = getContentView();
            if (contentView != null) {
                TextView tvReward = contentView.findViewById(R.id.tvReward);
                TextView tvUnit = contentView.findViewById(R.id.vRewardUnit);

                tvReward.setText(reward);
                tvUnit.setText(unit);
            }
            return this;
        }

        public TryFastTaskSuccessDialogBuilder setClickListener(int btnId, View.OnClickListener listener) {
            View contentView = getContentView();
            if (contentView != null) {
                View btn = contentView.findViewById(btnId);
                btn.setOnClickListener(listener);
            }
            return this;
        }

        @Override
        public CustomBottomDialog<TryFastTaskSuccessDialogBuilder> create() {
            return super.create();
        }
    }


    /**
     * Centred success dialog for answer-type tasks, with optional status text, reward lines and a
     * list of follow-up tasks.
     */
    public static class TaskCommonSuccessDialogBuilder extends BaseDialogBuilder {

        public TaskCommonSuccessDialogBuilder(Context context) {
            super(context);
            setType(BaseDialogBuilder.TYPE_CENTER);
            setStyleRes(R.style.CatAppStyle_DialogStyle);
            setCanceledOnTouchOutside(false);
            View contentView = LayoutInflater.from(context).inflate(R.layout.ctc_dialog_task_answer_success, null);
            setContentView(contentView);
        }

        /**
         * Every setter in this builder null-checks the view it finds, so a layout without that ID
         * is simply skipped, except setAdapter.
         */
        public TaskCommonSuccessDialogBuilder setReviewingStatus() {
            View contentView = getContentView();
            if (contentView != null) {
                TextView tvStatus = contentView.findViewById(R.id.tvStatus);
                if (tvStatus != null) {
                    tvStatus.setText("审核中");
                }
            }
            return this;
        }

        /**
         * Free text written as-is; callers choose the wording for the next-day reward line.
         */
        public TaskCommonSuccessDialogBuilder setTomorrowGet(String text) {
            View contentView = getContentView();
            if (contentView != null) {
                TextView tvTomorrowGet = contentView.findViewById(R.id.tvTomorrowGet);
                if (tvTomorrowGet != null) {
                    tvTomorrowGet.setText(text);
                }
            }
            return this;
        }

        /**
         * setReward and setRewardHint both write tvReward, so whichever is called last decides
         * what it shows.
         */
        public TaskCommonSuccessDialogBuilder setReward(String reward) {
            View contentView = getContentView();
            if (contentView != null) {
                TextView tvReward = contentView.findViewById(R.id.tvReward);
                if (tvReward != null) {
                    tvReward.setText(reward);
                }
            }
            return this;
        }

        /**
         * Installs a fresh CustomStableLinearLayoutManager on each call before the adapter; the
         * layout must contain mRecyclerViews or this throws.
         */
        public TaskCommonSuccessDialogBuilder setAdapter(DeepTaskAdapter adapter){
            View contentView = getContentView();
            if(contentView!=null){
                CTCRecyclerView recyclerView = contentView.findViewById(R.id.mRecyclerViews);
                recyclerView.setLayoutManager(new CustomStableLinearLayoutManager(contentView.getContext()));
                recyclerView.setAdapter(adapter);
            }
            return this;
        }

        /**
         * reward must not be null, since equals is called on it. Exactly "0" hides the line; any
         * other string, including "0.00", is shown in red inside the HTML sentence, for example
         * "1.5" becomes a line with "1.5元" in red.
         */
        public TaskCommonSuccessDialogBuilder setRewardHint(String reward){
            View contentView = getContentView();
            if(contentView!=null){
                TextView tvReward = contentView.findViewById(R.id.tvReward);
                if(tvReward!=null){
                    if (!reward.equals("0")){
                        tvReward.setText(HtmlHelper.INSTANCE.htmlToString("明日继续答题,可再获得 <font color=\"#FF4b4b\">"+reward+"元</font>奖励"));
                    }else {
                        tvReward.setVisibility(View.GONE);
                    }
                }
            }
            return this;
        }

        public TaskCommonSuccessDialogBuilder setClickListener(int btnId, View.OnClickListener listener) {
            View contentView = getContentView();
            if (contentView != null) {
                View btn = contentView.findViewById(btnId);
                btn.setOnClickListener(listener);
            }
            return this;
        }

        @Override
        public CustomBottomDialog<TaskCommonSuccessDialogBuilder> create() {
            return super.create();
        }
    }


    /**
     * Centred failure dialog for answer-type tasks showing where the answer can be found and how
     * many attempts remain.
     */
    public static class TaskCommonFailureDialogBuilder extends BaseDialogBuilder {

        public TaskCommonFailureDialogBuilder(Context context) {
            super(context);
            setType(BaseDialogBuilder.TYPE_CENTER);
            setStyleRes(R.style.CatAppStyle_DialogStyle);
            setCanceledOnTouchOutside(false);
            View contentView = LayoutInflater.from(context).inflate(R.layout.ctc_dialog_task_common_failure, null);
            setContentView(contentView);
        }

        /**
         * The app name is placed in a red font tag and rendered via HtmlHelper; a null name is
         * concatenated as the text "null".
         */
        public TaskCommonFailureDialogBuilder setAppName(String appName) {
            View contentView = getContentView();
            if (contentView != null) {
                TextView tvAppName = contentView.findViewById(R.id.tvAppName);
                if (tvAppName != null) {
                    tvAppName.setText(HtmlHelper.INSTANCE.htmlToString("答案在 <font color=\"#FF4b4b\"> "+appName+"</font> 应用中"));
                }
            }
            return this;
        }

        /**
         * The remaining count is passed as a string and shown in red; no numeric check is made, so
         * any text is displayed.
         */
        public TaskCommonFailureDialogBuilder setAnswerChance(String chance) {
            View contentView = getContentView();
            if (contentView != null) {
                TextView tvChance = contentView.findViewById(R.id.tvAnswerChance);
                if (tvChance != null) {
                    tvChance.setText(HtmlHelper.INSTANCE.htmlToString("本任务还剩 <font color=\"#FF4b4b\"> "+chance+"</font> 次答题机会"));
                }
            }
            return this;
        }

        public TaskCommonFailureDialogBuilder setClickListener(int btnId, View.OnClickListener listener) {
            View contentView = getContentView();
            if (contentView != null) {
                View btn = contentView.findViewById(btnId);
                btn.setOnClickListener(listener);
            }
            return this;
        }

        @Override
        public CustomBottomDialog<TaskCommonFailureDialogBuilder> create() {
            return super.create();
        }
    }


    /**
     * 任务做完之后的提示
     */
    public static class TaskDoSuccessDialogBuilder extends BaseDialogBuilder {

        /**
         * Cached at construction so the tip can be switched without another lookup; it belongs to
         * the same content view the dialog shows.
         */
        private TextView tipsView;

        public TaskDoSuccessDialogBuilder(Context context) {
            super(context);

            setType(BaseDialogBuilder.TYPE_CENTER);
            setStyleRes(R.style.CatAppStyle_DialogStyle);
            setCanceledOnTouchOutside(false);
            setBackCancelable(false);
            View contentView = LayoutInflater.from(context).inflate(R.layout.ctc_dialog_task_success_with_deep, null);
            // Looked up before setContentView because showInProgressTips, called next, needs it;
            // the layout must contain vTaskTips.
            tipsView = contentView.findViewById(R.id.vTaskTips);
            // The in-progress tip is the default; showContinueTips replaces it.
            showInProgressTips();
            setContentView(contentView);
        }

        /**
         * Renders HTML so the bracketed label appears in red and the text breaks onto a second
         * line at the br tag.
         */
        private void showInProgressTips() {
            tipsView.setText(HtmlHelper.INSTANCE.htmlToString("不要卸载，明天去<font color=\"#FF4B4B\">【进行中】</font><br />" +
                    " 继续做任务拿奖励哦～"));
        }

        /**
         * Overwrites the default tip; not chainable, and calling it after the dialog is shown
         * updates the visible text because the view is shared.
         */
        public void showContinueTips() {
            tipsView.setText(HtmlHelper.INSTANCE.htmlToString("继续做任务拿奖励吧～"));
        }

        /**
         * Both reward views must exist in the layout; amount and unit go into separate views.
         */
        public TaskDoSuccessDialogBuilder setReward(String reward, String unit) {
            View contentView = getContentView();
            if (contentView != null) {
                TextView tvReward = contentView.findViewById(R.id.tvReward);
                TextView tvUnit = contentView.findViewById(R.id.vRewardUnit);

                tvReward.setText(reward);
                tvUnit.setText(unit);
            }
            return this;
        }

        /**
         * GONE rather than INVISIBLE, so a hidden list takes no space and the dialog shrinks
         * around the remaining content.
         */
        public TaskDoSuccessDialogBuilder setRecyclerVisible(boolean visible){
            View contentView = getContentView();
            if(contentView!=null){
                CTCRecyclerView mRecyclerView = contentView.findViewById(R.id.mRecyclerViews);
                if(visible){
                    mRecyclerView.setVisibility(View.VISIBLE);
                }else {
                    mRecyclerView.setVisibility(View.GONE);
                }
            }
            return this;
        }

        /**
         * Same pattern as the answer-success builder: a new linear layout manager is set before
         * the adapter on every call.
         */
        public TaskDoSuccessDialogBuilder setAdapter(DeepTaskAdapter adapter){
            View contentView = getContentView();
            if(contentView!=null){
                CTCRecyclerView recyclerView = contentView.findViewById(R.id.mRecyclerViews);
                recyclerView.setLayoutManager(new CustomStableLinearLayoutManager(getContentView().getContext()));
                recyclerView.setAdapter(adapter);
            }
            return this;
        }

        public TaskDoSuccessDialogBuilder setClickListener(int btnId, View.OnClickListener listener) {
            View contentView = getContentView();
            if (contentView != null) {
                View btn = contentView.findViewById(btnId);
                btn.setOnClickListener(listener);
            }
            return this;
        }

        @Override
        public CustomBottomDialog<TaskDoSuccessDialogBuilder> create() {
            return super.create();
        }
    }


    /**
     * 任务超时提示
     */
    public static class TaskTimeOutDialogBuilder extends BaseDialogBuilder {

        public TaskTimeOutDialogBuilder(Context context) {
            super(context);

            setType(BaseDialogBuilder.TYPE_CENTER);
            setStyleRes(R.style.CatAppStyle_DialogStyle);
            setCanceledOnTouchOutside(false);
            View contentView = LayoutInflater.from(context).inflate(R.layout.ctc_dialog_task_time_out, null);
            setContentView(contentView);
        }

        /**
         * Replaces the listener on the given view in the timeout layout; the dialog blocks outside
         * taps, so these buttons and Back are the only ways out.
         */
        public TaskTimeOutDialogBuilder setClickListener(int btnId, View.OnClickListener listener) {
            View contentView = getContentView();
            if (contentView != null) {
                View btn = contentView.findViewById(btnId);
                btn.setOnClickListener(listener);
            }
            return this;
        }

        @Override
        public CustomBottomDialog<TaskTimeOutDialogBuilder> create() {
            return super.create();
        }
    }


    /**
     * Centred submit confirmation that is wider than the other centred dialogs because of its
     * smaller side margin.
     */
    public static class TaskSubmitAlertDialogBuilder extends BaseDialogBuilder {

        public TaskSubmitAlertDialogBuilder(Context context) {
            super(context);

            // Overrides the default margin of 80 before any layout happens; applyCenterLayout
            // passes it through dp2px and subtracts it from the screen width.
            margin = 12;
            setType(BaseDialogBuilder.TYPE_CENTER);
            setStyleRes(R.style.CatAppStyle_DialogStyle);
            setCanceledOnTouchOutside(false);
            View contentView = LayoutInflater.from(context).inflate(R.layout.ctc_dialog_task_submit_alert, null);
            setContentView(contentView);
        }

        public TaskSubmitAlertDialogBuilder setClickListener(int btnId, View.OnClickListener listener) {
            View contentView = getContentView();
            if (contentView != null) {
                View btn = contentView.findViewById(btnId);
                btn.setOnClickListener(listener);
            }
            return this;
        }

        @Override
        public CustomBottomDialog<TaskSubmitAlertDialogBuilder> create() {
            return super.create();
        }
    }


    /**
     * 底部的做任务Dialog
     */
    public static class DoingTaskDialogBuilder extends BaseDialogBuilder {

        /**
         * Bottom sheet listing the task the user is currently doing; tapping outside cancels it.
         */
        public DoingTaskDialogBuilder(Context context) {
            super(context);

            // Bottom dialogs never read margin, so this assignment does not change the window
            // size.
            margin = DensityUtils.dp2px(0.0F);
            setType(BaseDialogBuilder.TYPE_BOTTOM);
            setStyleRes(R.style.ActionSheetDialogStyle);
            setCanceledOnTouchOutside(true);
            View contentView = LayoutInflater.from(context).inflate(R.layout.ctc_dialog_is_doing_task, null);
            setContentView(contentView);
        }

        /**
         * Fills the sheet from the bean. bean must not be null; when isTask() is not 1 or
         * getTask() is null, every view keeps its layout default.
         */
        public DoingTaskDialogBuilder bindTask(CpaTaskingBean bean) {
            View contentView = getContentView();
            if (contentView != null) {
                QMUIRadiusImageView ivTaskImg = contentView.findViewById(R.id.vDialogTaskIcon);
                TextView tvTaskTitle = contentView.findViewById(R.id.vTaskTitle);
                TaskTypeView vTaskType = contentView.findViewById(R.id.vTaskType);
                TextView tvTaskRestNumber = contentView.findViewById(R.id.vTaskRestNumber);
                TextView vTaskAward = contentView.findViewById(R.id.vTaskAward);

                // Only the value 1 is treated as a task; all other values skip binding.
                if (bean.isTask() == 1) {
                    if (bean.getTask() != null) {
                        GlideHelper.INSTANCE.loadImage(ivTaskImg, bean.getTask().getImg(), DensityUtils.dp2px(6.0F));
                        tvTaskTitle.setText(bean.getTask().getName());
                        vTaskType.setTaskType(bean.getTask().getTaskType());
                        // The remaining count is formatted by PriceFormatter from its string form
                        // and shown after a fixed prefix.
                        tvTaskRestNumber.setText("余" + PriceFormatter.instance.formatRemaining(String.valueOf(bean.getTask().getNum())));

                        String currency;
                        // An empty or null currency falls back to 元 so the award line always has a
                        // unit.
                        if (TextUtils.isEmpty(bean.getTask().getCurrency())) {
                            currency = "元";
                        } else {
                            currency = bean.getTask().getCurrency();
                        }
                        // Example: showPrice 2.50 with no currency builds "+2.50元", and
                        // formatReward receives that text along with "元" as the unit.
                        vTaskAward.setText(PriceFormatter.instance.formatReward("+" + bean.getTask().getShowPrice() + currency, currency));
                    }
                }
            }
            return this;
        }

        public DoingTaskDialogBuilder setClickListener(int btnId, View.OnClickListener listener) {
            View contentView = getContentView();
            if (contentView != null) {
                View btn = contentView.findViewById(btnId);
                btn.setOnClickListener(listener);
            }
            return this;
        }

        @Override
        public CustomBottomDialog<DoingTaskDialogBuilder> create() {
            return super.create();
        }
    }


    /**
     * Centred hint naming an app market and showing its logo; tapping outside cancels it.
     */
    public static class MarketDownladTipDialogBuilder extends BaseDialogBuilder {

        public MarketDownladTipDialogBuilder(Context context) {
            super(context);
            setType(BaseDialogBuilder.TYPE_CENTER);
            setStyleRes(R.style.CatAppStyle_DialogStyle);
            setCanceledOnTouchOutside(true);
            View contentView = LayoutInflater.from(context).inflate(R.layout.ctc_dialog_market_download_tips, null);
            setContentView(contentView);
        }

        public MarketDownladTipDialogBuilder setMarketName(String name) {
            View contentView = getContentView();
            if (contentView != null) {
                TextView tvMarkName = contentView.findViewById(R.id.vMarkName);
                tvMarkName.setText(name);
            }
            return this;
        }

        /**
         * The logo is loaded from the URL by GlideHelper with the corner radius given by
         * dp2pxRounded.
         */
        public MarketDownladTipDialogBuilder setMarketLogo(String logoUrl) {
            View contentView = getContentView();
            if (contentView != null) {
                ImageView ivLogo = contentView.findViewById(R.id.vMarketLogo);
                GlideHelper.INSTANCE.loadImage(ivLogo, logoUrl, DensityUtils.dp2pxRounded(10.0F));
            }
            return this;
        }

        public MarketDownladTipDialogBuilder setClickListener(int id, View.OnClickListener listener) {
            View contentView = getContentView();
            if (contentView != null) {
                View btn = contentView.findViewById(id);
                btn.setOnClickListener(listener);
            }
            return this;
        }

        @Override
        public CustomBottomDialog<MarketDownladTipDialogBuilder> create() {
            return super.create();
        }
    }

    /**
     * Centred first-time guide for common tasks; whether it was already seen is tracked in
     * AppSession, so callers check isGuideShown() before showing and call markGuideShown()
     * afterwards.
     */
    public static class GuideCommonTaskDialogBuilder extends BaseDialogBuilder {

        public GuideCommonTaskDialogBuilder(Context context) {
            super(context);
            setType(BaseDialogBuilder.TYPE_CENTER);
            setStyleRes(R.style.CatAppStyle_DialogStyle);
            setCanceledOnTouchOutside(false);
            View contentView = LayoutInflater.from(context).inflate(R.layout.ctc_dialog_guide_common_task, null);
            setContentView(contentView);
        }

        /**
         * Only the exact string "0.00" gets the plain button label; values such as "0" or "0.0" go
         * to the formatted branch, and the unit here is always " 元".
         */
        public GuideCommonTaskDialogBuilder setMakeMoneyButton(String reward) {
            View contentView = getContentView();
            if (contentView != null) {
                TextView tvBtn = contentView.findViewById(R.id.vBtnMakeMoney);
                if ("0.00".equals(reward)) {
                    tvBtn.setText("立即赚取");
                } else {
                    tvBtn.setText(PriceFormatter.instance.formatPrefixedReward("立即赚取 ", reward ," 元"));
                }
            }
            return this;
        }

        /**
         * Accepts a SpannableString so the caller can style parts of the step text; the view must
         * exist in the layout.
         */
        public GuideCommonTaskDialogBuilder setStep1Text(SpannableString text) {
            View contentView = getContentView();
            if (contentView != null) {
                TextView tvStep1Text = contentView.findViewById(R.id.vStep1Text);
                tvStep1Text.setText(text);
            }
            return this;
        }


        public GuideCommonTaskDialogBuilder setStep3Text(SpannableString text) {
            View contentView = getContentView();
            if (contentView != null) {
                TextView tvStep3Text = contentView.findViewById(R.id.vStep3Text);
                tvStep3Text.setText(text);
            }
            return this;
        }

        public GuideCommonTaskDialogBuilder setStep4Text(String text) {
            View contentView = getContentView();
            if (contentView != null) {
                TextView tvStep4Text = contentView.findViewById(R.id.vStep4Text);
                tvStep4Text.setText(text);
            }
            return this;
        }

        /**
         * Delegates to AppSession's flag for the common-task guide; this builder keeps no state of
         * its own about it.
         */
        public boolean isGuideShown() {
            return AppSession.INSTANCE.isCommonTaskGuideShown();
        }

        /**
         * Sets the AppSession flag that isGuideShown() reads; each guide builder uses a separate
         * flag.
         */
        public void markGuideShown() {
            AppSession.INSTANCE.markCommonTaskGuideShown();
        }


        public GuideCommonTaskDialogBuilder setClickListener(int btnId, View.OnClickListener listener) {
            View contentView = getContentView();
            if (contentView != null) {
                View btn = contentView.findViewById(btnId);
                btn.setOnClickListener(listener);
            }
            return this;
        }

        @Override
        public CustomBottomDialog<GuideCommonTaskDialogBuilder> create() {
            return super.create();
        }
    }


    /**
     * Centred first-time guide for trial tasks, with the seen flag kept in AppSession under its
     * own key.
     */
    public static class GuideTryDialogBuilder extends BaseDialogBuilder {


        public GuideTryDialogBuilder(Context context) {
            super(context);
            setType(BaseDialogBuilder.TYPE_CENTER);
            setStyleRes(R.style.CatAppStyle_DialogStyle);
            setCanceledOnTouchOutside(false);
            View contentView = LayoutInflater.from(context).inflate(R.layout.ctc_dialog_guide_try, null);
            setContentView(contentView);
        }

        /**
         * Like the common guide but the unit is supplied by the caller. Example: reward "3" with
         * an empty unit is formatted with " 元"; a non-empty unit is used as-is, with no added
         * leading space.
         */
        public GuideTryDialogBuilder setMakeMoneyButton(String reward, String unit) {
            View contentView = getContentView();
            if (contentView != null) {
                TextView tvBtn = contentView.findViewById(R.id.vBtnMakeMoney);
                if ("0.00".equals(reward)) {
                    tvBtn.setText("立即赚取");
                } else {
                    String tempUnit;
                    if (TextUtils.isEmpty(unit)) {
                        tempUnit = " 元";
                    } else {
                        tempUnit = unit;
                    }
                    tvBtn.setText(PriceFormatter.instance.formatPrefixedReward("立即赚取 ", reward, tempUnit));
                }
            }
            return this;
        }

        public boolean isGuideShown() {
            return AppSession.INSTANCE.isTryGuideShown();
        }


        /**
         * Writes vStep4Text; the local name says step 1 but the view is step 4.
         */
        public GuideTryDialogBuilder setStep4Text(String text) {
            View contentView = getContentView();
            if (contentView != null) {
                TextView tvStep1Text = contentView.findViewById(R.id.vStep4Text);
                tvStep1Text.setText(text);
            }
            return this;
        }

        public GuideTryDialogBuilder setStep3Text(SpannableString text) {
            View contentView = getContentView();
            if (contentView != null) {

                TextView tvStep3Text = contentView.findViewById(R.id.vStep3Text);
                tvStep3Text.setText(text);
            }
            return this;
        }

        /**
         * Sets the trial-guide flag in AppSession; the caller decides when to call this.
         */
        public void markGuideShown() {
            AppSession.INSTANCE.markTryGuideShown();
        }


        public GuideTryDialogBuilder setClickListener(int btnId, View.OnClickListener listener) {
            View contentView = getContentView();
            if (contentView != null) {
                View btn = contentView.findViewById(btnId);
                btn.setOnClickListener(listener);
            }
            return this;
        }

        @Override
        public CustomBottomDialog<GuideTryDialogBuilder> create() {
            return super.create();
        }
    }


    /**
     * Centred first-time guide for picture tasks, tracked by its own AppSession flag.
     */
    public static class GuidePictureDialogBuilder extends BaseDialogBuilder {

        public GuidePictureDialogBuilder(Context context) {
            super(context);

            setType(BaseDialogBuilder.TYPE_CENTER);
            setStyleRes(R.style.CatAppStyle_DialogStyle);
            setCanceledOnTouchOutside(false);
            View contentView = LayoutInflater.from(context).inflate(R.layout.ctc_dialog_guide_picture, null);
            setContentView(contentView);
        }

        public GuidePictureDialogBuilder setMakeMoneyButton(String reward, String unit) {
            View contentView = getContentView();
            if (contentView != null) {
                TextView tvBtn = contentView.findViewById(R.id.vBtnMakeMoney);
                if ("0.00".equals(reward)) {
                    tvBtn.setText("立即赚取");
                } else {
                    // Unlike the other guides there is no empty-unit fallback: a space is always
                    // put before the unit, so a null unit shows as " null".
                    tvBtn.setText(PriceFormatter.instance.formatPrefixedReward("立即赚取 ", reward," " + unit));
                }
            }
            return this;
        }

        public boolean isGuideShown() {
            return AppSession.INSTANCE.isPictureGuideShown();
        }

        public void markGuideShown() {
            AppSession.INSTANCE.markPictureGuideShown();
        }


        public GuidePictureDialogBuilder setClickListener(int btnId, View.OnClickListener listener) {
            View contentView = getContentView();
            if (contentView != null) {
                View btn = contentView.findViewById(btnId);
                btn.setOnClickListener(listener);
            }
            return this;
        }

        @Override
        public CustomBottomDialog<GuidePictureDialogBuilder> create() {
            return super.create();
        }
    }


    /**
     * Centred first-time guide for comment tasks, tracked by its own AppSession flag.
     */
    public static class GuideCommentDialogBuilder extends BaseDialogBuilder {

        public GuideCommentDialogBuilder(Context context) {
            super(context);

            setType(BaseDialogBuilder.TYPE_CENTER);
            setStyleRes(R.style.CatAppStyle_DialogStyle);
            setCanceledOnTouchOutside(false);
            View contentView = LayoutInflater.from(context).inflate(R.layout.ctc_dialog_guide_comment, null);
            setContentView(contentView);
        }

        /**
         * Same reward rule as the trial guide: exactly "0.00" shows the plain label, and an empty
         * unit becomes " 元".
         */
        public GuideCommentDialogBuilder setMakeMoneyButton(String reward, String unit) {
            View contentView = getContentView();
            if (contentView != null) {
                TextView tvBtn = contentView.findViewById(R.id.vBtnMakeMoney);
                if ("0.00".equals(reward)) {
                    tvBtn.setText("立即赚取");
                } else {
                    String tempUnit;
                    if (TextUtils.isEmpty(unit)) {
                        tempUnit = " 元";
                    } else {
                        tempUnit = unit;
                    }
                    tvBtn.setText(PriceFormatter.instance.formatPrefixedReward("立即赚取 ", reward, tempUnit));
                }
            }
            return this;
        }


        public GuideCommentDialogBuilder setStep3Text(SpannableString text) {
            View contentView = getContentView();
            if (contentView != null) {

                TextView tvStep3Text = contentView.findViewById(R.id.vStep3Text);
                tvStep3Text.setText(text);
            }
            return this;
        }

        public GuideCommentDialogBuilder setStep4Text(String text) {
            View contentView = getContentView();
            if (contentView != null) {
                TextView tvStep4Text = contentView.findViewById(R.id.vStep4Text);
                tvStep4Text.setText(text);
            }
            return this;
        }


        public void markGuideShown() {
            AppSession.INSTANCE.markCommentGuideShown();
        }

        public boolean isGuideShown() {
            return AppSession.INSTANCE.isCommentGuideShown();
        }

        public GuideCommentDialogBuilder setClickListener(int btnId, View.OnClickListener listener) {
            View contentView = getContentView();
            if (contentView != null) {
                View btn = contentView.findViewById(btnId);
                btn.setOnClickListener(listener);
            }
            return this;
        }

        @Override
        public CustomBottomDialog<GuideCommentDialogBuilder> create() {
            return super.create();
        }
    }


    /**
     * Centred first-time guide for fast tasks, with step texts for the first two steps and its own
     * AppSession flag.
     */
    public static class GuideFastDialogBuilder extends BaseDialogBuilder {

        public GuideFastDialogBuilder(Context context) {
            super(context);

            setType(BaseDialogBuilder.TYPE_CENTER);
            setStyleRes(R.style.CatAppStyle_DialogStyle);
            setCanceledOnTouchOutside(false);
            View contentView = LayoutInflater.from(context).inflate(R.layout.ctc_dialog_guide_fast, null);
            setContentView(contentView);
        }

        /**
         * Same reward and unit rules as the trial and comment guides.
         */
        public GuideFastDialogBuilder setMakeMoneyButton(String reward, String unit) {
            View contentView = getContentView();
            if (contentView != null) {
                TextView tvBtn = contentView.findViewById(R.id.vBtnMakeMoney);
                if ("0.00".equals(reward)) {
                    tvBtn.setText("立即赚取");
                } else {
                    String tempUnit;
                    if (TextUtils.isEmpty(unit)) {
                        tempUnit = " 元";
                    } else {
                        tempUnit = unit;
                    }
                    tvBtn.setText(PriceFormatter.instance.formatPrefixedReward("立即赚取 ", reward, tempUnit));
                }
            }
            return this;
        }


        public GuideFastDialogBuilder setStep1Text(SpannableString text) {
            View contentView = getContentView();
            if (contentView != null) {

                TextView tvStep1Text = contentView.findViewById(R.id.vStep1Text);
                tvStep1Text.setText(text);
            }
            return this;
        }

        public GuideFastDialogBuilder setStep2Text(SpannableString text) {
            View contentView = getContentView();
            if (contentView != null) {
                TextView tvStep2Text = contentView.findViewById(R.id.vStep2Text);
                tvStep2Text.setText(text);
            }
            return this;
        }


        public void markGuideShown() {
            AppSession.INSTANCE.markFastGuideShown();
        }

        public boolean isGuideShown() {
            return AppSession.INSTANCE.isFastGuideShown();
        }

        public GuideFastDialogBuilder setClickListener(int btnId, View.OnClickListener listener) {
            View contentView = getContentView();
            if (contentView != null) {
                View btn = contentView.findViewById(btnId);
                btn.setOnClickListener(listener);
            }
            return this;
        }

        @Override
        public CustomBottomDialog<GuideFastDialogBuilder> create() {
            return super.create();
        }
    }


    /**
     * Centred fast-task success dialog that can be cancelled by tapping outside but not with Back.
     */
    public static class FastTaskSuccessDialogBuilder extends BaseDialogBuilder {

        public FastTaskSuccessDialogBuilder(Context context) {
            super(context);

            setType(BaseDialogBuilder.TYPE_CENTER);
            setStyleRes(R.style.CatAppStyle_DialogStyle);
            setCanceledOnTouchOutside(true);
            // This builder keeps the empty base dismissHost(), so a Back press leaves the dialog
            // open rather than cancelling it.
            setBackCancelable(false);
            View contentView = LayoutInflater.from(context).inflate(R.layout.ctc_dialog_fast_task_success, null);
            setContentView(contentView);
        }

        public FastTaskSuccessDialogBuilder setClickListener(int btnId, View.OnClickListener listener) {
            View contentView = getContentView();
            if (contentView != null) {
                View btn = contentView.findViewById(btnId);
                btn.setOnClickListener(listener);
            }
            return this;
        }

        /**
         * Writes the reward text with no null check on the view; the layout must contain tvReward.
         */
        public FastTaskSuccessDialogBuilder setReward(String reward) {
            View contentView = getContentView();
            if (contentView != null) {
                TextView tv = contentView.findViewById(R.id.tvReward);
                tv.setText(reward);
            }
            return this;
        }

        @Override
        public CustomBottomDialog<FastTaskSuccessDialogBuilder> create() {
            return super.create();
        }
    }


    /**
     * Centred game guide whose step text and two buttons are cached at construction; tapping
     * outside and Back both cancel it, as the base defaults are kept.
     */
    public static class GuideForGameDialogBuilder extends BaseDialogBuilder {

        /**
         * Cached views from this builder's layout; the setters below use them instead of searching
         * the content view again.
         */
        private TextView tvStep1Text;
        private View btnSee;
        private View btnMakeMoney;

        public GuideForGameDialogBuilder(Context context) {
            super(context);

            setType(BaseDialogBuilder.TYPE_CENTER);
            setStyleRes(R.style.CatAppStyle_DialogStyle);
            View contentView = LayoutInflater.from(context).inflate(R.layout.ctc_dialog_guide_game, null);
            tvStep1Text = contentView.findViewById(R.id.vStep1Text);
            btnSee = contentView.findViewById(R.id.vBtnSee);
            btnMakeMoney = contentView.findViewById(R.id.vBtnMakeMoney);
            setContentView(contentView);
        }

        /**
         * Not chainable. Builds the step text from a fixed prefix: a non-empty name goes inside 【】
         * brackets, while an empty or null name is replaced by a generic trial-app phrase.
         */
        public void setAppName(String appName) {
            StringBuilder text = new StringBuilder();
            text.append("安装");
            if (!TextUtils.isEmpty(appName)) {
                text.append("【");
                text.append(appName);
                text.append("】");
            } else {
                text.append("试玩应用");
            }
            tvStep1Text.setText(text.toString());
        }

        /**
         * A null listener or a missing button is ignored, so any earlier listener stays on the
         * button.
         */
        public GuideForGameDialogBuilder setSeeClickListener(View.OnClickListener listener) {
            View btn = btnSee;
            if (btn != null && listener != null) {
                btn.setOnClickListener(listener);
            }
            return this;
        }

        /**
         * Same rule as the see button: a null listener leaves the existing click handler in place.
         */
        public GuideForGameDialogBuilder setMakeMoneyClickListener(View.OnClickListener listener) {
            View btn = btnMakeMoney;
            if (btn != null && listener != null) {
                btn.setOnClickListener(listener);
            }
            return this;
        }

        @Override
        public CustomBottomDialog<GuideForGameDialogBuilder> create() {
            return super.create();
        }
    }

}
