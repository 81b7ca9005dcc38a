/*
 * Shows the account-book members as a single-choice list and hands the chosen member's code back
 * to the caller. The list comes from the server when the device is connected and the user is
 * logged in, and from the local database otherwise. A member whose code matches the incoming
 * "code" extra starts out selected. Tapping a row moves the selection, and the bottom-right button
 * returns the selected code. The bottom-left button adds a member by name through the server, then
 * reloads the list and stores the new member locally. A received member-delete event also reloads
 * the list.
 */
package com.hjq.demo.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.NetworkUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.bar.TitleBar;
import com.hjq.base.BaseDialog;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.entity.MemberEntity;
import com.hjq.demo.helper.CashbookDatabase;
import com.hjq.demo.model.api.MemberService;
import com.hjq.demo.model.callback.SingleApiObserver;
import com.hjq.demo.model.lifecycle.RxLifecycleUtils;
import com.hjq.demo.other.UserPrefs;
import com.hjq.demo.other.event.MemberDeleteEvent;
import com.hjq.demo.ui.dialog.InputDialogs;
import com.hjq.demo.widget.DividerDecoration;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 *    desc   : 成员设置
 */
public final class AccountBooksMemberActivity extends MyActivity {

    @BindView(R.id.title_bar)
    TitleBar mTitleBar;

    @BindView(R.id.rv_member)
    RecyclerView mRv;

    @BindView(R.id.tv_bottom_right)
    TextView mTvRight;

    /**
     * Starts as the "code" extra, which is null when the extra is absent. It marks the preselected
     * member and is overwritten by the confirm button with the selected member's code.
     */
    private String memberCode;

    private BaseQuickAdapter adapter;

    /**
     * From the "isSetting" extra, default false. When true, the page is titled as a settings page,
     * the confirm button is hidden and each row's selection icon visibility changes.
     */
    private boolean isSetting;

    /**
     * Backing list handed to the adapter at construction. It is only mutated in place (clear,
     * addAll, setSelect), so the adapter keeps seeing the same instance; assigning a new list here
     * would detach it.
     */
    private ArrayList<MemberEntity> members = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_account_books_member;
    }

    @Override
    protected void initView() {
        memberCode = getIntent().getStringExtra("code");
        isSetting = getIntent().getBooleanExtra("isSetting", false);

        if (isSetting) {
            mTitleBar.setTitle("成员设置");
            mTvRight.setVisibility(View.GONE);
        }

        mRv.setLayoutManager(new LinearLayoutManager(this));
        mRv.addItemDecoration(new DividerDecoration(this, 0, R.drawable.rv_divider));
        // Raw BaseQuickAdapter, so convert receives Object and casts each item to MemberEntity
        // before binding.
        adapter = new BaseQuickAdapter(R.layout.item_account_books_member, members) {

            @Override
            protected void convert(@NonNull BaseViewHolder helper, Object item) {
                bindItem(helper, (MemberEntity) item);
            }

            protected void bindItem(@NonNull BaseViewHolder holder, MemberEntity member) {
                if (isSetting) {
                    holder.setGone(R.id.iv_item_account_books_member, false);
                } else {
                    holder.setGone(R.id.iv_item_account_books_member, true);
                }

                // The icon reflects the entity's select flag, so row state lives in the entities
                // and survives rebinding on scroll.
                if (member.isSelect()) {
                    holder.setImageResource(R.id.iv_item_account_books_member, R.drawable.icon_xz1);
                } else {
                    holder.setImageResource(R.id.iv_item_account_books_member, R.drawable.icon_xz2);
                }
                holder.setText(R.id.tv_item_account_books_member, member.getMemberName());
            }

        };
        // Enforces a single selection: every flag is cleared before the tapped row is set, then
        // all rows redraw. The lambda's own parameter is also named adapter, hence the explicit
        // this.adapter.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            for (MemberEntity member : members) {
                member.setSelect(false);
            }
            members.get(position).setSelect(true);
            this.adapter.notifyDataSetChanged();
        });
        mRv.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        // Both conditions must hold for the server path; offline or logged-out users get the local
        // database list. A server failure is ignored, so the list keeps whatever it showed before.
        if (NetworkUtils.isConnected() && UserPrefs.getInstance().isLogin()) {
            MemberService.getMemberList().as(RxLifecycleUtils.bindUntilDestroy(this)).subscribe(new SingleApiObserver<List<MemberEntity>>() {
                @Override
                public void onSuccess(List<MemberEntity> data) {
                    onMembersLoaded(data);
                }

                @Override
                public void onFailure(String message) {
                }

                public void onMembersLoaded(List<MemberEntity> members) {
                    showMembers(members);
                }
            });
        } else {
            showMembers(CashbookDatabase.listMembers());
        }
    }

    @Override
    public void onRightClick(View view) {
        Intent intent = new Intent(this, SettingMemberActivity.class);
        // Passes the current in-memory list, including select flags, to the member settings
        // screen.
        intent.putExtra("list", members);
        startActivity(intent);
    }

    /**
     * Marks at most one entity, the first whose code equals memberCode, then replaces the list
     * contents. Example: with memberCode "B" and loaded codes A, B, C, only B is flagged. When
     * nothing matches, no row starts selected.
     */
    private void showMembers(List<MemberEntity> list) {
        members.clear();
        for (MemberEntity member : list) {
            if (member.getMemberCode().equals(memberCode)) {
                member.setSelect(true);
                break;
            }
        }
        members.addAll(list);
        adapter.notifyDataSetChanged();
    }

    @OnClick({R.id.tv_bottom_left, R.id.tv_bottom_right})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.tv_bottom_left:
                showAddMemberDialog();
                break;

            case R.id.tv_bottom_right:
                // Takes the first selected member's code. If no row is selected, memberCode keeps
                // its incoming value, so the caller gets back what it sent.
                for (MemberEntity member : members) {
                    if (member.isSelect()) {
                        memberCode = member.getMemberCode();
                        break;
                    }
                }
                Intent intent = new Intent();
                intent.putExtra("code", memberCode);
                // The caller receives result code 0 with the code in the "code" extra.
                setResult(0, intent);
                finish();
                break;
        }
    }

    private void showAddMemberDialog() {
        new InputDialogs.InputDialog(this)
                .setTitle("添加成员")
                .setHint("请输入成员名称")
                .setCancelText("取消")
                .setConfirmText("确定")
                .setListener(new InputDialogs.InputListener() {
                    @Override
                    public void onConfirm(BaseDialog dialog, String text) {
                        // Empty input only raises a toast, and no request is sent.
                        if (TextUtils.isEmpty(text)) {
                            toast("名字不能为空");
                            return;
                        }
                        addMember(text);
                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * Creates the member on the server. On success, the list reload is started first and the
     * returned entity is then tagged with the logged-in user's id and sync flag 1 before being
     * saved locally. Because of this order, a reload served from the local database would run
     * before the save. A failure is ignored.
     */
    private void addMember(String name) {
        MemberService.getMember(name).as(RxLifecycleUtils.bindUntilDestroy(this)).subscribe(new SingleApiObserver<MemberEntity>() {
            @Override
            public void onSuccess(MemberEntity data) {
                onMemberAdded(data);
            }

            @Override
            public void onFailure(String message) {
            }

            public void onMemberAdded(MemberEntity member) {
                initData();

                member.setUserId(UserPrefs.getInstance().getUser().getId());
                member.setIsSync(1);
                CashbookDatabase.saveMember(member);
            }
        });
    }

    /**
     * Delivered on the main thread, so reloading the list and touching the adapter here is done on
     * the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMemberDeleteEvent(MemberDeleteEvent event) {
        initData();
    }
}
