/*
 * Shows one cash-book record and lets the user delete it or open CategoryListActivity for it.
 * initData takes the record passed in the intent, and loadRecord replaces it with the server copy
 * when online and logged in, or with the local database copy otherwise. showRecord then fills the
 * bound views from whatever ends up in sectionItem. Deletion follows the same online/offline
 * split. A deleted or unreadable record and a finished deletion each post a SectionItemEvent on
 * the default EventBus before the screen closes.
 */
package com.hjq.demo.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.google.android.flexbox.FlexboxLayout;
import com.hjq.base.BaseActivity;
import com.hjq.base.BaseDialog;
import com.hjq.bar.TitleBar;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.entity.MainNormalSectionItem;
import com.hjq.demo.helper.CashbookDatabase;
import com.hjq.demo.helper.MoneyFormatter;
import com.hjq.demo.model.api.CashBookRecordService;
import com.hjq.demo.model.callback.SingleApiObserver;
import com.hjq.demo.model.lifecycle.RxLifecycleUtils;
import com.hjq.demo.other.UserPrefs;
import com.hjq.demo.other.event.SectionItemEvent;
import com.hjq.demo.ui.dialog.ConfirmDialog2;
import com.hjq.demo.widget.MemberCountView;
import com.hjq.image.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Arrays;

public final class KeepAccountEditActivity extends MyActivity {
    @BindView(R.id.fl_photo)
    FlexboxLayout mFlPhoto;
    @BindView(R.id.iv_category)
    CircleImageView mIvCategory;
    @BindView(R.id.ll_photo)
    LinearLayout mLlPhoto;
    @BindView(R.id.ll_remark)
    LinearLayout mLlRemark;
    @BindView(R.id.mv_member)
    MemberCountView mMemberCountView;
    @BindView(R.id.title_bar)
    TitleBar mTitleBar;
    @BindView(R.id.tv_amount)
    TextView mTvAmount;
    @BindView(R.id.tv_asset)
    TextView mTvAsset;
    @BindView(R.id.tv_category)
    TextView mTvCategory;
    @BindView(R.id.tv_date)
    TextView mTvDate;
    @BindView(R.id.tv_remark)
    TextView mTvRemark;
    /**
     * The record on screen. It starts as the intent's copy and is replaced in loadRecord, so the
     * click and delete paths read the loaded version.
     */
    private MainNormalSectionItem sectionItem;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_keep_account_edit;
    }

    @Override
    protected void initData() {
        // The launching intent must carry the record under the key "data", because loadRecord
        // reads its ids right away.
        this.sectionItem = (MainNormalSectionItem) getIntent().getParcelableExtra("data");
        loadRecord();
    }

    // Fetches the record from the server when online and logged in, otherwise reads the local copy.
    private void loadRecord() {
        // Any one of these three conditions sends the load to the local database. A logged-in user
        // with no network looks up by table id plus server id, while a logged-out user looks up by
        // table id only.
        if (!NetworkUtils.isConnected() || !UserPrefs.getInstance().isLogin() || this.sectionItem.getId() == null) {
            if (UserPrefs.getInstance().isLogin()) {
                this.sectionItem = CashbookDatabase.getRecord(this.sectionItem.getTableId(), this.sectionItem.getId(), 2);
            } else {
                this.sectionItem = CashbookDatabase.getRecordByTableId(this.sectionItem.getTableId());
            }
            showRecord();
            return;
        }
        CashBookRecordService.getSectionItem(this.sectionItem.getId().longValue(), (Long) null).as(RxLifecycleUtils.bindUntilDestroy(this)).subscribe(new SingleApiObserver() {
            @Override
            public void onSuccess(Object obj) {
                // The untyped callback casts the result and forwards it to the typed overload
                // below, which holds the real handling.
                onSuccess((MainNormalSectionItem) obj);
            }

            // A failed fetch shows the message and closes the screen instead of leaving it empty.
            @Override
            public void onFailure(String str) {
                KeepAccountEditActivity.this.toast(str);
                KeepAccountEditActivity.this.finish();
            }

            public void onSuccess(MainNormalSectionItem mainNormalSectionItem) {
                // A missing record or state 0 means it was deleted on the server.
                if (mainNormalSectionItem == null || mainNormalSectionItem.getState() == 0) {
                    org.greenrobot.eventbus.EventBus.getDefault().post(new SectionItemEvent());
                    KeepAccountEditActivity.this.toast("记录已被删除");
                    KeepAccountEditActivity.this.finish();
                    return;
                }
                KeepAccountEditActivity.this.sectionItem = mainNormalSectionItem;
                KeepAccountEditActivity.this.sectionItem.setRecordType(2);
                KeepAccountEditActivity.this.showRecord();
            }
        });
    }

    /**
     * Fills every bound view from sectionItem. A null record, such as one from a failed local
     * lookup, posts a refresh event and closes the screen instead.
     */
    private void showRecord() {
        if (this.sectionItem == null) {
            org.greenrobot.eventbus.EventBus.getDefault().post(new SectionItemEvent());
            toast("当前数据有误，请重新进入");
            finish();
            return;
        }
        this.mTitleBar.setTitle(this.sectionItem.getCashbookName());
        this.mTvCategory.setText(this.sectionItem.getCategoryCodeName());
        // The category icon is found by drawable name, built from the lower-cased image code.
        // getIdentifier returns 0 when no drawable has that name.
        this.mIvCategory.setImageResource(getResources().getIdentifier(this.sectionItem.getImgCode().toLowerCase(), "drawable", getPackageName()));
        this.mTvAmount.setText(MoneyFormatter.format(this.sectionItem.getAmount()));
        this.mTvDate.setText(TimeUtils.millis2String(this.sectionItem.getEventDate(), "yyyy-MM-dd HH:mm"));
        // An isSelf value of 1 shows the self marker; any other value shows the record's member
        // list.
        if (this.sectionItem.getIsSelf() != 1) {
            this.mMemberCountView.setItemCount(this.sectionItem.getMemberInfoList());
        } else {
            this.mMemberCountView.setItemCount("self");
        }
        // An empty or null asset account name falls back to the fixed label 现金.
        this.mTvAsset.setText(TextUtils.isEmpty(this.sectionItem.getAssetAccountName()) ? "现金" : this.sectionItem.getAssetAccountName());
        if (TextUtils.isEmpty(this.sectionItem.getRemark())) {
            this.mLlRemark.setVisibility(View.GONE);
        } else {
            this.mLlRemark.setVisibility(View.VISIBLE);
            this.mTvRemark.setText(this.sectionItem.getRemark());
        }
        // With no image URLs the photo row is hidden and the method ends, since photos are the
        // last thing filled in.
        if (TextUtils.isEmpty(this.sectionItem.getImgUrls())) {
            this.mLlPhoto.setVisibility(View.GONE);
            return;
        }
        this.mLlPhoto.setVisibility(View.VISIBLE);
        // Old thumbnails are removed first, so showing the record again does not stack duplicates.
        this.mFlPhoto.removeAllViews();
        // imgUrls is a comma-separated list. For example, "a.jpg,b.jpg" gives two 70dp thumbnails,
        // each with a 5dp margin on the left and right.
        final ArrayList arrayList = new ArrayList<>(Arrays.asList(this.sectionItem.getImgUrls().split(",")));
        for (int i = 0; i < arrayList.size(); i++) {
            String str = (String) arrayList.get(i);
            ImageView imageView = new ImageView(this);
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(SizeUtils.dp2px(70.0f), SizeUtils.dp2px(70.0f));
            ViewGroup.MarginLayoutParams marginLayoutParams = new ViewGroup.MarginLayoutParams(layoutParams);
            marginLayoutParams.setMargins(SizeUtils.dp2px(5.0f), 0, SizeUtils.dp2px(5.0f), 0);
            imageView.setLayoutParams(marginLayoutParams);
            ImageLoader.with(this).load(str).into(imageView);
            // A final copy of the index is captured, so each thumbnail opens PhotoDetailActivity
            // at its own page together with the full URL list.
            final int position = i;
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(KeepAccountEditActivity.this, PhotoDetailActivity.class);
                    intent.putExtra("task_image_list", arrayList);
                    intent.putExtra("task_current_page", position);
                    KeepAccountEditActivity.this.startActivity(intent);
                }
            });
            if (imageView.getParent() != null) {
                this.mFlPhoto.removeView(imageView);
            }
            this.mFlPhoto.addView(imageView);
        }
    }

    /**
     * Only the two bottom buttons are bound here. The left one asks for delete confirmation, and
     * the right one opens CategoryListActivity with the current record.
     */
    @OnClick({R.id.tv_bottom_left, R.id.tv_bottom_right})
    public void OnClick(View view) {
        int id = view.getId();
        if (id != R.id.tv_bottom_left) {
            if (id != R.id.tv_bottom_right) {
                return;
            }
            Intent intent = new Intent(this, CategoryListActivity.class);
            intent.putExtra("data", this.sectionItem);
            startActivityForResult(intent, new BaseActivity.OnActivityCallback() {
                @Override
                public void onActivityResult(int i, @Nullable Intent intent2) {
                    // A result code of 999 from that screen closes this one as well; any other
                    // result leaves it open.
                    if (i == 999) {
                        KeepAccountEditActivity.this.finish();
                    }
                }
            });
            return;
        }
        // Deletion runs only on confirm; cancel does nothing here.
        new ConfirmDialog2.Builder(this).setTitle("删除提示").setMessage("是否删除此记录").setConfirm("确认").setCancel("取消").setListener(new ConfirmDialog2.ConfirmListener() {
            @Override
            public void onCancel(BaseDialog baseDialog) {
            }

            @Override
            public void onConfirm(BaseDialog baseDialog) {
                KeepAccountEditActivity.this.deleteRecord();
            }
        }).show();
    }

    // Deletes on the server when online and logged in; otherwise marks the record unsynced and deletes locally.
    private void deleteRecord() {
        if (!NetworkUtils.isConnected() || !UserPrefs.getInstance().isLogin()) {
            // Offline or logged-out deletes are flagged unsynced (0). A logged-in record with a
            // server id goes through deleteOrHideRecord, while a record without one is removed by
            // table id.
            this.sectionItem.setIsSync(0);
            if (UserPrefs.getInstance().isLogin() && this.sectionItem.getId() != null) {
                CashbookDatabase.deleteOrHideRecord(this.sectionItem, 2);
            } else {
                CashbookDatabase.deleteRecordByTableId(this.sectionItem.getTableId().longValue());
            }
            // The event carries the record, its event date formatted as yyyyMMdd, and its platform
            // code.
            org.greenrobot.eventbus.EventBus.getDefault().post(new SectionItemEvent(this.sectionItem, TimeUtils.millis2String(this.sectionItem.getEventDate(), "yyyyMMdd"), this.sectionItem.getPlatformCode()));
            getActivity().finish();
            return;
        }
        // The loading indicator covers the request and is hidden on both success and failure.
        showLoading();
        CashBookRecordService.createSectionItem(this.sectionItem.getId().longValue(), "123").as(RxLifecycleUtils.bindUntilDestroy(getActivity())).subscribe(new SingleApiObserver() {
            @Override
            public void onSuccess(Object obj) {
                onSuccess((Long) obj);
            }

            @Override
            public void onFailure(String str) {
                // On failure the screen stays open with the record unchanged, so the delete can be
                // tried again.
                KeepAccountEditActivity.this.hideLoading();
                KeepAccountEditActivity.this.toast(str);
            }

            public void onSuccess(Long l) {
                // After the server call succeeds, the local copy is marked synced (1) before
                // deleteOrHideRecord, the opposite of the offline path's flag.
                KeepAccountEditActivity.this.sectionItem.setIsSync(1);
                CashbookDatabase.deleteOrHideRecord(KeepAccountEditActivity.this.sectionItem, 2);
                org.greenrobot.eventbus.EventBus.getDefault().post(new SectionItemEvent(KeepAccountEditActivity.this.sectionItem, TimeUtils.millis2String(KeepAccountEditActivity.this.sectionItem.getEventDate(), "yyyyMMdd"), KeepAccountEditActivity.this.sectionItem.getPlatformCode()));
                KeepAccountEditActivity.this.hideLoading();
                KeepAccountEditActivity.this.getActivity().finish();
            }
        });
    }

    /**
     * The views are filled by showRecord once the record is loaded, so nothing is set up here.
     */
    @Override
    protected void initView() {
    }
}
