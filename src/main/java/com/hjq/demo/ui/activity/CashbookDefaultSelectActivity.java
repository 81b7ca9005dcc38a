/*
 * Offers two cards for the type of the first cashbook. A tap on either card records a type code in
 * accountBookType and restyles both cards and the start button. The start button checks that a
 * code was chosen, shows a loading dialog and asks XXPermissions for the storage group with this
 * activity as the callback. The answer comes back through noPermission, which dismisses the dialog
 * and either opens settings or schedules a retry, or through hasPermission, which saves the code
 * and builds the book. The card must be chosen before start is pressed, because hasPermission
 * calls equals on accountBookType.
 */
package com.hjq.demo.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.base.BaseDialog;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.common.MyApplication;
import com.hjq.demo.entity.AccountBookItem;
import com.hjq.demo.enums.CashBookTypeEnum;
import com.hjq.demo.helper.FastClickHelper;
import com.hjq.demo.other.UserPrefs;
import com.hjq.demo.ui.dialog.LoadingDialog;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;

import java.util.List;

/**
 * Lets the user choose the type of the first cashbook, asks for a permission group, then in hasPermission
 * creates that book, marks the choice as made and opens HomeActivity.
 */
public final class CashbookDefaultSelectActivity extends MyActivity implements OnPermission {

    @BindView(R.id.ll_brush)
    LinearLayout mLlBrush;
    @BindView(R.id.ll_normal)
    LinearLayout mLlNormal;
    @BindView(R.id.tv_start)
    TextView mTvStart;


    /**
     * Loading dialog shown by the start button. It is kept so noPermission and onDestroy can
     * dismiss it.
     */
    private BaseDialog dialog;

    /**
     * Null until a card is tapped, and the start button refuses to continue while it is empty.
     * Tapping again just overwrites it, so the last card tapped wins.
     */
    private String accountBookType;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cashbook_default_select;
    }

    @Override
    protected void initView() {
    }


    @OnClick({R.id.ll_normal, R.id.ll_brush, R.id.tv_start})
    public void OnClick(View view) {

        // Both card cases give the start button the same primary look. Only which card gets the
        // primary border differs, and repeated taps reapply the same styles.
        switch (view.getId()) {
            case R.id.ll_normal:
                accountBookType = "RCZB";
                mLlNormal.setBackground(getResources().getDrawable(R.drawable.bg_rectangle_primary_radius8));
                mLlBrush.setBackground(getResources().getDrawable(R.drawable.bg_rectangle_d0d3d9_radius8));
                mTvStart.setBackground(getResources().getDrawable(R.drawable.bg_rectangle_primary_radius20));
                mTvStart.setTextColor(getResources().getColor(R.color.colorPrimary));
                break;
            case R.id.ll_brush:
                accountBookType = "WZZB";
                mLlNormal.setBackground(getResources().getDrawable(R.drawable.bg_rectangle_d0d3d9_radius8));
                mLlBrush.setBackground(getResources().getDrawable(R.drawable.bg_rectangle_primary_radius8));
                mTvStart.setBackground(getResources().getDrawable(R.drawable.bg_rectangle_primary_radius20));
                mTvStart.setTextColor(getResources().getColor(R.color.colorPrimary));
                break;
            case R.id.tv_start:
                // Taps on start that come too close together return here, so a second dialog and
                // permission request are not started.
                if (FastClickHelper.isFastClick()) {
                    return;
                }
                if (TextUtils.isEmpty(accountBookType)) {
                    toast("请选择要开启的账本类型");
                    return;
                }
                // The dialog is dismissed by noPermission or by onDestroy. hasPermission does not dismiss it.
                dialog = new LoadingDialog.LoadingDialogBuilder(this)
                        .setMessage("账本创建中...")
                        .show();
                requestStoragePermission();
                break;
        }
    }


    @Override
    protected void initData() {
    }

    /**
     * Inserts a normal-type book flagged as default, with userId 0 and budget "0", then stores the
     * same object in UserPrefs as the current cashbook. The insert is made directly within this
     * call.
     */
    private void createDefaultBook() {
        AccountBookItem accountBookItem = new AccountBookItem();
        accountBookItem.setIsDefault(1);
        accountBookItem.setName("日常账本");
        accountBookItem.setPageCode("default");
        accountBookItem.setTypeCode(CashBookTypeEnum.TYPE_ACCOUNT_BOOK_NORMAL.getCode());
        accountBookItem.setTypeId(CashBookTypeEnum.TYPE_ACCOUNT_BOOK_NORMAL.getId());
        accountBookItem.setDefaultMember("SELF");
        accountBookItem.setBudget("0");
        accountBookItem.setUserId(0);
        MyApplication.getDatabase().getAccountBookItemDao().insert(accountBookItem);
        UserPrefs.getInstance().setCurrentCashbook(accountBookItem);
    }

    /**
     * Matches createDefaultBook except for the name and the type enum. A change to any shared
     * field has to be made in both methods.
     */
    private void createBrushBook() {
        AccountBookItem accountBookItem = new AccountBookItem();
        accountBookItem.setIsDefault(1);
        accountBookItem.setName("网赚账本");
        accountBookItem.setPageCode("default");
        accountBookItem.setTypeCode(CashBookTypeEnum.TYPE_ACCOUNT_BOOK_BRUSH.getCode());
        accountBookItem.setTypeId(CashBookTypeEnum.TYPE_ACCOUNT_BOOK_BRUSH.getId());
        accountBookItem.setDefaultMember("SELF");
        accountBookItem.setBudget("0");
        accountBookItem.setUserId(0);
        MyApplication.getDatabase().getAccountBookItemDao().insert(accountBookItem);
        UserPrefs.getInstance().setCurrentCashbook(accountBookItem);
    }


    /**
     * Passes this activity as the OnPermission callback, so the result arrives in noPermission or
     * hasPermission.
     */
    private void requestStoragePermission() {
        XXPermissions.with(this)
                .permission(Permission.Group.STORAGE)
                .request(this);
    }



    /**
     * When doNotAskAgain is false, the request repeats after 1000 ms. This loops until it reaches
     * hasPermission or doNotAskAgain is set. The loading dialog is not shown again on retry.
     */
    @Override
    public void noPermission(List<String> permissions, boolean doNotAskAgain) {
        if (dialog != null) {
            dialog.dismiss();
        }
        // On a permanent refusal the user is sent to the system permission settings, and no retry
        // is scheduled from this branch.
        if (doNotAskAgain) {
            toastRes(R.string.common_permission_fail);
            XXPermissions.gotoPermissionSettings(this);
        } else {
            toastRes(R.string.common_permission_hint);
            postDelayed(this::requestStoragePermission, 1000L);
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissing before super.onDestroy keeps the dialog from outliving the window it is
        // attached to.
        if (dialog != null) {
            dialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void hasPermission(List<String> permissions, boolean allGranted) {
        // The code is saved before the book is built. The default-select flag further down is set
        // only after the insert has been made.
        UserPrefs.getInstance().setCashbookTypeCode(accountBookType);
        // accountBookType is non-null here because the start button returns early when it is
        // empty. Any code other than the normal type's code leads to the brush book.
        if (accountBookType.equals(CashBookTypeEnum.TYPE_ACCOUNT_BOOK_NORMAL.getCode())) {
            createDefaultBook();
        } else {
            createBrushBook();
        }
        UserPrefs.getInstance().setDefaultCashbookSelect(true);
        // Opens HomeActivity without finishing this one.
        openActivity(HomeActivity.class);
    }
}
