/*
 * Shows one task order passed in through the intent, loads its statement text, step images and
 * editable form, and lets the user resend the form. When the activity starts, two independent
 * requests run. The first fills the rich-text statement and a horizontal step gallery. The second
 * builds text rows and image rows from the form fields. Those rows live in editItems and
 * uploadItems, and the field values are kept in formValues. Image rows get their value from the
 * camera or the photo picker, and each new image is uploaded before its URL is stored. Submitting
 * checks every row, turns formValues into JSON and sends it with the task ids and any SMS code,
 * then posts an event and closes after a delay.
 */
package com.hjq.demo.ui.activity;

import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.base.BaseActivity;
import com.hjq.base.BaseDialog;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.entity.DqbhPhotoData;
import com.hjq.demo.entity.DqbhTaskAuditItem;
import com.hjq.demo.entity.DqbhTaskDetailData;
import com.hjq.demo.helper.MoneyFormatter;
import com.hjq.demo.model.api.DqbhApi;
import com.hjq.demo.model.api.LoginService;
import com.hjq.demo.model.callback.SingleApiObserver;
import com.hjq.demo.model.lifecycle.RxLifecycleUtils;
import com.hjq.demo.model.params.DqbhTaskSubmitParams;
import com.hjq.demo.other.AppConstants;
import com.hjq.demo.other.event.TaskSubmitEvent;
import com.hjq.demo.other.upload.UploadCallback;
import com.hjq.demo.other.upload.UploadHelper;
import com.hjq.demo.ui.dialog.LoadingDialog;
import com.hjq.demo.ui.dialog.ListDialog;
import com.hjq.demo.widget.DividerDecoration;
import com.hjq.demo.widget.RoundCornerImageView;
import com.hjq.demo.widget.richtext.RichTextHelper;
import com.hjq.demo.widget.popwindow.DqbhTaskCommitPopWindow;
import com.hjq.imageloader.ImageLoader;
import com.hjq.permissions.XXPermissions;
import com.hjq.widget.view.CountdownView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * Views are bound by ButterKnife from the layout returned by getLayoutId. They are used only after
 * that binding, in initView and later.
 */
public final class DqbhTaskDetailFailActivity extends MyActivity {

    @BindView(R.id.iv_dqbh_task_detail_fail_icon)
    RoundCornerImageView mIvIcon;
    @BindView(R.id.tv_dqbh_task_detail_fail_name)
    TextView mTvName;
    @BindView(R.id.tv_dqbh_task_detail_fail_amount)
    TextView mTvCommission;
    @BindView(R.id.tv_dqbh_task_detail_fail_date)
    TextView mTvDate;
    @BindView(R.id.tv_dqbh_task_detail_fail_rate)
    TextView mTvRate;
    @BindView(R.id.tv_dqbh_task_detail_fail_reason)
    TextView mTvReason;
    @BindView(R.id.tv_dqbh_task_detail_fail_html)
    TextView mTvHtml;
    @BindView(R.id.ll_dqbh_task_detail_fail_gallery)
    LinearLayout mLlGalleryTitle;
    @BindView(R.id.tv_dqbh_task_detail_fail_gallery)
    TextView mTvGalleryTitle;
    @BindView(R.id.rv_dqbh_task_detail_fail_gallery)
    RecyclerView mRvGallery;
    @BindView(R.id.rv_dqbh_task_detail_fail_edit)
    RecyclerView mRvEdit;
    @BindView(R.id.rv_dqbh_task_detail_fail_upload)
    RecyclerView mRvUpload;
    @BindView(R.id.tv_dqbh_task_detail_fail_upload_title)
    TextView mTvUploadTitle;

    /**
     * Comes from the "data" extra in initView. Its id and taskId strings are parsed with
     * Long.parseLong in initData and submit, so a non-numeric value throws NumberFormatException
     * there.
     */
    private DqbhTaskAuditItem taskItem;
    private BaseQuickAdapter<DqbhPhotoData, BaseViewHolder> galleryAdapter;

    /**
     * Stays null until the form request succeeds, and submit returns without doing anything while
     * it is null. Each "phone" row is followed by an extra "code" row that showFormItems adds.
     */
    private ArrayList<EditItem> editItems;
    /**
     * One row per form field of type "img". A null or empty imagePath means no image has been
     * given yet, and submit then refuses to send.
     */
    private ArrayList<UploadItem> uploadItems;
    /**
     * Set only when there is at least one image row. The delete action and the upload callbacks
     * refresh it with notifyDataSetChanged.
     */
    private BaseQuickAdapter<UploadItem, BaseViewHolder> uploadAdapter;
    /**
     * Kept as a field so the camera result callback can upload the file or delete it. Each call to
     * takePhoto replaces it.
     */
    private File tempImageFile;
    /**
     * Maps form keys to values and is serialized as the submitted content. showFormItems puts
     * every field key with "" first, and submit then overwrites them. Values stay here after a
     * failed submit, so a retry reuses them.
     */
    private HashMap<String, String> formValues = new HashMap<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dqbh_task_detail_fail;
    }

    @Override
    protected void initView() {
        // getSerializableExtra returns null when the extra is absent, and the lines below would
        // then throw. Callers must always pass a DqbhTaskAuditItem under "data".
        taskItem = (DqbhTaskAuditItem) getIntent().getSerializableExtra("data");

        mTvName.setText(taskItem.getTaskName());
        mTvCommission.setText(MoneyFormatter.format(taskItem.getCommission()));
        mTvDate.setText(taskItem.getOrderTime());
        // The doubled percent sign prints a literal "%". For example, a pass range of "80" shows
        // as "通过率：80%".
        mTvRate.setText(String.format("通过率：%s%%", taskItem.getPassRange()));
        mTvReason.setText(taskItem.getRemark());
    }

    @Override
    protected void initData() {
        // This call takes the task id first and the order id second, while getTaskDetailByCode
        // below takes the order id first. Both requests are bound until destroy, so their
        // callbacks stop once the activity is destroyed. They may finish in either order.
        DqbhApi.getTaskDetail(Long.parseLong(taskItem.getTaskId()), Long.parseLong(taskItem.getId()))
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new SingleApiObserver() {
                    @Override
                    public void onSuccess(Object v) {
                        // The observer delivers an untyped Object, so the result is cast to the
                        // detail type here.
                        handleDetail((DqbhTaskDetailData) v);
                    }

                    public void handleDetail(DqbhTaskDetailData data) {
                        mTvHtml.setText(RichTextHelper.parse(data.getTaskStatementInfo()));
                        showGallery(data.getTaskSteps());
                    }

                    @Override
                    public void onFailure(String msg) {
                        toast(msg);
                    }
                });

        // Only this response supplies the form fields. If it fails, editItems stays null and the
        // commit button has no effect.
        DqbhApi.getTaskDetailByCode(taskItem.getId(), taskItem.getTaskId())
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new SingleApiObserver() {

                    @Override
                    public void onSuccess(Object v) {
                        // The same cast as in the first request. Only the form info of this
                        // response is used.
                        handleDetail((DqbhTaskDetailData) v);
                    }

                    public void handleDetail(DqbhTaskDetailData data) {
                        showFormItems(data.getTaskFormInfo());
                    }

                    @Override
                    public void onFailure(String msg) {
                        toast(msg);
                    }
                });
    }

    @OnClick({R.id.tv_dqbh_task_detail_fail_commit})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.tv_dqbh_task_detail_fail_commit:
                submit();
                break;
        }
    }

    /**
     * If the list is null or empty, the gallery header and list are hidden and no adapter is set.
     * Otherwise they show a horizontal strip with one cell per step.
     */
    private void showGallery(final ArrayList<DqbhPhotoData> list) {
        if (list == null || list.size() == 0) {
            mLlGalleryTitle.setVisibility(View.GONE);
            mRvGallery.setVisibility(View.GONE);
            return;
        }
        // The header shows the step count. For example, a list of 3 items shows "（共3步，点击图片查看）".
        mTvGalleryTitle.setText(String.format("（共%d步，点击图片查看）", list.size()));
        LinearLayoutManager layManager = new LinearLayoutManager(this);
        layManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRvGallery.setLayoutManager(layManager);
        galleryAdapter = new BaseQuickAdapter<DqbhPhotoData, BaseViewHolder>(R.layout.item_dqbh_task_detail_gallery, list) {
            @Override
            protected void convert(BaseViewHolder helper, DqbhPhotoData item) {
                bindGalleryItem(helper, item);
            }

            protected void bindGalleryItem(BaseViewHolder helper, DqbhPhotoData item) {
                ImageLoader.with(DqbhTaskDetailFailActivity.this)
                        .load(item.getImageUrl()).into((ImageView) helper.getView(R.id.iv_dqbh_task_detail_gallery_img));
                // The label is the adapter position plus one, so the first step is numbered 1.
                helper.setText(R.id.tv_dqbh_task_detail_gallery_cover, String.valueOf(helper.getAdapterPosition() + 1));
            }
        };
        mRvGallery.setAdapter(galleryAdapter);
        // Tapping a step opens the full list of steps at the tapped index.
        galleryAdapter.setOnItemClickListener((adapter, view, position)
                -> openGalleryPhoto(list, adapter, view, position));
    }

    /**
     * The list goes into the intent as a Serializable extra, together with the start index. The
     * adapter and view arguments are not read.
     */
    private void openGalleryPhoto(ArrayList list, BaseQuickAdapter adapter, View view, int position) {
        Intent in = new Intent(this, DqbhPhotoGalleryActivity.class);
        in.putExtra("task_image_list", list);
        in.putExtra("task_current_page", position);
        startActivity(in);
    }

    /**
     * Checks run in a fixed order: text rows first, then image rows. The first problem found shows
     * a toast, hides the loading view and stops, so nothing is sent.
     */
    private void submit() {
        // Nothing can be sent until showFormItems has built both lists.
        if (editItems == null || uploadItems == null) {
            return;
        }
        // The loading view is shown before validation, so every early return below must hide it
        // again.
        showLoading();
        DqbhTaskSubmitParams params = new DqbhTaskSubmitParams();
        params.setTaskId(Long.parseLong(taskItem.getTaskId()));
        params.setTaskOrderId(Long.parseLong(taskItem.getId()));
        // Every row must be non-empty, including the added "code" row. For example, an empty code
        // row stops here with "请输入验证码".
        for (EditItem item : editItems) {
            if (TextUtils.isEmpty(item.getText())) {
                toast("请输入" + item.getFormInfo().getKeyName());
                hideLoading();
                return;
            }
            if (item.getFormInfo().getKey().equals("code")) {
                // The SMS code is sent on its own and is not part of the form content
                params.setSmsCode(item.getText());
                // Skipping the map write means the "code" key is never part of the JSON content,
                // because showFormItems never seeds it either.
                continue;
            }
            // The phone value must be exactly 11 characters long, so 10 or 12 characters are
            // rejected. A valid number is set as the mobile parameter and is also written to the
            // content map below.
            if (item.getFormInfo().getKey().equals("phone")) {
                if (TextUtils.isEmpty(item.getText())
                        || item.getText().length() != 11) {
                    toast("请输入正确的手机号");
                    hideLoading();
                    return;
                }
                params.setMobile(item.getText());
            }
            formValues.put(item.getFormInfo().getKey(), item.getText());
        }
        // Image checks run only when the form has image fields. All of them must have a path
        // before any path is written to formValues.
        if (uploadItems.size() != 0) {
            for (UploadItem item : uploadItems) {
                if (TextUtils.isEmpty(item.getImagePath())) {
                    toast("请上传完整截图");
                    hideLoading();
                    return;
                }
            }
            for (UploadItem item : uploadItems) {
                formValues.put(item.getFormInfo().getKey(), item.getImagePath());
            }

        }
        // The map becomes a JSON object of string values. Keys seeded by showFormItems but never
        // overwritten are sent as empty strings.
        JSONObject data = new JSONObject(formValues);
        params.setContent(data.toString());
        // On failure, the loading view is hidden and the server message is shown, and the user can
        // try again. On success, the flow continues in handleSubmitted.
        DqbhApi.reviseTask(params).as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new SingleApiObserver() {
                    @Override
                    public void onSuccess(Object v) {
                        // The success value is cast to String but not otherwise used.
                        handleSubmitted((String) v);
                    }

                    public void handleSubmitted(String v) {
                        // After 1000 ms, the loading view is hidden, a TaskSubmitEvent is posted
                        // on the default EventBus, a toast is shown and the activity finishes. The
                        // event is posted before finish, so it goes out while this activity is
                        // still alive.
                        DqbhTaskDetailFailActivity.this.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                hideLoading();
                                EventBus.getDefault().post(new TaskSubmitEvent());
                                toast("提交成功");
                                finish();
                            }
                        }, 1000);
                    }

                    @Override
                    public void onFailure(String msg) {
                        hideLoading();
                        toast(msg);
                    }
                });

    }

    /**
     * Rebuilds both row lists from the server fields, and the list must be non-null. For example,
     * fields [name, phone, img] give edit rows [name, phone, code] and one upload row. The added
     * code row comes right after its phone row.
     */
    private void showFormItems(List<DqbhTaskDetailData.TaskFormInfoBean> list) {
        editItems = new ArrayList<>();
        uploadItems = new ArrayList<>();
        for (DqbhTaskDetailData.TaskFormInfoBean item : list) {
            if (item.getType().equals("img")) {
                UploadItem uItem = new UploadItem();
                uItem.setFormInfo(item);
                // The stored value is used as the image path, so an image sent earlier shows at
                // once and already counts as given.
                uItem.setImagePath(item.getValue());
                uploadItems.add(uItem);
            } else {
                EditItem eItem = new EditItem();
                eItem.setFormInfo(item);
                // A null server value makes the row text null, and submit's TextUtils.isEmpty
                // treats that the same as "".
                eItem.setText(item.getValue());
                editItems.add(eItem);
                // A new field bean with key "code" and type "text" is made here. It gets no server
                // value, so EditItem's default "" makes the row start empty.
                if (item.getKey().equals("phone")) {
                    DqbhTaskDetailData.TaskFormInfoBean codeItem = new DqbhTaskDetailData.TaskFormInfoBean();
                    codeItem.setKey("code");
                    codeItem.setType("text");
                    codeItem.setKeyName("验证码");
                    EditItem code = new EditItem();
                    code.setFormInfo(codeItem);
                    editItems.add(code);
                }
            }
            // Seeds every server key, image keys included, so the JSON always has one entry per
            // server field.
            formValues.put(item.getKey(), "");
        }

        // The text list and its click handling are set up only when there is at least one text
        // row.
        if (editItems.size() != 0) {
            mRvEdit.setLayoutManager(new LinearLayoutManager(this));
            mRvEdit.addItemDecoration(new DividerDecoration(this, 0, R.drawable.rv_divider_normal));
            BaseQuickAdapter<EditItem, BaseViewHolder> editAdapter = new BaseQuickAdapter<EditItem, BaseViewHolder>(R.layout.item_dqbh_task_detail_edit, editItems) {
                @Override
                protected void convert(BaseViewHolder helper, EditItem item) {
                    bindEditItem(helper, item);
                }

                protected void bindEditItem(BaseViewHolder helper, EditItem item) {
                    helper.setText(R.id.tv_task_detail_bottom_name, item.getFormInfo().getKeyName());
                    // The get-code button is shown only on the phone row. Its click listener is
                    // added on every row, but it can be tapped only where it is visible.
                    if (item.getFormInfo().getKey().equals("phone"))
                        helper.getView(R.id.tv_task_detail_bottom_getcode).setVisibility(View.VISIBLE);
                    else
                        helper.getView(R.id.tv_task_detail_bottom_getcode).setVisibility(View.GONE);

                    // Registers the get-code view for the child click listener set up further
                    // down.
                    helper.addOnClickListener(R.id.tv_task_detail_bottom_getcode);
                    EditText et = helper.getView(R.id.et_task_detail_bottom_name);
                    if (item.getFormInfo().getKey().equals("code")) {
                        // The code is capped at 6 characters and the phone at 11.
                        et.setInputType(InputType.TYPE_CLASS_NUMBER);
                        et.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
                    } else if (item.getFormInfo().getKey().equals("phone")) {
                        et.setInputType(InputType.TYPE_CLASS_PHONE);

                        et.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
                    } else {
                        // Rows are recycled, so input type and filters are set on every bind. The
                        // empty filter array removes a 6- or 11-character limit left over from a
                        // code or phone row.
                        et.setInputType(InputType.TYPE_CLASS_TEXT);
                        et.setFilters(new InputFilter[0]);
                    }
                    // The row's text is kept on the item, which submit reads.
                    DqbhTaskCommitPopWindow.bindRowText(et, item.getText(), item::setText);
                    // Saves the EditText last bound for this row so the get-code click reads the
                    // number shown on screen, not the stored text.
                    item.setInputView(et);
                }
            };
            mRvEdit.setAdapter(editAdapter);
            // The clicked view is cast to CountdownView. If the phone field is empty or not
            // exactly 11 characters, the countdown is reset and an error toast shown. Otherwise
            // the code is requested, and the same view is passed so a failed request can reset it.
            editAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    if (view.getId() == R.id.tv_task_detail_bottom_getcode) {
                        EditItem item = (EditItem) adapter.getData().get(position);
                        if (TextUtils.isEmpty(item.getInputView().getText().toString())
                                || item.getInputView().getText().toString().length() != 11) {
                            CountdownView countdownView = (CountdownView) view;
                            countdownView.resetState();
                            toastRes(R.string.common_phone_input_error);
                        } else {
                            requestSmsCode(item.getInputView().getText().toString(), (CountdownView) view);
                        }
                    }
                }
            });
        }

        if (uploadItems.size() != 0) {
            mTvUploadTitle.setVisibility(View.VISIBLE);
            mRvUpload.setVisibility(View.VISIBLE);
            // Image rows are laid out in a two-column grid.
            mRvUpload.setLayoutManager(new GridLayoutManager(this, 2));
            uploadAdapter = new BaseQuickAdapter<UploadItem, BaseViewHolder>(R.layout.item_dqbh_task_detail_upload, uploadItems) {
                @Override
                protected void convert(BaseViewHolder helper, UploadItem item) {
                    bindUploadItem(helper, item);
                }

                protected void bindUploadItem(BaseViewHolder helper, UploadItem item) {
                    // The example image from the field info is always shown. The user's own slot
                    // shows a placeholder, with no delete button, until a path is set.
                    ImageLoader.with(DqbhTaskDetailFailActivity.this).load(item.getFormInfo().getImgUrl())
                            .into((ImageView) helper.getView(R.id.iv_task_detail_item_upload_img));
                    if (TextUtils.isEmpty(item.getImagePath())) {
                        helper.setImageResource(R.id.iv_task_detail_item_upload_upload, R.drawable.dqbh_tianjia);
                        helper.setVisible(R.id.iv_task_detail_item_upload_upload_delete, false);
                    } else {
                        ImageLoader.with(DqbhTaskDetailFailActivity.this).load(item.getImagePath())
                                .into((ImageView) helper.getView(R.id.iv_task_detail_item_upload_upload));
                        helper.setVisible(R.id.iv_task_detail_item_upload_upload_delete, true);
                    }
                    // Three children take clicks: the example cover, the user's image slot and its
                    // delete button.
                    helper.setText(R.id.tv_task_detail_item_upload_title, item.getFormInfo().getTitle())
                            .addOnClickListener(R.id.iv_task_detail_item_upload_cover,
                                    R.id.iv_task_detail_item_upload_upload,
                                    R.id.iv_task_detail_item_upload_upload_delete);
                }
            };
            mRvUpload.setAdapter(uploadAdapter);
            uploadAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // The cover opens a one-page gallery with the example image and its info as
                    // the remark. The slot opens the picker for this row. Delete clears the path.
                    UploadItem uItem = (UploadItem) adapter.getData().get(position);
                    switch (view.getId()) {
                        case R.id.iv_task_detail_item_upload_cover:
                            ArrayList<DqbhPhotoData> list = new ArrayList<>();
                            DqbhPhotoData data = new DqbhPhotoData();
                            data.setImageUrl(uItem.getFormInfo().getImgUrl());
                            data.setRemark(uItem.getFormInfo().getImgInfo());
                            list.add(data);
                            Intent in = new Intent(DqbhTaskDetailFailActivity.this, DqbhPhotoGalleryActivity.class);
                            in.putExtra("task_image_list", list);
                            in.putExtra("task_current_page", 0);
                            startActivity(in);
                            break;
                        case R.id.iv_task_detail_item_upload_upload:
                            showPhotoPicker(position);
                            break;
                        case R.id.iv_task_detail_item_upload_upload_delete:
                            // Setting the path to "" makes submit treat the row as missing again
                            // until a new image is uploaded.
                            uploadItems.get(position).setImagePath("");
                            uploadAdapter.notifyDataSetChanged();
                            break;
                    }
                }
            });
        }
    }


    /**
     * Offers two choices in a list dialog. Choosing the first asks for the camera permission and
     * then takes a photo. Any other choice opens PhotoActivity. The position argument is the
     * upload row that later receives the URL.
     */
    private void showPhotoPicker(int position) {
        List<String> list = new ArrayList<>();
        list.add("拍照");
        list.add("选择图片");
        new ListDialog.ListDialogBuilder(this)
                .setGravity(Gravity.CENTER)
                .setTitle(null)
                .setCancelVisibility(8)
                .setList(list)
                .setListener(new ListDialog.ListDialogListener<String>() {
                    @Override
                    public void onSelected(BaseDialog dialog, int position1, String data) {
                        // position1 is the index of the chosen dialog entry. position is still the
                        // upload row captured when the picker opened.
                        if (position1 == 0) {
                            XXPermissions.with(DqbhTaskDetailFailActivity.this)
                                    .permission("android.permission.CAMERA")
                                    .request(new com.hjq.permissions.OnPermission() {
                                        @Override
                                        public void hasPermission(List<String> granted, boolean all) {
                                            takePhoto(position);
                                        }

                                        @Override
                                        public void noPermission(List<String> denied, boolean never) {
                                            // When the permission is denied permanently, the app
                                            // settings page is opened. A one-time denial only
                                            // shows a hint toast.
                                            if (never) {
                                                toastRes(R.string.common_permission_fail);
                                                XXPermissions.gotoPermissionSettings(DqbhTaskDetailFailActivity.this);
                                            } else {
                                                toastRes(R.string.common_permission_hint);
                                            }
                                        }
                                    });
                        } else {
                            PhotoActivity.start(DqbhTaskDetailFailActivity.this, 1, new PhotoActivity.PhotoSelectCallback() {
                                @Override
                                public void onSelected(List<String> paths) {
                                    // One loading dialog covers all returned paths, and the first
                                    // upload to finish dismisses it.
                                    BaseDialog dialog = new LoadingDialog.LoadingDialogBuilder(getActivity())
                                            .setMessage("图片上传中")
                                            .create();
                                    dialog.show();
                                    for (String path : paths) {
                                        // The upload name is the last path segment. For example,
                                        // "/sdcard/DCIM/a.jpg" is uploaded as "a.jpg".
                                        String[] strings = path.split("/");
                                        UploadHelper.upload(path, strings[strings.length - 1], new UploadCallback() {
                                            @Override
                                            public void onUploaded(String url) {
                                                // Posting through a view runs the list update and
                                                // dialog dismiss on the main thread, whatever thread
                                                // the upload callback uses.
                                                mTvUploadTitle.post(() -> updateUploadedImage(position, url, dialog));
                                            }

                                            private void updateUploadedImage(int position, String url, BaseDialog dialog) {
                                                // Replaces any earlier image path for this row with
                                                // the uploaded URL, which submit later sends.
                                                uploadItems.get(position).setImagePath(url);
                                                uploadAdapter.notifyDataSetChanged();
                                                dialog.dismiss();
                                            }

                                            @Override
                                            public void onError(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                                                // The failure is also posted to the main thread.
                                                // There it closes the dialog and shows "图片上传失败", and
                                                // the row keeps its previous path.
                                                mTvUploadTitle.post(() -> showUploadFailed(dialog));
                                            }

                                            private void showUploadFailed(BaseDialog dialog) {
                                                dialog.dismiss();
                                                toast("图片上传失败");
                                            }
                                        });
                                    }
                                }

                                @Override
                                public void onCancel() {

                                }
                            });

                        }
                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {

                    }
                })
                .show();
    }


    /**
     * Proceeds only if some app can handle the capture intent; otherwise a launch-failure toast is
     * shown. The photo is written to tempImageFile, then the file is scanned and uploaded, and the
     * URL is stored on the given upload row.
     */
    private void takePhoto(int position) {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            tempImageFile = createImageFile();
            // createImageFile returns null when creating the file fails, and the capture is then
            // abandoned with an error toast.
            if (tempImageFile == null || !tempImageFile.exists()) {
                toastRes(R.string.photo_picture_error);
                return;
            }
            Uri imageUri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                imageUri = FileProvider.getUriForFile(this, AppConstants.getPackageName() + ".fileprovider", tempImageFile);
            } else {
                imageUri = Uri.fromFile(tempImageFile);
            }
            // Lets the camera app access the content URI it writes the photo to.
            takePictureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            startActivityForResult(takePictureIntent, new BaseActivity.ActivityCallback() {
                @Override
                public void onActivityResult(int resultCode, @Nullable Intent data) {
                    switch (resultCode) {
                        case RESULT_OK:
                            // The file is checked again because the camera may not have written
                            // it. MediaScannerConnection adds the photo to the media store before
                            // upload.
                            if (tempImageFile != null && tempImageFile.exists() && tempImageFile.isFile()) {
                                MediaScannerConnection.scanFile(
                                        DqbhTaskDetailFailActivity.this,
                                        new String[]{
                                                tempImageFile.getPath()
                                        },
                                        null,
                                        null
                                );
                                BaseDialog dialog = new LoadingDialog.LoadingDialogBuilder(getActivity())
                                        .setMessage("图片上传中")
                                        .create();
                                dialog.show();
                                UploadHelper.upload(tempImageFile.getPath(), tempImageFile.getName(), new UploadCallback() {
                                    @Override
                                    public void onUploaded(String url) {
                                        mTvUploadTitle.post(() -> updateUploadedImage(position, url, dialog));
                                    }

                                    // Runs on the main thread through the post above. It stores
                                    // the URL on the row the camera was opened for and closes the
                                    // dialog.
                                    private void updateUploadedImage(int position, String url, BaseDialog dialog) {
                                        uploadItems.get(position).setImagePath(url);
                                        uploadAdapter.notifyDataSetChanged();
                                        dialog.dismiss();
                                    }

                                    @Override
                                    public void onError(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                                        mTvUploadTitle.post(() -> showUploadFailed(dialog));
                                    }

                                    private void showUploadFailed(BaseDialog dialog) {
                                        dialog.dismiss();
                                        toast("图片上传失败");
                                    }
                                });
                            }
                            break;
                        // createTempFile has already made an empty file, so a cancelled capture
                        // deletes it. Any other result code is ignored and leaves the file in
                        // place.
                        case RESULT_CANCELED:
                            if (tempImageFile != null) {
                                tempImageFile.delete();
                            }
                            break;
                    }
                }
            });
        } else {
            toastRes(R.string.photo_launch_fail);
        }
    }

    /**
     * Puts the file in DCIM/Camera, creating that folder if needed. If it cannot be created, the
     * external storage root is used instead.
     */
    private File createImageFile() {
        File directory = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
        if (!directory.exists() || !directory.isDirectory()) {
            if (!directory.mkdirs()) {
                directory = Environment.getExternalStorageDirectory();
            }
        }
        try {
            // createTempFile creates an empty file named "IMG", a generated middle part and
            // ".jpg". It returns null after an IOException.
            return File.createTempFile("IMG", ".jpg", directory);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * One text row: the form field, its text and the EditText bound for it. inputView is null
     * until the row has been bound.
     */
    class EditItem {
        private DqbhTaskDetailData.TaskFormInfoBean formInfo;
        private EditText inputView;
        /**
         * Starts as "" so the added code row is empty rather than null before the user types.
         */
        private String text = "";

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public DqbhTaskDetailData.TaskFormInfoBean getFormInfo() {
            return formInfo;
        }

        public void setFormInfo(DqbhTaskDetailData.TaskFormInfoBean formInfo) {
            this.formInfo = formInfo;
        }

        public EditText getInputView() {
            return inputView;
        }

        public void setInputView(EditText inputView) {
            this.inputView = inputView;
        }
    }

    /**
     * One image field and the path or URL chosen for it. Only showFormItems, the delete click and
     * the upload callbacks write imagePath.
     */
    class UploadItem {
        private DqbhTaskDetailData.TaskFormInfoBean formInfo;
        private String imagePath;

        public DqbhTaskDetailData.TaskFormInfoBean getFormInfo() {
            return formInfo;
        }

        public void setFormInfo(DqbhTaskDetailData.TaskFormInfoBean formInfo) {
            this.formInfo = formInfo;
        }

        public String getImagePath() {
            return imagePath;
        }

        public void setImagePath(String imagePath) {
            this.imagePath = imagePath;
        }
    }

    /**
     * Requests an SMS verify code for the phone; on failure the server message is shown and the
     * countdown is reset.
     */
    private void requestSmsCode(String phone, CountdownView countdownView) {
        // Asks for a code of type "sms" for the given number. The request is bound until destroy,
        // so callbacks stop after the activity is destroyed.
        LoginService.requestVerifyCode("sms", phone)
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new SingleApiObserver() {
                    @Override
                    public void onSuccess(Object v) {
                        // The returned string is not shown. A fixed "code sent" hint toast is
                        // shown instead.
                        handleSent((String) v);
                    }

                    public void handleSent(String v) {
                        toastRes(R.string.common_code_send_hint);
                    }

                    @Override
                    public void onFailure(String msg) {
                        countdownView.resetState();
                        toast(msg);
                    }
                });
    }

}
