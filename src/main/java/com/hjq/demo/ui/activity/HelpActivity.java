/*
 * Loads help questions and answers from the server and shows them in an expandable list, one
 * question per group with its answer as the only child. initView creates and attaches the adapter.
 * initData then checks connectivity and fetches the data, filling two parallel lists that the
 * adapter reads by position. Either result calls onDataLoaded; with no network, showNoNetwork runs
 * and no request is made.
 */
package com.hjq.demo.ui.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.blankj.utilcode.util.NetworkUtils;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.entity.HelpInfo;
import com.hjq.demo.model.api.HelpInfoService;
import com.hjq.demo.model.callback.SingleApiObserver;
import com.hjq.demo.model.lifecycle.RxLifecycleUtils;

import java.util.ArrayList;
import java.util.List;

public final class HelpActivity extends MyActivity {
    @BindView(R.id.rv_help_list)
    ExpandableListView mListView;

    private HelpListAdapter adapter;
    /**
     * questionTitles.get(i) and answerLists.get(i) belong to the same question; both are cleared
     * and refilled together, so their sizes stay equal.
     */
    private ArrayList<String> questionTitles = new ArrayList<>();
    private ArrayList<List<String>> answerLists = new ArrayList<>();

    @Override
    protected void initData() {
        // Returning early skips the request, leaving both lists empty and the list with no groups.
        if (!NetworkUtils.isConnected()){
            showNoNetwork();
            return;
        }
        HelpInfoService.getHelpInfo()
                .as(RxLifecycleUtils.bindUntilDestroy(HelpActivity.this))
                .subscribe(new SingleApiObserver<HelpInfo>() {
                    @Override
                    public void onSuccess(HelpInfo data) {
                        // Clearing first makes a repeated load replace the old entries instead of
                        // appending duplicates.
                        questionTitles.clear();
                        answerLists.clear();
                        List<HelpInfo.QuestionBean> questionList = data.getQuestion();
                        for (HelpInfo.QuestionBean bean : questionList) {
                            questionTitles.add(bean.getQuestion());
                            // Each answer list holds exactly one entry, so every group expands to
                            // a single child.
                            List<String> answers = new ArrayList<>();
                            answers.add(bean.getAnswer());
                            answerLists.add(answers);
                        }
                        // Uses the adapter that initView created; the list redraws from the
                        // refilled lists.
                        adapter.notifyDataSetChanged();
                        onDataLoaded();
                    }

                    @Override
                    public void onFailure(String msg) {
                        // A failure keeps whatever entries were shown before and still calls
                        // onDataLoaded.
                        Toast.makeText(HelpActivity.this, msg, Toast.LENGTH_SHORT).show();
                        onDataLoaded();
                    }
                });
    }

    @Override
    protected void initView() {
        adapter = new HelpListAdapter();
        // A null group indicator hides the default expand arrow next to each question.
        mListView.setGroupIndicator(null);
        mListView.setAdapter(adapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_help;
    }

    class HelpListAdapter extends BaseExpandableListAdapter {

        @Override
        public int getGroupCount() {
            return questionTitles.size();
        }

        @Override
        public int getChildrenCount(int i) {
            return answerLists.get(i).size();
        }

        @Override
        public Object getGroup(int i) {
            return questionTitles.get(i);
        }

        @Override
        public Object getChild(int i, int i1) {
            return answerLists.get(i).get(i1);
        }

        @Override
        public long getGroupId(int i) {
            // Ids are just positions, which is why hasStableIds returns false.
            return i;
        }

        @Override
        public long getChildId(int i, int i1) {
            return i1;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public View getGroupView(int i, boolean b, View view, ViewGroup viewGroup) {
            GroupViewHolder holder;
            // Reuses a recycled row when the list passes one in, reading its TextView from the tag
            // instead of searching again.
            if (view == null) {
                holder = new GroupViewHolder();
                view = getLayoutInflater().inflate(R.layout.item_group_help, null);
                holder.textView = view.findViewById(R.id.tv_item_group_help_name);
                view.setTag(holder);
            } else {
                holder = (GroupViewHolder) view.getTag();
            }
            holder.textView.setText(questionTitles.get(i));
            return view;
        }

        @Override
        public View getChildView(int i, int i1, boolean b, View view, ViewGroup viewGroup) {
            ChildViewHolder holder;
            if (view == null) {
                holder = new ChildViewHolder();
                view = getLayoutInflater().inflate(R.layout.item_child_help, null);
                holder.textView = view.findViewById(R.id.tv_item_child_help_name);
                view.setTag(holder);
            } else {
                holder = (ChildViewHolder) view.getTag();
            }
            // Reads the answer text directly from the lists, so rows always show the latest loaded
            // data.
            holder.textView.setText(answerLists.get(i).get(i1));
            return view;
        }

        @Override
        public boolean isChildSelectable(int i, int i1) {
            // Answers cannot be selected, but tapping a group still expands or collapses it.
            return false;
        }
    }

    /**
     * Caches the row's TextView in the view tag so reused rows skip findViewById.
     */
    class GroupViewHolder {
        TextView textView;
    }

    class ChildViewHolder {
        TextView textView;
    }
}
