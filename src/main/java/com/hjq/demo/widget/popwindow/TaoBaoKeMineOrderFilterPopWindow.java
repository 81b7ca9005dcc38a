/*
 * Shows a filter panel that slides in from the top and lets the user pick one order type and one
 * platform, then reports the choice. Every tappable row goes to onClick(). A row click writes
 * typeIndex or platformIndex and calls updateTypeTabs() or updatePlatformTabs() to repaint that
 * group, so exactly one row in it looks selected. The two indices are the only state the rows
 * change. On confirm, onClick() turns them into a display label, passes indices and label to the
 * listener given to the constructor, and closes the popup.
 */
package com.hjq.demo.widget.popwindow;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.hjq.demo.R;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.TranslationConfig;

/**
 * One listener object serves all ten rows wired in onCreateContentView(), so adding a row means
 * both wiring it there and giving it a branch in onClick().
 */
public class TaoBaoKeMineOrderFilterPopWindow extends BasePopupWindow implements View.OnClickListener {

    /**
     * All row views are assigned only in onCreateContentView(), so they are null until
     * BasePopupWindow has built the content view and the update methods must not run before that.
     */
    private TextView tvTypeAll, tvTypeNormal, tvTypeError;
    private TextView tvPlatformAll, tvPlatformTb, tvPlatformTmall, tvPlatformPdd, tvPlatformJd;
    private TextView tvReset, tvConfirm;

    /**
     * Stored once by the constructor and invoked only from the confirm branch of onClick().
     */
    private OnFilterSelectedListener listener;

    // -1 stands for "all"
    private int typeIndex = -1;
    /**
     * platformIndex runs from -1 to 3: Tb 0, Tmall 1, Jd 2, Pdd 3. Jd comes before Pdd here even
     * though the fields and onCreateContentView() list Pdd first. The index, not the field order, picks the label
     * built on confirm. typeIndex runs from -1 to 1, with Normal 0 and Error 1. Nothing here
     * resets either index except tv_reset.
     */
    private int platformIndex = -1;

    /**
     * Receives the same index ranges the fields use, plus the label built on confirm; for example
     * typeIndex 0 and platformIndex 0 arrive with the name 正常-淘宝.
     */
    public interface OnFilterSelectedListener {
        void onFilterSelected(int typeIndex, int platformIndex, String name);
    }

    /**
     * Only stores the listener; both indices already start at -1, the value of the all row in each
     * group.
     */
    public TaoBaoKeMineOrderFilterPopWindow(Context context, OnFilterSelectedListener listener) {
        super(context);
        this.listener = listener;

    }

    @Override
    public View onCreateContentView() {
        // Every id looked up below must exist in this layout, otherwise findViewById returns null
        // and the matching setOnClickListener call further down throws.
        View view = createPopupById(R.layout.layout_taobaoke_mine_order_filter);

        tvTypeAll = view.findViewById(R.id.tv_type_all);
        tvTypeNormal = view.findViewById(R.id.tv_type_normal);
        tvTypeError = view.findViewById(R.id.tv_type_error);

        tvPlatformAll = view.findViewById(R.id.tv_platform_all);
        tvPlatformTb = view.findViewById(R.id.tv_platform_tb);
        tvPlatformTmall = view.findViewById(R.id.tv_platform_tmall);
        tvPlatformPdd = view.findViewById(R.id.tv_platform_pdd);
        tvPlatformJd = view.findViewById(R.id.tv_platform_jd);

        tvReset = view.findViewById(R.id.tv_reset);
        tvConfirm = view.findViewById(R.id.tv_confirm);

        // Registering this object on each row is what routes every tap into onClick(), where the
        // clicked view is compared against these same fields.
        tvTypeAll.setOnClickListener(this);
        tvTypeNormal.setOnClickListener(this);
        tvTypeError.setOnClickListener(this);

        tvPlatformAll.setOnClickListener(this);
        tvPlatformTb.setOnClickListener(this);
        tvPlatformTmall.setOnClickListener(this);
        tvPlatformPdd.setOnClickListener(this);
        tvPlatformJd.setOnClickListener(this);

        tvReset.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);
        return view;
    }

    @Override
    protected Animation onCreateShowAnimation() {
        // Slides the panel down from the top edge when shown; the dismiss animation below reverses
        // it by sliding back up.
        return AnimationHelper.asAnimation().withTranslation(TranslationConfig.FROM_TOP).toShow();
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return AnimationHelper.asAnimation().withTranslation(TranslationConfig.TO_TOP).toDismiss();
    }

    /**
     * Views are matched by identity against the fields set in onCreateContentView(). A row click sets one index and
     * restyles only that row.
     */
    @Override
    public void onClick(View view) {
        // Each type branch stores one value from -1 to 1 and repaints only the type group, so the
        // platform group keeps its current look.
        if (view == tvTypeAll) {
            typeIndex = -1;
            updateTypeTabs();
        } else if (view == tvTypeNormal) {
            typeIndex = 0;
            updateTypeTabs();
        } else if (view == tvTypeError) {
            typeIndex = 1;
            updateTypeTabs();
        } else if (view == tvPlatformAll) {
            platformIndex = -1;
            updatePlatformTabs();
        } else if (view == tvPlatformTb) {
            platformIndex = 0;
            updatePlatformTabs();
        } else if (view == tvPlatformTmall) {
            platformIndex = 1;
            updatePlatformTabs();
        } else if (view == tvPlatformJd) {
            platformIndex = 2;
            updatePlatformTabs();
        } else if (view == tvPlatformPdd) {
            platformIndex = 3;
            updatePlatformTabs();
        } else if (view == tvReset) {
            // Reset sets both groups back to their all rows and repaints both, but it neither
            // calls the listener nor dismisses, so the caller only learns of it through a later
            // confirm.
            typeIndex = -1;
            platformIndex = -1;
            updateTypeTabs();
            updatePlatformTabs();
        } else if (view == tvConfirm) {
            // The label is derived purely from the two indices at the moment of confirm, not from
            // any row text.
            StringBuilder text = new StringBuilder();
            // When both groups are on all, the label is the single word 全部 instead of 全部-全部.
            if (typeIndex == -1 && platformIndex == -1) {
                text.append("全部");
            } else {
                // Otherwise the type part always ends with a hyphen and the platform part is
                // appended after it; for example typeIndex -1 with platformIndex 2 gives 全部-京东,
                // and typeIndex 1 with platformIndex -1 gives 维权-全部.
                switch (typeIndex) {
                    case -1:
                        text.append("全部-");
                        break;
                    case 0:
                        text.append("正常-");
                        break;
                    case 1:
                        text.append("维权-");
                        break;
                }
                // onClick() only ever stores -1 to 3 in platformIndex, so one of these cases
                // always matches and the label never ends on a bare hyphen.
                switch (platformIndex) {
                    case -1:
                        text.append("全部");
                        break;
                    case 0:
                        text.append("淘宝");
                        break;
                    case 1:
                        text.append("天猫");
                        break;
                    case 2:
                        text.append("京东");
                        break;
                    case 3:
                        text.append("拼多多");
                        break;
                }
            }
            // The listener gets the indices and the label before dismiss() is called.
            listener.onFilterSelected(typeIndex, platformIndex, text.toString());
            // The indices are not cleared when the popup closes, so they still hold the confirmed
            // choice afterwards.
            dismiss();
        }
    }

    /**
     * Repaints the three type rows from typeIndex: the chosen row gets the select background and
     * colorPrimary text, the other two get the unselect background and textColorGrayLittle. Every
     * case sets all three rows, so the result does not depend on how they looked before. The
     * annotation silences the lint hint about Resources.getDrawable(int).
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    private void updateTypeTabs() {
        switch (typeIndex) {
            // typeIndex -1 highlights tvTypeAll, 0 highlights tvTypeNormal and 1 highlights
            // tvTypeError; a value outside -1 to 1 would change nothing.
            case -1:
                tvTypeAll.setBackground(getContext().getResources().getDrawable(R.drawable.bg_taobaoke_mine_order_filter_select));
                tvTypeAll.setTextColor(getContext().getResources().getColor(R.color.colorPrimary));
                tvTypeNormal.setBackground(getContext().getResources().getDrawable(R.drawable.bg_taobaoke_mine_order_filter_unselect));
                tvTypeNormal.setTextColor(getContext().getResources().getColor(R.color.textColorGrayLittle));
                tvTypeError.setBackground(getContext().getResources().getDrawable(R.drawable.bg_taobaoke_mine_order_filter_unselect));
                tvTypeError.setTextColor(getContext().getResources().getColor(R.color.textColorGrayLittle));
                break;
            case 0:
                tvTypeAll.setBackground(getContext().getResources().getDrawable(R.drawable.bg_taobaoke_mine_order_filter_unselect));
                tvTypeAll.setTextColor(getContext().getResources().getColor(R.color.textColorGrayLittle));
                tvTypeNormal.setBackground(getContext().getResources().getDrawable(R.drawable.bg_taobaoke_mine_order_filter_select));
                tvTypeNormal.setTextColor(getContext().getResources().getColor(R.color.colorPrimary));
                tvTypeError.setBackground(getContext().getResources().getDrawable(R.drawable.bg_taobaoke_mine_order_filter_unselect));
                tvTypeError.setTextColor(getContext().getResources().getColor(R.color.textColorGrayLittle));
                break;
            case 1:
                tvTypeAll.setBackground(getContext().getResources().getDrawable(R.drawable.bg_taobaoke_mine_order_filter_unselect));
                tvTypeAll.setTextColor(getContext().getResources().getColor(R.color.textColorGrayLittle));
                tvTypeNormal.setBackground(getContext().getResources().getDrawable(R.drawable.bg_taobaoke_mine_order_filter_unselect));
                tvTypeNormal.setTextColor(getContext().getResources().getColor(R.color.textColorGrayLittle));
                tvTypeError.setBackground(getContext().getResources().getDrawable(R.drawable.bg_taobaoke_mine_order_filter_select));
                tvTypeError.setTextColor(getContext().getResources().getColor(R.color.colorPrimary));
                break;
        }
    }

    /**
     * Repaints the five platform rows from platformIndex the same way: one row gets the select
     * background and colorPrimary text, the other four get the unselect background and
     * textColorGrayLittle. Every case sets all five rows.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    private void updatePlatformTabs() {
        // Case numbers follow platformIndex, so -1 highlights tvPlatformAll, 0 tvPlatformTb, 1
        // tvPlatformTmall, 2 tvPlatformJd and 3 tvPlatformPdd.
        switch (platformIndex) {
            case -1:
                tvPlatformAll.setBackground(getContext().getResources().getDrawable(R.drawable.bg_taobaoke_mine_order_filter_select));
                tvPlatformAll.setTextColor(getContext().getResources().getColor(R.color.colorPrimary));
                tvPlatformTb.setBackground(getContext().getResources().getDrawable(R.drawable.bg_taobaoke_mine_order_filter_unselect));
                tvPlatformTb.setTextColor(getContext().getResources().getColor(R.color.textColorGrayLittle));
                tvPlatformTmall.setBackground(getContext().getResources().getDrawable(R.drawable.bg_taobaoke_mine_order_filter_unselect));
                tvPlatformTmall.setTextColor(getContext().getResources().getColor(R.color.textColorGrayLittle));
                tvPlatformJd.setBackground(getContext().getResources().getDrawable(R.drawable.bg_taobaoke_mine_order_filter_unselect));
                tvPlatformJd.setTextColor(getContext().getResources().getColor(R.color.textColorGrayLittle));
                tvPlatformPdd.setBackground(getContext().getResources().getDrawable(R.drawable.bg_taobaoke_mine_order_filter_unselect));
                tvPlatformPdd.setTextColor(getContext().getResources().getColor(R.color.textColorGrayLittle));
                break;
            case 0:
                tvPlatformAll.setBackground(getContext().getResources().getDrawable(R.drawable.bg_taobaoke_mine_order_filter_unselect));
                tvPlatformAll.setTextColor(getContext().getResources().getColor(R.color.textColorGrayLittle));
                tvPlatformTb.setBackground(getContext().getResources().getDrawable(R.drawable.bg_taobaoke_mine_order_filter_select));
                tvPlatformTb.setTextColor(getContext().getResources().getColor(R.color.colorPrimary));
                tvPlatformTmall.setBackground(getContext().getResources().getDrawable(R.drawable.bg_taobaoke_mine_order_filter_unselect));
                tvPlatformTmall.setTextColor(getContext().getResources().getColor(R.color.textColorGrayLittle));
                tvPlatformJd.setBackground(getContext().getResources().getDrawable(R.drawable.bg_taobaoke_mine_order_filter_unselect));
                tvPlatformJd.setTextColor(getContext().getResources().getColor(R.color.textColorGrayLittle));
                tvPlatformPdd.setBackground(getContext().getResources().getDrawable(R.drawable.bg_taobaoke_mine_order_filter_unselect));
                tvPlatformPdd.setTextColor(getContext().getResources().getColor(R.color.textColorGrayLittle));
                break;
            case 1:
                tvPlatformAll.setBackground(getContext().getResources().getDrawable(R.drawable.bg_taobaoke_mine_order_filter_unselect));
                tvPlatformAll.setTextColor(getContext().getResources().getColor(R.color.textColorGrayLittle));
                tvPlatformTb.setBackground(getContext().getResources().getDrawable(R.drawable.bg_taobaoke_mine_order_filter_unselect));
                tvPlatformTb.setTextColor(getContext().getResources().getColor(R.color.textColorGrayLittle));
                tvPlatformTmall.setBackground(getContext().getResources().getDrawable(R.drawable.bg_taobaoke_mine_order_filter_select));
                tvPlatformTmall.setTextColor(getContext().getResources().getColor(R.color.colorPrimary));
                tvPlatformJd.setBackground(getContext().getResources().getDrawable(R.drawable.bg_taobaoke_mine_order_filter_unselect));
                tvPlatformJd.setTextColor(getContext().getResources().getColor(R.color.textColorGrayLittle));
                tvPlatformPdd.setBackground(getContext().getResources().getDrawable(R.drawable.bg_taobaoke_mine_order_filter_unselect));
                tvPlatformPdd.setTextColor(getContext().getResources().getColor(R.color.textColorGrayLittle));
                break;
            case 2:
                tvPlatformAll.setBackground(getContext().getResources().getDrawable(R.drawable.bg_taobaoke_mine_order_filter_unselect));
                tvPlatformAll.setTextColor(getContext().getResources().getColor(R.color.textColorGrayLittle));
                tvPlatformTb.setBackground(getContext().getResources().getDrawable(R.drawable.bg_taobaoke_mine_order_filter_unselect));
                tvPlatformTb.setTextColor(getContext().getResources().getColor(R.color.textColorGrayLittle));
                tvPlatformTmall.setBackground(getContext().getResources().getDrawable(R.drawable.bg_taobaoke_mine_order_filter_unselect));
                tvPlatformTmall.setTextColor(getContext().getResources().getColor(R.color.textColorGrayLittle));
                tvPlatformJd.setBackground(getContext().getResources().getDrawable(R.drawable.bg_taobaoke_mine_order_filter_select));
                tvPlatformJd.setTextColor(getContext().getResources().getColor(R.color.colorPrimary));
                tvPlatformPdd.setBackground(getContext().getResources().getDrawable(R.drawable.bg_taobaoke_mine_order_filter_unselect));
                tvPlatformPdd.setTextColor(getContext().getResources().getColor(R.color.textColorGrayLittle));
                break;
            case 3:
                tvPlatformAll.setBackground(getContext().getResources().getDrawable(R.drawable.bg_taobaoke_mine_order_filter_unselect));
                tvPlatformAll.setTextColor(getContext().getResources().getColor(R.color.textColorGrayLittle));
                tvPlatformTb.setBackground(getContext().getResources().getDrawable(R.drawable.bg_taobaoke_mine_order_filter_unselect));
                tvPlatformTb.setTextColor(getContext().getResources().getColor(R.color.textColorGrayLittle));
                tvPlatformTmall.setBackground(getContext().getResources().getDrawable(R.drawable.bg_taobaoke_mine_order_filter_unselect));
                tvPlatformTmall.setTextColor(getContext().getResources().getColor(R.color.textColorGrayLittle));
                tvPlatformJd.setBackground(getContext().getResources().getDrawable(R.drawable.bg_taobaoke_mine_order_filter_unselect));
                tvPlatformJd.setTextColor(getContext().getResources().getColor(R.color.textColorGrayLittle));
                tvPlatformPdd.setBackground(getContext().getResources().getDrawable(R.drawable.bg_taobaoke_mine_order_filter_select));
                tvPlatformPdd.setTextColor(getContext().getResources().getColor(R.color.colorPrimary));
                break;
        }
    }
}
