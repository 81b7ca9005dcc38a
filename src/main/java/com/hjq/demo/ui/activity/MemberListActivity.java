/*
 * Lets the user pick the members that share one bookkeeping entry. It shows the member list from
 * MemberService when the device is online, and uses CashbookDatabase when the device is offline or
 * the request fails. Each shown member is pre-ticked when its code matches one passed in. Taps
 * only flip a row's flag, and the selection is read and returned only when the confirm button is
 * pressed.
 */
package com.hjq.demo.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.NetworkUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.entity.MemberEntity;
import com.hjq.demo.helper.CashbookDatabase;
import com.hjq.demo.helper.DecimalUtils;
import com.hjq.demo.model.api.MemberService;
import com.hjq.demo.model.callback.SingleApiObserver;
import com.hjq.demo.model.lifecycle.RxLifecycleUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择一笔账的成员：带进来的 "list" 是已选成员，"amount" 是这笔账的金额。确认后金额平分给所选成员
 * （除不尽的零头给最后一位），以结果码 10004 带回 "isSelf"（只选了自己为 1）和 "list"。
 */
public final class MemberListActivity extends MyActivity {

    @BindView(R.id.rv_member_list)
    RecyclerView mRv;

    /**
     * The adapter is built around this exact list, so it is cleared and refilled in place and
     * never replaced.
     */
    private final ArrayList<MemberEntity> members = new ArrayList<>();
    /**
     * Members passed in by the caller. They are used only to pre-tick rows by member code.
     */
    private ArrayList<MemberEntity> selected;
    private String amount;
    private BaseQuickAdapter<MemberEntity, BaseViewHolder> adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_member_list;
    }

    @Override
    protected void initView() {
        amount = getIntent().getStringExtra("amount");
        selected = getIntent().getParcelableArrayListExtra("list");
        // With no list passed in, every row starts unticked.
        if (selected == null) {
            selected = new ArrayList<>();
        }
        mRv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseQuickAdapter<MemberEntity, BaseViewHolder>(R.layout.item_filter_member, members) {
            @Override
            protected void convert(@NonNull BaseViewHolder helper, MemberEntity item) {
                helper.setImageResource(R.id.iv_item_filter_member, item.isSelect() ? R.drawable.icon_xz1 : R.drawable.icon_xz2);
                helper.setText(R.id.tv_item_filter_member, item.getMemberName());
            }
        };
        // Toggling flips the entity in the shared list and redraws that one row. Nothing is
        // returned until confirm.
        adapter.setOnItemClickListener((a, view, position) -> {
            MemberEntity entity = members.get(position);
            entity.setSelect(!entity.isSelect());
            adapter.notifyItemChanged(position);
        });
        mRv.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        if (NetworkUtils.isConnected()) {
            MemberService.getMemberList()
                    .as(RxLifecycleUtils.bindUntilDestroy(this))
                    .subscribe(new SingleApiObserver<List<MemberEntity>>() {
                        @Override
                        public void onSuccess(List<MemberEntity> list) {
                            showMembers(list);
                        }

                        @Override
                        public void onFailure(String message) {
                            // A failed request falls back to the local copy, so the screen still
                            // shows members when the server call fails.
                            showMembers(CashbookDatabase.listMembers());
                        }
                    });
        } else {
            showMembers(CashbookDatabase.listMembers());
        }
    }

    /**
     * Needs adapter and selected, which initView sets, so initView must run before any list
     * arrives.
     */
    private void showMembers(List<MemberEntity> list) {
        // Clearing first makes a second load replace the rows instead of adding duplicates. A null
        // list leaves the screen empty.
        members.clear();
        if (list != null) {
            for (MemberEntity item : list) {
                boolean isSelected = false;
                // Members are matched by member code and not by object identity, because the
                // entries passed in are separate objects from the ones loaded here.
                for (MemberEntity old : selected) {
                    if (item.getMemberCode().equals(old.getMemberCode())) {
                        isSelected = true;
                        break;
                    }
                }
                item.setSelect(isSelected);
                members.add(item);
            }
        }
        adapter.notifyDataSetChanged();
        if (members.isEmpty()) {
            showEmpty();
        }
    }

    @OnClick(R.id.tv_member_list_confirm)
    public void OnClick(View view) {
        ArrayList<MemberEntity> result = new ArrayList<>();
        for (MemberEntity item : members) {
            if (item.isSelect()) {
                result.add(item);
            }
        }
        // With no member ticked, the activity stays open and returns nothing.
        if (result.isEmpty()) {
            toast("请至少选择一位成员");
            return;
        }
        // A missing or empty amount counts as "0", so every member gets a zero share. Example:
        // amount "10" shared by three members gives a total of 10.00. If each comes out as 3.33,
        // the remainder goes from 10.00 to 6.67 to 3.34.
        String total = DecimalUtils.round(TextUtils.isEmpty(amount) ? "0" : amount, 2);
        String each = DecimalUtils.divide4(total, String.valueOf(result.size()), 2);
        String rest = total;
        for (int i = 0; i < result.size(); i++) {
            // The last member takes what is left instead of the even share, so the shares add back
            // to the total exactly. In the example, the last member gets 3.34.
            String share = i == result.size() - 1 ? rest : each;
            result.get(i).setAmount(share);
            rest = DecimalUtils.round(DecimalUtils.subtract4(rest, share), 2);
        }
        Intent intent = new Intent();
        // isSelf is 1 only when exactly one member is chosen and that member's code is "SELF". Two
        // members that include SELF give 0.
        intent.putExtra("isSelf", result.size() == 1 && "SELF".equals(result.get(0).getMemberCode()) ? 1 : 0);
        intent.putParcelableArrayListExtra("list", result);
        // The caller must check for result code 10004 to read "isSelf" and "list".
        setResult(10004, intent);
        finish();
    }
}
