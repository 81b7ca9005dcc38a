/*
 * Shows the members passed in through the launching intent and deletes one after the user
 * confirms. initData copies the intent list into memberList and hands that same list to the
 * adapter, so a row disappears by removing its entry from memberList and notifying the adapter. A
 * delete tap goes from the row's delete icon through the child-click listener to the confirm
 * dialog and then to deleteMember. deleteMember asks MemberService first, and only after that call
 * succeeds does it remove the member from CashbookDatabase and from the list and post a
 * MemberChangeEvent on the default EventBus.
 */
package com.hjq.demo.ui.activity;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.NetworkUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.base.BaseDialog;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.entity.MemberEntity;
import com.hjq.demo.helper.CashbookDatabase;
import com.hjq.demo.model.api.MemberService;
import com.hjq.demo.model.callback.SingleApiObserver;
import com.hjq.demo.model.lifecycle.RxLifecycleUtils;
import com.hjq.demo.other.event.MemberChangeEvent;
import com.hjq.demo.ui.dialog.ConfirmDialog2;
import com.hjq.demo.widget.DividerDecoration;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public final class SettingMemberActivity extends MyActivity {

    @BindView(R.id.rv_setting_member)
    RecyclerView mRv;
    /**
     * The adapter receives this list, so changing it changes what the RecyclerView shows once the
     * adapter is notified.
     */
    private ArrayList<MemberEntity> memberList = new ArrayList<>();
    private MemberAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting_member;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // ArrayList.addAll throws NullPointerException when the intent has no "list" extra, so the
        // launching screen must supply it. Filling the existing field keeps the list instance that
        // the adapter receives below.
        memberList.addAll(getIntent().<MemberEntity>getParcelableArrayListExtra("list"));
        mRv.setLayoutManager(new LinearLayoutManager(this));
        mRv.addItemDecoration(new DividerDecoration(this, 0, R.drawable.rv_divider));
        adapter = new MemberAdapter(memberList);
        mRv.setAdapter(adapter);

        // Child clicks come only from views registered with addOnClickListener in convert, which
        // here is the delete icon. position can index memberList directly because the adapter
        // displays that same list.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                showDeleteDialog(memberList.get(position));
            }
        });
    }


    private void showDeleteDialog(final MemberEntity member) {
        new ConfirmDialog2.Builder(this)
                .setTitle("删除成员")
                .setMessage("是否删除成员")
                .setCancelText("取消")
                .setConfirmText("确认")
                .setListener(new ConfirmDialog2.ConfirmListener() {
                    @Override
                    public void onConfirm(BaseDialog dialog) {
                        // The request in deleteMember completes later, so the dialog closes
                        // without waiting for the server's answer.
                        deleteMember(member);
                        dialog.dismiss();
                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    private void deleteMember(final MemberEntity member) {
        // When offline, nothing is sent and the list and database stay as they were.
        if (!NetworkUtils.isConnected()) {
            toast(R.string.network_unavailable);
            return;
        }
        // The request is bound to this activity's lifecycle, so its callbacks stop after
        // onDestroy. The returned String is ignored, and any success counts as permission to
        // delete.
        MemberService.getMemberStatus(member.getMemberCode())
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new SingleApiObserver<String>() {
                    @Override
                    public void onSuccess(String o) {
                        // member is the instance taken from memberList, so remove finds it by
                        // reference even without a custom equals.
                        CashbookDatabase.deleteMember(member);
                        memberList.remove(member);
                        adapter.notifyDataSetChanged();
                        EventBus.getDefault().post(new MemberChangeEvent());
                    }

                    @Override
                    public void onFailure(String e) {
                        toast(e);
                    }
                });
    }

    /**
     * Binds each member's name and registers the delete icon so that its click reaches the
     * child-click listener set in initData.
     */
    class MemberAdapter extends BaseQuickAdapter<MemberEntity, BaseViewHolder> {

        public MemberAdapter(@Nullable List<MemberEntity> data) {
            super(R.layout.item_setting_member, data);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder holder, MemberEntity item) {
            holder.setText(R.id.tv_item_setting_member_name, item.getMemberName());
            holder.addOnClickListener(R.id.iv_item_setting_member_delete);
        }
    }


}
