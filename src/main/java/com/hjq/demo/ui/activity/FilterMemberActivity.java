/*
 * Lets the user pick a subset of members from a list and sends the selection back as the activity
 * result when Back is pressed. initView fills the list from the "list" intent extra and builds the
 * adapter. initData then either loads every member from MemberService when that extra was empty,
 * or normalises the passed selection. It relies on the adapter that initView created. Row taps,
 * icon taps and the header toggle all flip the select flag on the shared MemberEntity objects in
 * members and then redraw, keeping allChecked and the header icon in step.
 */
package com.hjq.demo.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.entity.MemberEntity;
import com.hjq.demo.model.api.MemberService;
import com.hjq.demo.model.callback.SingleApiObserver;
import com.hjq.demo.model.lifecycle.RxLifecycleUtils;

import java.util.ArrayList;
import java.util.List;

public final class FilterMemberActivity extends MyActivity {
    @BindView(R.id.ll_all_check)
    LinearLayout mLlAllCheck;
    @BindView(R.id.iv_all_check)
    ImageView mIvAllCheck;
    @BindView(R.id.rv_filter_member)
    RecyclerView mRv;

    private BaseQuickAdapter adapter;
    /**
     * Backing list of the adapter. It is edited in place so notifyDataSetChanged picks up changes,
     * and it is returned whole under "list" on Back.
     */
    private ArrayList<MemberEntity> members = new ArrayList<>();
    /**
     * Mirrors the header icon: true while the selected drawable is shown. It decides which way the
     * header toggle goes and is returned as "isAll".
     */
    private boolean allChecked;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_filter_member;
    }

    @Override
    protected void initView() {
        // Adds into the existing list instead of replacing it, because the adapter built below
        // keeps this same list instance.
        members.addAll(getIntent().getParcelableArrayListExtra("list"));
        mRv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseQuickAdapter(R.layout.item_filter_member, members) {
            @Override
            protected void convert(@NonNull BaseViewHolder helper, Object item) {
                bindMember(helper, (MemberEntity) item);
            }

            protected void bindMember(@NonNull BaseViewHolder holder, MemberEntity entity) {
                if (entity.isSelect()) {
                    holder.setImageResource(R.id.iv_item_filter_member, R.drawable.icon_xz1);
                } else {
                    holder.setImageResource(R.id.iv_item_filter_member, R.drawable.icon_xz2);
                }
                holder.setText(R.id.tv_item_filter_member, entity.getMemberName());
                // Registers the icon as a child click target, so taps on it reach the child
                // listener below rather than the row listener.
                holder.addOnClickListener(R.id.iv_item_filter_member);
            }
        };
        mRv.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes members directly, since the adapter was given that list.
                MemberEntity entity = members.get(position);
                entity.setSelect(!entity.isSelect());
                adapter.notifyDataSetChanged();
                // Recomputes the header after every toggle. For example, with three members all
                // selected, unselecting one turns the header off, and reselecting it turns the
                // header back on.
                if (isAllSelected()) {
                    mIvAllCheck.setImageResource(R.drawable.icon_xz1);
                    allChecked = true;
                } else {
                    mIvAllCheck.setImageResource(R.drawable.icon_xz2);
                    allChecked = false;
                }
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Forwards the icon tap to the row listener, so tapping the icon toggles the
                // member the same way as tapping the row.
                adapter.getOnItemClickListener().onItemClick(adapter, view, position);
            }
        });
    }

    @Override
    protected void initData() {
        if (members.size() == 0) {
            // Nothing was passed in: load all members and select every one
            MemberService.getMemberList()
                    .as(RxLifecycleUtils.bindUntilDestroy(FilterMemberActivity.this))
                    .subscribe(new SingleApiObserver() {
                        @Override
                        public void onSuccess(Object obj) {
                            // The response is cast unchecked to a member list. Every loaded member
                            // starts selected and the header shows all-selected.
                            handleMembers((List<MemberEntity>) obj);
                        }

                        public void handleMembers(List<MemberEntity> list) {
                            for (MemberEntity member : list) {
                                member.setSelect(true);
                            }
                            mIvAllCheck.setImageResource(R.drawable.icon_xz1);
                            allChecked = true;
                            // Appended to the adapter's list and then redrawn. The list was empty
                            // in this branch, so it ends up holding only the loaded members.
                            members.addAll(list);
                            adapter.notifyDataSetChanged();
                        }

                        @Override
                        public void onFailure(String errorCode) {
                            toast(errorCode);
                        }
                    });
        } else {
            // With a passed list the header follows it: all selected shows the header on, a
            // partial selection shows it off, and the none-selected case is handled below.
            if (isAllSelected()) {
                mIvAllCheck.setImageResource(R.drawable.icon_xz1);
                allChecked = true;
            } else if (isNoneSelected()) {
                // An empty selection is treated as selecting everyone
                for (MemberEntity member : members) {
                    member.setSelect(true);
                }
                mIvAllCheck.setImageResource(R.drawable.icon_xz1);
                allChecked = true;
            } else {
                mIvAllCheck.setImageResource(R.drawable.icon_xz2);
                allChecked = false;
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Returns false at the first unselected member; an empty list yields true.
     */
    private boolean isAllSelected() {
        for (MemberEntity member : members) {
            if (!member.isSelect()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns false at the first selected member; an empty list also yields true.
     */
    private boolean isNoneSelected() {
        for (MemberEntity member : members) {
            if (member.isSelect()) {
                return false;
            }
        }
        return true;
    }

    @OnClick(R.id.ll_all_check)
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.ll_all_check:
                // Toggles by allChecked, not by what the rows show. If it is true every member is
                // cleared, otherwise every member is selected, and then the flag flips.
                if (allChecked) {
                    for (MemberEntity member : members) {
                        member.setSelect(false);
                    }
                    mIvAllCheck.setImageResource(R.drawable.icon_xz2);
                } else {
                    for (MemberEntity member : members) {
                        member.setSelect(true);
                    }
                    mIvAllCheck.setImageResource(R.drawable.icon_xz1);
                }
                allChecked = !allChecked;
                adapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back always returns a result and finishes. The result holds the whole list with each
        // member's select flag, plus allChecked as "isAll", under result code 10004.
        Intent data = new Intent();
        data.putExtra("isAll", allChecked);
        data.putExtra("list", members);
        setResult(10004, data);
        finish();
    }

}
