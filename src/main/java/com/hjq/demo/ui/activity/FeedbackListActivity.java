/*
 * Shows the user's feedback entries in a list and opens a detail screen for the tapped entry.
 * initView gives the RecyclerView an adapter built on the activity's own feedbacks list, so a
 * refresh only has to change that list in place and notify. initData checks connectivity first,
 * then fetches the list through FeedbackService. The result refills the list and switches the page
 * to its empty or complete state, and a failure shows the error state.
 */
package com.hjq.demo.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.NetworkUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.entity.FeedbackEntity;
import com.hjq.demo.model.api.FeedbackService;
import com.hjq.demo.model.callback.SingleApiObserver;
import com.hjq.demo.model.lifecycle.RxLifecycleUtils;
import com.hjq.demo.widget.DividerDecoration;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public final class FeedbackListActivity extends MyActivity {

    private FeedbackAdapter adapter;
    /**
     * The adapter holds this same instance, so refreshes must clear and refill it; assigning a new
     * list here would leave the adapter drawing the old one.
     */
    private ArrayList<FeedbackEntity> feedbacks;

    @BindView(R.id.rv_feedback)
    RecyclerView mRv;

    /**
     * Created in the constructor so it already exists when initView passes it to the adapter.
     */
    public FeedbackListActivity() {
        this.feedbacks = new ArrayList<>();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback_list;
    }

    @Override
    protected void initView() {
        this.mRv.setLayoutManager(new LinearLayoutManager(this));
        DividerDecoration divider = new DividerDecoration(
                this, 0, R.drawable.rv_divider);
        this.mRv.addItemDecoration(divider);
        this.adapter = new FeedbackAdapter(this.feedbacks);

        this.mRv.setAdapter(this.adapter);

        this.adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(FeedbackListActivity.this, FeedbackDetailActivity.class);
                // The position indexes the shared feedbacks list, which matches the adapter's
                // rows. The cast needs FeedbackEntity to be Serializable, or it throws
                // ClassCastException.
                intent.putExtra("data", (Serializable) feedbacks.get(position));
                startActivity(intent);
            }
        });
    }


    @Override
    protected void initData() {
        // When offline, only the no-network state is shown and no request is made.
        if (!NetworkUtils.isConnected()) {
            showNoNetwork();
            return;
        }

        FeedbackService.getFeedbackList().as(RxLifecycleUtils.bindUntilDestroy(this)).subscribe(new SingleApiObserver() {
            @Override
            public void onSuccess(Object data) {
                // The list is cast unchecked. A wrong element type only fails later, when the
                // adapter casts each item to FeedbackEntity.
                this.refresh((List) data);
            }

            public void refresh(List<FeedbackEntity> data) {
                // The contents are replaced rather than appended, so repeated loads never show
                // duplicate entries.
                feedbacks.clear();
                feedbacks.addAll(data);
                adapter.notifyDataSetChanged();
                // A successful but empty response shows the empty state instead of a blank list.
                if (feedbacks.isEmpty()) {
                    FeedbackListActivity.this.showEmpty();
                } else {
                    FeedbackListActivity.this.showComplete();
                }

            }

            @Override
            public void onFailure(String error) {
                FeedbackListActivity.this.showError(error);
            }

        });

    }


    /**
     * Raw adapter type, so each row item arrives as Object and convert casts it.
     */
    class FeedbackAdapter extends BaseQuickAdapter {
        public FeedbackAdapter(@Nullable List<FeedbackEntity> data) {
            super(R.layout.item_feedback_list, data);
        }


        @Override
        protected void convert(@NonNull BaseViewHolder baseViewHolder, Object data) {
            bindEntity(baseViewHolder, (FeedbackEntity) data);
        }

        protected void bindEntity(@NonNull BaseViewHolder baseViewHolder, FeedbackEntity data) {
            baseViewHolder.setText(R.id.tv_item_feedback_list_name, data.getContent());
            baseViewHolder.setText(R.id.tv_item_feedback_list_date, data.getCreateTime());
            // TextUtils.isEmpty treats null and "" alike. An entry with no image URL gets its
            // photo view hidden, and any other entry has it shown.
            if (TextUtils.isEmpty(data.getImgUrl())) {
                baseViewHolder.setGone(R.id.iv_item_feedback_list_photo, false);
            } else {
                baseViewHolder.setGone(R.id.iv_item_feedback_list_photo, true);
            }

        }
    }

}
