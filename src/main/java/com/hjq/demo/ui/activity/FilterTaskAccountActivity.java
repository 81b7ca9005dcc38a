/*
 * Shows task accounts grouped under category headers, each with its own selection state, plus a
 * select-all box, and sends the selection back to the caller. initView reads the "type" category
 * codes and the "list" accounts from the launching intent and wires the RecyclerView. initData
 * then uses the passed accounts, or fetches them through TaskAccountApi when none came.
 * buildSections flattens them into the shared sections list the adapter draws. Taps and the
 * select-all box change the selection on the entities, and isAllSelected keeps the box in step.
 * Back returns allEntities and the box state with result code 10010.
 */
package com.hjq.demo.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.entity.TaskAccountEntity;
import com.hjq.demo.model.api.TaskAccountApi;
import com.hjq.demo.model.callback.SingleApiObserver;
import com.hjq.demo.model.lifecycle.RxLifecycleUtils;
import com.hjq.demo.widget.section.TaskAccountSection;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class FilterTaskAccountActivity extends MyActivity {

    @BindView(R.id.cb_all)
    CheckBox mCbAll;
    @BindView(R.id.rv_task_account)
    RecyclerView mRv;

    /**
     * Adapter over sections; it is built on that list object, so buildSections fills sections in
     * place rather than replacing it.
     */
    private FilterTaskAccountActivity.TaskAccountAdapter2 adapter;
    /**
     * Category codes from the launching intent; an empty list means every category is shown.
     */
    private ArrayList<String> selectedTypes;
    /**
     * Every account this screen knows about, including ones whose category is filtered out; this
     * list, not sections, is what goes back to the caller.
     */
    private ArrayList<TaskAccountEntity> allEntities = new ArrayList<>();
    /**
     * Accounts passed in by the caller; when null or empty, initData loads them from the server
     * instead.
     */
    private ArrayList<TaskAccountEntity> accounts;
    /**
     * Flat list of header and item rows rendered by the adapter, in the order buildSections adds
     * them.
     */
    private ArrayList<TaskAccountSection> sections = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_filter_task_account;
    }

    @Override
    protected void initView() {
        // Both extras are read here, so initData relies on initView having run first.
        selectedTypes = getIntent().getStringArrayListExtra("type");
        accounts = getIntent().getParcelableArrayListExtra("list");
        mRv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new FilterTaskAccountActivity.TaskAccountAdapter2(sections, true);
        mRv.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Adapter positions map one-to-one onto sections because the adapter renders that
                // list directly; header taps change nothing.
                TaskAccountSection section = sections.get(position);
                if (section.isHeader) return;
                section.t.setSelect(!section.t.isSelect());
                adapter.notifyDataSetChanged();
                // Copies the new state onto every entity in allEntities with the same category
                // code and account, so the returned list agrees with what was tapped.
                for (TaskAccountEntity entity : allEntities) {
                    if (entity.getCategoryCode().equals(section.t.getCategoryCode()) && entity.getAccount().equals(section.t.getAccount())) {
                        entity.setSelect(section.t.isSelect());
                    }
                }
                // Recomputes the select-all box from the item rows: unticking any one item clears
                // it, and ticking the last unticked item sets it.
                if (isAllSelected()) {
                    mCbAll.setChecked(true);
                } else {
                    mCbAll.setChecked(false);
                }
            }
        });
    }

    @Override
    protected void initData() {
        if (accounts == null || accounts.size() == 0) {
            // No accounts from the caller, so they are fetched; the subscription is bound to this
            // activity's destruction.
            TaskAccountApi.getTaskAccounts()
                    .as(RxLifecycleUtils.bindUntilDestroy(this))
                    .subscribe(new SingleApiObserver() {
                        @Override
                        public void onSuccess(Object o) {
                            showAccounts((List<TaskAccountEntity>) o);
                        }

                        public void showAccounts(List<TaskAccountEntity> data) {
                            // Clears sections first so the rows come only from this response.
                            sections.clear();
                            allEntities.addAll(data);
                            buildSections(data);
                            adapter.notifyDataSetChanged();
                        }

                        @Override
                        public void onFailure(String msg) {
                        }
                    });
        } else {
            allEntities.addAll(accounts);
            // With a type filter, accounts outside the chosen categories are deselected; for
            // example types ["1"] turns off every account whose category code is not "1", even
            // though those accounts never get a row.
            if (!selectedTypes.isEmpty()) {
                for (TaskAccountEntity entity : allEntities) {
                    if (!selectedTypes.contains(entity.getCategoryCode())) {
                        entity.setSelect(false);
                    }
                }
            }

            buildSections(accounts);

            if (isAllSelected()) {
                mCbAll.setChecked(true);
            } else {
                mCbAll.setChecked(false);
            }
            adapter.notifyDataSetChanged();
        }
    }

    // Groups the accounts by category name; when types are given, only those categories are kept
    private void buildSections(List<TaskAccountEntity> accounts) {
        // Keyed by category name while the filter tests category code. Example: A(code 1, "X"),
        // B(code 2, "Y"), C(code 1, "X") with types ["1"] gives {X:[A,C]} and rows header X, A, C;
        // with no types, Y:[B] is added too, giving five rows.
        Map<String, List<TaskAccountEntity>> listMap = new HashMap<>();
        for (TaskAccountEntity entity : accounts) {
            if (selectedTypes.isEmpty()) {
                if (listMap.containsKey(entity.getCategoryCodeName())) {
                    listMap.get(entity.getCategoryCodeName()).add(entity);
                } else {
                    List<TaskAccountEntity> list1 = new ArrayList<>();
                    list1.add(entity);
                    listMap.put(entity.getCategoryCodeName(), list1);
                }
            } else {
                if (selectedTypes.contains(entity.getCategoryCode())) {
                    if (listMap.containsKey(entity.getCategoryCodeName())) {
                        listMap.get(entity.getCategoryCodeName()).add(entity);
                    } else {
                        List<TaskAccountEntity> list1 = new ArrayList<>();
                        list1.add(entity);
                        listMap.put(entity.getCategoryCodeName(), list1);
                    }
                }
            }
        }

        Set<Map.Entry<String, List<TaskAccountEntity>>> entries = listMap.entrySet();

        // Header order follows HashMap iteration, so it need not match the input order; each
        // header is followed directly by its own accounts.
        for (Map.Entry<String, List<TaskAccountEntity>> entry : entries) {
            sections.add(new TaskAccountSection(true, entry.getKey(), entry.getValue()));
            List<TaskAccountEntity> list = entry.getValue();
            for (TaskAccountEntity entity : list) {
                sections.add(new TaskAccountSection(entity));
            }
        }

        // An empty result, such as a filter matching no category, switches to the empty state.
        if (sections.isEmpty()) showEmpty();
        else showComplete();
    }

    /**
     * Looks only at item rows; with no item rows it returns true, so an empty list leaves the
     * select-all box checked.
     */
    private boolean isAllSelected() {
        for (TaskAccountSection section : sections) {
            if (!section.isHeader) if (!section.t.isSelect()) return false;
        }
        return true;
    }

    /**
     * Counterpart of isAllSelected: true when no item row is selected, and also when there are
     * none.
     */
    private boolean isNoneSelected() {
        for (TaskAccountSection section : sections) {
            if (!section.isHeader) if (section.t.isSelect()) return false;
        }
        return true;
    }

    @OnClick({R.id.cb_all})
    public void OnClick(View view) {
        if (view.getId() == R.id.cb_all) {
            // A CheckBox toggles itself before its click listener runs, so isChecked already holds
            // the new state. allEntities is updated as well as the shown rows, so filtered-out
            // accounts follow the box too.
            if (mCbAll.isChecked()) {
                for (TaskAccountSection section : sections) {
                    if (!section.isHeader) section.t.setSelect(true);
                }
                for (TaskAccountEntity entity : allEntities) {
                    entity.setSelect(true);
                }
            } else {
                for (TaskAccountSection section : sections) {
                    if (!section.isHeader) section.t.setSelect(false);
                }
                for (TaskAccountEntity entity : allEntities) {
                    entity.setSelect(false);
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("isAll", mCbAll.isChecked());
        // Only the caller's list is cleared; allEntities is a separate list holding the same
        // entities, so the returned extra still has every account.
        if (accounts != null) accounts.clear();
        intent.putExtra("list", allEntities);
        setResult(10010, intent);
        finish();
    }

    /**
     * Header rows show the category name and its account count; item rows show the account name
     * and a selection icon.
     */
    class TaskAccountAdapter2 extends BaseSectionQuickAdapter<TaskAccountSection, BaseViewHolder> {

        /**
         * Chooses which of the two check image views stays visible; this activity always passes
         * true.
         */
        private boolean checkStyle;

        public TaskAccountAdapter2(List<TaskAccountSection> data, boolean checkStyle) {
            super(R.layout.item_task_account_list_section, R.layout.item_task_account_list_section_header, data);
            this.checkStyle = checkStyle;
        }

        @Override
        protected void convertHead(BaseViewHolder helper, TaskAccountSection item) {
            bindHeader(helper, item);
        }

        protected void bindHeader(BaseViewHolder helper, TaskAccountSection item){
            helper.setText(R.id.tv_item_account_list_section_header_type, item.header);
            // The count is the size of the group list stored on the header section, not the number
            // of selected accounts.
            helper.setText(R.id.tv_item_account_list_section_header_count,String.valueOf(item.getList().size()));
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, TaskAccountSection item) {
            bindItem(helper, item);
        }

        protected void bindItem(@NonNull BaseViewHolder helper, TaskAccountSection item) {
            if (checkStyle) {
                helper.setGone(R.id.iv_item_task_account_check1, true);
                helper.setGone(R.id.iv_item_task_account_check2, false);
            } else {
                helper.setGone(R.id.iv_item_task_account_check1, false);
                helper.setGone(R.id.iv_item_task_account_check2, true);
            }
            helper.setText(R.id.tv_item_task_account_name, item.t.getAccount());
            // Only check1 receives the selected or unselected drawable; check2 is never given an
            // image here.
            if (item.t.isSelect()){
                helper.setImageResource(R.id.iv_item_task_account_check1,R.drawable.icon_xz1);
            }else{
                helper.setImageResource(R.id.iv_item_task_account_check1, R.drawable.icon_xz2);
            }
        }
    }
}
