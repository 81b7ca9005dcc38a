/*
 * Wires the common-functions screen to its layout. The constructor looks up two SwitchButton
 * fields and ten clickable views in the source view, and routes every click on those ten to the
 * activity's OnClick; unbind undoes all of it. The one-argument constructor searches the activity
 * window's decor view, so it must run after the content view is set. Each lookup goes through
 * ButterKnife's Utils, so an id missing from the layout fails the whole binding. unbind works
 * once, and a second call throws.
 */
package com.hjq.demo.ui.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.demo.R;
import com.hjq.widget.view.SwitchButton;

public final class CommonFunctionActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind, and also serves as the marker that bindings were already released.
     */
    private CommonFunctionActivity target;

    /**
     * This and the nine view fields below keep each click target only so unbind can detach its
     * listener later.
     */
    private View viewCategoryNormal;

    private View viewCategoryBrush;

    private View viewAsset;

    private View viewRemind;

    private View viewTaskAccount;

    private View viewPlatformAccount;

    private View viewBillImport;

    private View viewBillExport;

    private View viewBatch;

    private View viewRecycleBin;

    /**
     * Must run on the UI thread after the activity's layout is inflated, because every lookup
     * searches the decor view.
     */
    @UiThread
    public CommonFunctionActivity_ViewBinding(CommonFunctionActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CommonFunctionActivity_ViewBinding(final CommonFunctionActivity target, View source) {
        this.target = target;

        // Reused for each click target in turn; the per-target fields keep each reference after
        // this variable moves on.
        View view;
        // The description string is what the failure message names when the id is absent or the
        // view is not a SwitchButton.
        target.mSwRememberAsset = Utils.findRequiredViewAsType(source, R.id.sw_common_function_remember_asset, "field 'mSwRememberAsset'", SwitchButton.class);
        target.mSwOpenVibration = Utils.findRequiredViewAsType(source, R.id.sw_common_function_vibration, "field 'mSwOpenVibration'", SwitchButton.class);
        view = Utils.findRequiredView(source, R.id.sb_setting_category_normal, "method 'OnClick'");
        viewCategoryNormal = view;
        // The debouncing wrapper ignores a click that arrives before the main thread re-enables
        // clicks after the previous one. That flag is shared by all such listeners, so rapid taps
        // on two items give a single OnClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All ten views share this one handler, so the activity must tell them apart by
                // v.getId().
                target.OnClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.sb_setting_category_brush, "method 'OnClick'");
        viewCategoryBrush = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.sb_setting_asset, "method 'OnClick'");
        viewAsset = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.sb_setting_remind, "method 'OnClick'");
        viewRemind = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.sb_setting_task_account, "method 'OnClick'");
        viewTaskAccount = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.sb_setting_platform_account, "method 'OnClick'");
        viewPlatformAccount = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.sb_common_bill_import, "method 'OnClick'");
        viewBillImport = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.sb_common_bill_export, "method 'OnClick'");
        viewBillExport = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.sb_common_batch, "method 'OnClick'");
        viewBatch = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.sb_common_recycle_bin, "method 'OnClick'");
        viewRecycleBin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
    }

    /**
     * The target is nulled before anything else, so a repeated call reaches the exception instead
     * of dereferencing view fields that are already null.
     */
    @Override
    public void unbind() {
        CommonFunctionActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing these lets the activity drop its switch references once its views are gone.
        target.mSwRememberAsset = null;
        target.mSwOpenVibration = null;

        // Each listener is removed before its reference is dropped, so the view no longer holds an
        // anonymous listener that captures the activity.
        viewCategoryNormal.setOnClickListener(null);
        viewCategoryNormal = null;
        viewCategoryBrush.setOnClickListener(null);
        viewCategoryBrush = null;
        viewAsset.setOnClickListener(null);
        viewAsset = null;
        viewRemind.setOnClickListener(null);
        viewRemind = null;
        viewTaskAccount.setOnClickListener(null);
        viewTaskAccount = null;
        viewPlatformAccount.setOnClickListener(null);
        viewPlatformAccount = null;
        viewBillImport.setOnClickListener(null);
        viewBillImport = null;
        viewBillExport.setOnClickListener(null);
        viewBillExport = null;
        viewBatch.setOnClickListener(null);
        viewBatch = null;
        viewRecycleBin.setOnClickListener(null);
        viewRecycleBin = null;
    }
}
