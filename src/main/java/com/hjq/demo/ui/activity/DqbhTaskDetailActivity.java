/*
 * Runs one in-progress task received as the "data" extra. initView fills the header, reveals the
 * external-link buttons and starts a countdown of the task's duration. initData then fetches the
 * task detail for the statement text and the step images. Submission stays disabled until every
 * shown external link has been tapped, and then opens a bottom popup built from the detail's form
 * info. Back presses and countdown expiry both go through dialogs that can call cancelTask; on
 * success it posts DqbhTaskUpdateEvent so the task list reloads, then closes this screen.
 */
package com.hjq.demo.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.iwgang.countdownview.CountdownView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.base.BaseDialog;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.entity.DqbhPhotoData;
import com.hjq.demo.entity.DqbhTaskDetailData;
import com.hjq.demo.entity.DqbhTaskOngoingData;
import com.hjq.demo.model.api.DqbhApi;
import com.hjq.demo.model.callback.SingleApiObserver;
import com.hjq.demo.model.lifecycle.RxLifecycleUtils;
import com.hjq.demo.model.params.DqbhTaskCancelParams;
import com.hjq.demo.other.event.DqbhTaskUpdateEvent;
import com.hjq.demo.ui.dialog.ConfirmDialog2;
import com.hjq.demo.ui.dialog.TaskDetailDialogs;
import com.hjq.demo.widget.RoundCornerImageView;
import com.hjq.demo.widget.popwindow.DqbhTaskCommitPopWindow;
import com.hjq.demo.widget.richtext.RichTextHelper;
import com.hjq.imageloader.ImageLoader;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * 任务详情
 */
public final class DqbhTaskDetailActivity extends MyActivity {

    @BindView(R.id.iv_dqbh_task_detail_icon)
    RoundCornerImageView mIvIcon;
    @BindView(R.id.tv_dqbh_task_detail_name)
    TextView mTvName;
    @BindView(R.id.cv_dqbh_task_detail_countdown)
    CountdownView mCvCountdown;
    @BindView(R.id.tv_dqbh_task_detail_amount)
    TextView mTvCommission;
    @BindView(R.id.tv_dqbh_task_detail_rate)
    TextView mTvRate;

    @BindView(R.id.tv_dqbh_task_detail_start)
    TextView mBtnStart;
    @BindView(R.id.tv_dqbh_task_detail_upload)
    TextView mBtnUpload;
    @BindView(R.id.tv_dqbh_task_detail_submit)
    TextView mBtnSubmit;

    @BindView(R.id.tv_dqbh_task_detail_html)
    TextView mTvHtml;
    @BindView(R.id.ll_dqbh_task_detail_gallery)
    LinearLayout mLlGalleryTitle;
    @BindView(R.id.tv_dqbh_task_detail_gallery)
    TextView mTvGalleryTitle;
    @BindView(R.id.rv_dqbh_task_detail_gallery)
    RecyclerView mRvGallery;

    @BindView(R.id.tv_dqbh_task_detail_pass_rate)
    TextView mTvPassRate;
    @BindView(R.id.tv_dqbh_task_detail_pass_count)
    TextView mTvPassCount;

    /**
     * Set once in initView from the Intent. If it is null, the screen stays unfilled and initData
     * skips the request.
     */
    private DqbhTaskOngoingData ongoingTask;
    /**
     * Null until the detail request succeeds, and the submit popup refuses to open before then.
     */
    private DqbhTaskDetailData detailData;

    /**
     * Despite the names, these are true while a link is available and not yet tapped. Submit is
     * enabled only when both are false.
     */
    private boolean linkOpened;
    private boolean commitOpened;
    private BaseQuickAdapter<DqbhPhotoData, BaseViewHolder> galleryAdapter;
    /**
     * Created on the first submit tap and reused afterwards.
     */
    private DqbhTaskCommitPopWindow commitPopWindow;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dqbh_task_detail;
    }

    @Override
    protected void initView() {
        ongoingTask = (DqbhTaskOngoingData) getIntent().getSerializableExtra("data");
        if (ongoingTask == null) {
            return;
        }
        mTvName.setText(ongoingTask.getTaskName());
        ImageLoader.with(this).load(ongoingTask.getTaskInfo().getHeadImgUrl()).into(mIvIcon);
        mTvCommission.setText(String.valueOf(ongoingTask.getTaskInfo().getCommision()));
        // %% prints a literal percent sign, so a pass rate of 85 shows as 通过率：85%.
        mTvRate.setText(String.format("通过率：%s%%", ongoingTask.getTaskInfo().getPassRate()));
        mTvPassRate.setText(String.format("%s%%", ongoingTask.getTaskInfo().getPassRate()));
        // A button only appears, and only blocks submit, when its URL is non-empty.
        if (!TextUtils.isEmpty(ongoingTask.getTaskInfo().getExternalLinkUrl())) {
            mBtnStart.setVisibility(View.VISIBLE);
            linkOpened = true;
        }
        if (!TextUtils.isEmpty(ongoingTask.getTaskInfo().getExternalCommitUrl())) {
            mBtnUpload.setVisibility(View.VISIBLE);
            commitOpened = true;
        }
        // Example: with both URLs present the flags are true/true, so submit starts disabled. With
        // neither URL, both stay false and submit is enabled at once.
        updateSubmitState();
        // Duration is treated as seconds and converted to the milliseconds CountdownView expects,
        // so 1800 becomes 1,800,000 (30 minutes).
        mCvCountdown.start(ongoingTask.getDuration() * 1000);
        // When the timer reaches zero, the timeout dialog is shown, and its confirm cancels the
        // task.
        mCvCountdown.setOnCountdownEndListener(cv -> onCountdownEnd(cv));
    }

    private void onCountdownEnd(CountdownView cv) {
        showTimeoutDialog();
    }

    @Override
    protected void initData() {
        if (ongoingTask == null) {
            return;
        }
        // The loading indicator is hidden in both onDetailLoaded and onFailure. On failure
        // detailData stays null, so submit is refused later.
        showLoading();
        DqbhApi.getTaskDetail(ongoingTask.getTaskInfo().getId(), ongoingTask.getId())
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new SingleApiObserver<DqbhTaskDetailData>() {
                    @Override
                    public void onSuccess(DqbhTaskDetailData data) {
                        onDetailLoaded(data);
                    }

                    @Override
                    public void onFailure(String msg) {
                        showComplete();
                        toast(msg);
                    }
                });
    }

    public void onDetailLoaded(DqbhTaskDetailData data) {
        detailData = data;
        // The statement arrives as rich text and is parsed before display, and the step images
        // then fill the gallery.
        mTvHtml.setText(RichTextHelper.parse(data.getTaskStatementInfo()));
        setupGallery(data.getTaskSteps());
        showComplete();
    }

    @OnClick({R.id.tv_dqbh_task_detail_start, R.id.tv_dqbh_task_detail_upload, R.id.tv_dqbh_task_detail_submit})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.tv_dqbh_task_detail_start:
                // The flag is cleared before launching the viewer, so the tap itself counts as
                // opening the link, whatever happens in the external app.
                linkOpened = false;
                updateSubmitState();
                Uri uri = Uri.parse(ongoingTask.getTaskInfo().getExternalLinkUrl());
                startActivity(new Intent(Intent.ACTION_VIEW, uri));
                break;
            case R.id.tv_dqbh_task_detail_upload:
                commitOpened = false;
                updateSubmitState();
                uri = Uri.parse(ongoingTask.getTaskInfo().getExternalCommitUrl());
                startActivity(new Intent(Intent.ACTION_VIEW, uri));
                break;
            case R.id.tv_dqbh_task_detail_submit:
                // This button is only clickable once updateSubmitState has enabled it.
                showCommitPopWindow();
                break;
        }
    }

    /**
     * 外部链接都打开过后才允许提交
     */
    private void updateSubmitState() {
        // Example: after only the start link is tapped, linkOpened is false but commitOpened is
        // still true, so submit remains disabled.
        if (!linkOpened && !commitOpened) {
            mBtnSubmit.setEnabled(true);
        } else {
            mBtnSubmit.setEnabled(false);
        }
    }

    private void setupGallery(ArrayList<DqbhPhotoData> galleryData) {
        // With no steps, both the gallery header and the list are hidden rather than showing an
        // empty strip.
        if (galleryData == null || galleryData.size() == 0) {
            mLlGalleryTitle.setVisibility(View.GONE);
            mRvGallery.setVisibility(View.GONE);
        } else {
            // The header counts steps, so three images give （共3步，点击图片查看）.
            mTvGalleryTitle.setText(String.format("（共%d步，点击图片查看）", galleryData.size()));
            LinearLayoutManager manager = new LinearLayoutManager(this);
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            mRvGallery.setLayoutManager(manager);
            galleryAdapter = new BaseQuickAdapter<DqbhPhotoData, BaseViewHolder>(R.layout.item_dqbh_task_detail_gallery, galleryData) {
                @Override
                protected void convert(BaseViewHolder helper, DqbhPhotoData item) {
                    bindItem(helper, item);
                }

                protected void bindItem(BaseViewHolder helper, DqbhPhotoData item) {
                    ImageLoader.with(DqbhTaskDetailActivity.this).load(item.getImageUrl()).into((ImageView) helper.getView(R.id.iv_dqbh_task_detail_gallery_img));
                    // Each thumbnail is labelled with its 1-based step number, taken from the
                    // adapter position.
                    helper.setText(R.id.tv_dqbh_task_detail_gallery_cover, String.valueOf(helper.getAdapterPosition() + 1));
                }
            };
            mRvGallery.setAdapter(galleryAdapter);
            // The adapter and the click handler both use galleryData, so the tapped position
            // indexes the same list the pager receives.
            galleryAdapter.setOnItemClickListener((adapter, view, position) -> openGalleryPhoto(galleryData, adapter, view, position));
        }
    }

    private void openGalleryPhoto(ArrayList<DqbhPhotoData> dataList, BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent(this, DqbhPhotoGalleryActivity.class);
        // The whole step list is passed, with the tapped index as the starting page, under the
        // keys DqbhPhotoGalleryActivity reads.
        intent.putExtra(DqbhPhotoGalleryActivity.IMAGE_LIST_KEY, dataList);
        intent.putExtra(DqbhPhotoGalleryActivity.CURRENT_PAGE_KEY, position);
        startActivity(intent);
    }

    /**
     * Back never closes the screen directly. The user must choose in the dialog between returning
     * to the list and cancelling the task.
     */
    @Override
    public void onBackPressed() {
        showExitDialog();
    }

    private void showExitDialog() {
        new TaskDetailDialogs.TaskDetailDialog(this)
                .setListener(new TaskDetailDialogs.TaskDetailListener() {
                    @Override
                    public void onBackList(BaseDialog dialog) {
                        finish();
                    }

                    @Override
                    public void onCancelTask(BaseDialog dialog) {
                        cancelTask();
                    }

                    // Closing the dialog does nothing, so the task stays on this screen.
                    @Override
                    public void onClose(BaseDialog dialog) {

                    }
                })
                .show();
    }

    private void showTimeoutDialog() {
        // The dialog is not cancelable and only its confirm action does anything, which cancels
        // the timed-out task.
        new ConfirmDialog2.Builder(this)
                .setTitle("任务超时")
                .setMessage(ongoingTask.getTaskName() + "由于未能在规定时间内完成已经自动结束")
                .setConfirm("我知道了")
                .setCancelable(false)
                .setCancel(null)
                .setListener(new ConfirmDialog2.ConfirmListener() {
                    @Override
                    public void onConfirm(BaseDialog dialog) {
                        cancelTask();
                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {

                    }
                })
                .show();
    }

    private void cancelTask() {
        showLoading();
        DqbhTaskCancelParams params = new DqbhTaskCancelParams();
        params.setId(ongoingTask.getId());
        params.setTaskId(ongoingTask.getTaskInfo().getId());
        // The task type is fixed at 6 for every cancellation made from this screen.
        params.setTaskType(6);
        DqbhApi.cancelTask(params)
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new SingleApiObserver<Integer>() {
                    @Override
                    public void onSuccess(Integer integer) {
                        onCancelSuccess(integer);
                    }

                    @Override
                    public void onFailure(String msg) {
                        // On failure the screen stays open with the task still shown, so the user
                        // can try again.
                        showComplete();
                        toast(msg);
                    }
                });
    }

    /**
     * 任务取消成功
     */
    public void onCancelSuccess(Integer result) {
        // DqbhMyTaskActivity reloads its list on this event, before this screen finishes.
        EventBus.getDefault().post(new DqbhTaskUpdateEvent());
        showComplete();
        finish();
    }

    private void showCommitPopWindow() {
        // Needs both the task and its loaded detail, since the popup is built from the detail's
        // form info.
        if (ongoingTask == null || detailData == null) {
            toast("数据出错了，请返回重试！");
            return;
        }
        // The popup is built only once and anchored to the bottom, so later taps reuse it.
        if (commitPopWindow == null) {
            commitPopWindow = new DqbhTaskCommitPopWindow(this,
                    this, ongoingTask, detailData.getTaskFormInfo());
            commitPopWindow.setPopupGravity(Gravity.BOTTOM);
        }
        commitPopWindow.showPopupWindow();
    }

}
