/*
 * Builds a bottom-sliding popup form that collects a task's submission fields, checks them and
 * sends them to the server. The constructor turns each form definition into either a text row
 * (EditItem) or a two-column image slot (UploadItem), and a "phone" row gets an extra SMS "code"
 * row right after it. Typed text reaches EditItem through bindRowText. Images come from the camera
 * or the photo picker, are uploaded with UploadHelper, and the returned URL is kept on the
 * UploadItem. submitTask then checks every row, packs the values into a JSON map and calls
 * DqbhApi.submitTask; on success it posts TaskSubmitEvent and finishes the host activity.
 */
package com.hjq.demo.widget.popwindow;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.core.util.Consumer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.hjq.demo.entity.DqbhTaskDetailData;
import com.hjq.demo.entity.DqbhTaskOngoingData;
import com.hjq.demo.model.api.DqbhApi;
import com.hjq.demo.model.api.LoginService;
import com.hjq.demo.model.callback.SingleApiObserver;
import com.hjq.demo.model.lifecycle.RxLifecycleUtils;
import com.hjq.demo.model.params.DqbhTaskSubmitParams;
import com.hjq.demo.other.AppConstants;
import com.hjq.demo.other.event.TaskSubmitEvent;
import com.hjq.demo.other.upload.UploadCallback;
import com.hjq.demo.other.upload.UploadHelper;
import com.hjq.demo.ui.activity.DqbhPhotoGalleryActivity;
import com.hjq.demo.ui.activity.PhotoActivity;
import com.hjq.demo.ui.dialog.ConfirmDialog2;
import com.hjq.demo.ui.dialog.ListDialog;
import com.hjq.demo.ui.dialog.LoadingDialog;
import com.hjq.demo.widget.DividerDecoration;
import com.hjq.image.ImageLoader;
import com.hjq.permissions.XXPermissions;
import com.hjq.widget.view.CountdownView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.TranslationConfig;

public class DqbhTaskCommitPopWindow extends BasePopupWindow {


    /**
     * The context is passed to the popup's super constructor; all dialogs, toasts, image loading
     * and activity starts below go through the activity field instead.
     */
    private Context context;
    private TextView incomeDateText;
    private RecyclerView formRecycler;
    private TextView uploadTitle;
    private RecyclerView uploadRecycler;
    /**
     * Text rows in display order, each phone row followed by its generated "code" row; the row
     * adapter and submitTask both walk this list.
     */
    private ArrayList<EditItem> formItems;
    /**
     * Image slots in form order; the grid position of a slot is also its index here, which the
     * upload callbacks use to write the URL back.
     */
    private ArrayList<UploadItem> uploadItems;
    private DqbhTaskOngoingData taskInfo;
    private BaseQuickAdapter<UploadItem, BaseViewHolder> uploadAdapter;
    /**
     * Maps a form key to its submitted value and is serialized as the request content; the
     * constructor seeds each form key with "", and submitTask overwrites them with real values.
     */
    private HashMap<String, String> formValues = new HashMap<>();
    /**
     * Set by takePhoto before the camera starts and read again in the result callback, where the
     * result is uploaded or deleted.
     */
    private File cameraFile;
    private MyActivity activity;


    /**
     * Splits taskFormInfo into text rows and image slots and wires the two lists. The views used
     * below are assigned in onCreateContentView, so this constructor relies on that method having
     * run inside super(context).
     */
    public DqbhTaskCommitPopWindow(Context context, MyActivity activity, DqbhTaskOngoingData taskInfo, List<DqbhTaskDetailData.TaskFormInfoBean> taskFormInfo) {
        super(context);

        this.context = context;
        this.activity = activity;
        this.taskInfo = taskInfo;

        formItems = new ArrayList<>();
        uploadItems = new ArrayList<>();

        incomeDateText.setText(String.format("预计审核时间为%s个工作日",taskInfo.getTaskInfo().getIncomeTimeStr()));

        for (DqbhTaskDetailData.TaskFormInfoBean formInfoBean : taskFormInfo) {
            // Only type "img" becomes an image slot; any other type, including unknown ones,
            // becomes a text row.
            if (formInfoBean.getType().equals("img")) {
                UploadItem uploadItem = new UploadItem();
                uploadItem.setFormInfo(formInfoBean);
                uploadItems.add(uploadItem);
            } else {
                EditItem editItem = new EditItem();
                editItem.setFormInfo(formInfoBean);
                formItems.add(editItem);
                // The generated "code" row is inserted right after its phone row, so with form
                // [name, phone] the list becomes [name, phone, code].
                if (formInfoBean.getKey().equals("phone")) {
                    DqbhTaskDetailData.TaskFormInfoBean formInfo = new DqbhTaskDetailData.TaskFormInfoBean();
                    formInfo.setKey("code");
                    formInfo.setType("text");
                    formInfo.setKeyName("验证码");

                    EditItem editItemCode = new EditItem();
                    editItemCode.setFormInfo(formInfo);
                    formItems.add(editItemCode);
                }
            }
            // Only keys from taskFormInfo are seeded; the generated "code" key is never added,
            // because submitTask sends it as the SMS code instead.
            formValues.put(formInfoBean.getKey(), "");
        }

        // The row list is set up only when there is at least one text row; otherwise formRecycler
        // keeps no adapter.
        if(formItems.size() != 0){
            formRecycler.setLayoutManager(new LinearLayoutManager(this.activity));
            formRecycler.addItemDecoration(new DividerDecoration(this.activity, 0, R.drawable.rv_divider_normal));
            BaseQuickAdapter<EditItem, BaseViewHolder> editAdapter = new BaseQuickAdapter<EditItem, BaseViewHolder>(R.layout.item_dqbh_task_detail_edit, formItems) {
                @Override
                protected void convert(BaseViewHolder helper, EditItem item) {
                    bindEditItem(helper, item);
                }

                protected void bindEditItem(BaseViewHolder helper, EditItem item) {
                    helper.setText(R.id.tv_task_detail_bottom_name, item.getFormInfo().getKeyName());
                    // Only the phone row shows the get-code button, but the click listener is
                    // registered on every row, so a hidden button simply receives no clicks.
                    if (item.getFormInfo().getKey().equals("phone")) {
                        helper.getView(R.id.tv_task_detail_bottom_getcode).setVisibility(View.VISIBLE);
                    } else {
                        helper.getView(R.id.tv_task_detail_bottom_getcode).setVisibility(View.GONE);
                    }
                    helper.addOnClickListener(R.id.tv_task_detail_bottom_getcode);

                    EditText editText = helper.getView(R.id.et_task_detail_bottom_name);
                    editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                        @Override
                        public void onFocusChange(View v, boolean hasFocus) {
                            if (hasFocus) {
                                DqbhTaskCommitPopWindow.this.setAdjustInputMode(v, 589824);
                            }
                        }
                    });
                    editText.setHint(String.format("请输入%s", item.getFormInfo().getKeyName()));
                    // Code rows take digits up to 6 and phone rows up to 11. Other rows set an
                    // empty filter array, so a recycled view that last showed a phone or code row
                    // does not keep that row's limits.
                    if (item.getFormInfo().getKey().equals("code")) {
                        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
                    } else if (item.getFormInfo().getKey().equals("phone")) {
                        editText.setInputType(InputType.TYPE_CLASS_PHONE);
                        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
                    } else {
                        editText.setInputType(InputType.TYPE_CLASS_TEXT);
                        editText.setFilters(new InputFilter[0]);
                    }
                    // The EditText is captured on bind, and its text is kept on the item, which
                    // submitTask reads.
                    bindRowText(editText, item.getText(), item::setText);
                    // The get-code click handler reads the phone number from the EditText kept
                    // here, not from item.getText().
                    item.setEditText(editText);
                }
            };
            formRecycler.setAdapter(editAdapter);

            editAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    switch (view.getId()) {
                        case R.id.tv_task_detail_bottom_getcode:
                            EditItem item = (EditItem) adapter.getData().get(position);
                            // The button is enabled only for exactly 11 characters. On any other
                            // length the clicked CountdownView is reset and an error toast is
                            // shown, so no code is requested.
                            if (!TextUtils.isEmpty(item.getEditText().getText().toString()) && item.getEditText().getText().toString().length() == 11) {
                                sendSmsCode(item.getEditText().getText().toString());
                            } else {
                                ((CountdownView) view).resetState();
                                DqbhTaskCommitPopWindow.this.activity.toast(R.string.common_phone_input_error);
                            }
                            break;
                        default:
                            break;
                    }
                }
            });
        }

        // The upload title and grid are shown only when the form has image entries; otherwise they
        // keep their layout visibility.
        if(uploadItems.size() != 0){
            uploadTitle.setVisibility(View.VISIBLE);
            uploadRecycler.setVisibility(View.VISIBLE);
            uploadRecycler.setLayoutManager(new GridLayoutManager(this.activity, 2));
            uploadAdapter = new BaseQuickAdapter<UploadItem, BaseViewHolder>(R.layout.item_dqbh_task_detail_upload, uploadItems) {
                @Override
                protected void convert(BaseViewHolder helper, UploadItem item) {
                    bindUploadItem(helper, item);
                }

                protected void bindUploadItem(BaseViewHolder helper, UploadItem item) {
                    // The cover image always shows the form's sample picture. The upload slot
                    // shows the add placeholder when no image path is set, or the uploaded URL
                    // with a delete button when one is.
                    ImageLoader.with(activity).load(item.getFormInfo().getImgUrl()).into(helper.getView(R.id.iv_task_detail_item_upload_img));
                    if (TextUtils.isEmpty(item.getImagePath())) {
                        helper.setImageResource(R.id.iv_task_detail_item_upload_upload, R.drawable.dqbh_tianjia);
                        helper.setVisible(R.id.iv_task_detail_item_upload_upload_delete, false);
                    } else {
                        ImageLoader.with(activity).load(item.getImagePath()).into(helper.getView(R.id.iv_task_detail_item_upload_upload));
                        helper.setVisible(R.id.iv_task_detail_item_upload_upload_delete, true);
                    }
                    helper.setText(R.id.tv_task_detail_item_upload_title, item.getFormInfo().getTitle());
                    helper.addOnClickListener(R.id.iv_task_detail_item_upload_cover, R.id.iv_task_detail_item_upload_upload, R.id.iv_task_detail_item_upload_upload_delete);
                }
            };
            uploadRecycler.setAdapter(uploadAdapter);
            uploadAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int i) {

                    UploadItem item = (UploadItem) adapter.getData().get(i);
                    switch (view.getId()) {
                        // Opens the gallery on a one-entry list made of the sample image and its
                        // description, starting at page 0.
                        case R.id.iv_task_detail_item_upload_cover:
                            ArrayList<DqbhPhotoData> list = new ArrayList<>();
                            DqbhPhotoData data = new DqbhPhotoData();
                            data.setImageUrl(item.getFormInfo().getImgUrl());
                            data.setRemark(item.getFormInfo().getImgInfo());
                            list.add(data);

                            Intent intent = new Intent(activity, DqbhPhotoGalleryActivity.class);
                            intent.putExtra("task_image_list", list);
                            intent.putExtra("task_current_page", 0);
                            activity.startActivity(intent);
                            break;
                        case R.id.iv_task_detail_item_upload_upload:
                            // The grid position is passed on so that the upload callback can store
                            // the URL in this same slot.
                            showImageSourceDialog(i);
                            break;
                        case R.id.iv_task_detail_item_upload_upload_delete:
                            // Clearing the path to "" brings back the add placeholder and makes
                            // submitTask block the submission again, since TextUtils.isEmpty
                            // treats "" as missing.
                            uploadItems.get(i).setImagePath("");
                            uploadAdapter.notifyDataSetChanged();
                            break;
                        default:
                            break;
                    }
                }
            });
        }
    }

    @Override
    public View onCreateContentView() {
        // Assigns the view fields that the constructor uses right after super(context). The close
        // icon only dismisses the popup; the submit text runs submitTask.
        View contentView = createPopupById(R.layout.layout_dqbh_task_commit);
        formRecycler = contentView.findViewById(R.id.rv_dqbh_task_detail_edit);
        uploadTitle = contentView.findViewById(R.id.tv_dqbh_task_detail_upload_title);
        uploadRecycler = contentView.findViewById(R.id.rv_dqbh_task_detail_upload);
        incomeDateText = contentView.findViewById(R.id.tv_dqbh_task_detail_income_date);
        ImageView closeImg = contentView.findViewById(R.id.iv_close);
        closeImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        TextView submitText = contentView.findViewById(R.id.tv_dqbh_task_detail_commit);
        submitText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitTask();
            }
        });
        return contentView;
    }

    @Override
    protected Animation onCreateShowAnimation() {
        // The popup slides up from the bottom edge when shown and back down when dismissed.
        return razerdp.util.animation.AnimationHelper.asAnimation().withTranslation(TranslationConfig.FROM_BOTTOM).toShow();
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return razerdp.util.animation.AnimationHelper.asAnimation().withTranslation(TranslationConfig.TO_BOTTOM).toDismiss();
    }


    /**
     * The loading dialog is shown first, so every early return below must call hideDialog. Text
     * rows are checked in list order and the first empty one stops the submission with a "please
     * enter" toast for that row. Example: rows name "abc", phone "13800000000", code "123456" and
     * one uploaded URL u give smsCode "123456", mobile "13800000000", and content JSON with name,
     * phone and the image key mapped to u; key order follows the HashMap.
     */
    private void submitTask() {
        activity.showDialog();
        DqbhTaskSubmitParams params = new DqbhTaskSubmitParams();
        params.setTaskOrderId(taskInfo.getId());
        params.setTaskId(taskInfo.getTaskInfo().getId());
        for (EditItem item : formItems) {
            if (TextUtils.isEmpty(item.getText())) {
                activity.toast("请输入" + item.getFormInfo().getKeyName());
                activity.hideDialog();
                return;
            } else if (item.getFormInfo().getKey().equals("code")) {
                params.setSmsCode(item.getText());
                continue;
            } else if (item.getFormInfo().getKey().equals("phone")) {
                // Text is already known to be non-empty here, so only the length matters: for
                // example a 10-digit number stops the submission with a wrong-number toast.
                if (TextUtils.isEmpty(item.getText()) || item.getText().length() != 11) {
                    activity.toast("请输入正确的手机号");
                    activity.hideDialog();
                    return;
                }
                params.setMobile(item.getText());
            }
            // Phone and all other ordinary rows end up in formValues under their form key.
            formValues.put(item.getFormInfo().getKey(), item.getText());
        }

        if(uploadItems.size() != 0){
            // Every slot is checked before any path is written, so a single missing image stops
            // the submission with formValues' image keys left unchanged.
            for (UploadItem item : uploadItems) {
                if (TextUtils.isEmpty(item.getImagePath())) {
                    activity.toast("请上传完整截图");
                    activity.hideDialog();
                    return;
                }
            }

            for (UploadItem item : uploadItems) {
                formValues.put(item.getFormInfo().getKey(), item.getImagePath());
            }
        }


        // The whole map, including the image URLs, is sent as one JSON string in the content
        // field.
        params.setContent(new JSONObject(formValues).toString());
        DqbhApi.submitTask(params)
                .as(RxLifecycleUtils.bindUntilDestroy(activity))
                .subscribe(new SingleApiObserver() {

                    @Override
                    public void onSuccess(Object data) {
                        handleSubmitResult((String) data);
                    }

                    // The event is posted before anything else, for both success branches. An
                    // empty server result waits 1000 ms, then hides the loading dialog, toasts and
                    // finishes the activity; a non-empty result is shown in a confirm dialog that
                    // ends the same way.
                    public void handleSubmitResult(String data) {
                        org.greenrobot.eventbus.EventBus.getDefault().post(new TaskSubmitEvent());
                        if (TextUtils.isEmpty(data)) {
                            uploadTitle.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    activity.hideDialog();
                                    activity.toast("提交成功");
                                    activity.finish();
                                }
                            }, 1000);
                        } else {
                            showSuccessDialog(data);
                        }
                    }


                    @Override
                    public void onFailure(String message) {
                        activity.hideDialog();
                        activity.toast(message);
                    }
                });
    }

    private void showSuccessDialog(String msg) {
        // The dialog cannot be cancelled and has no cancel button, so confirming is the only way
        // out, and it finishes the host activity.
        ConfirmDialog2.Builder builder = new ConfirmDialog2.Builder(activity)
                .setMessage(msg)
                .setConfirm("确定")
                .setCancelable(false);
        ConfirmDialog2.Builder dialogBuilder = builder.setCancel(null).setListener(new ConfirmDialog2.ConfirmListener() {

            @Override
            public void onConfirm(BaseDialog dialog) {
                activity.hideDialog();
                activity.toast("提交成功");
                activity.finish();
            }

            @Override
            public void onCancel(BaseDialog dialog) {

            }
        });
        dialogBuilder.show();
    }

    /**
     * Offers camera (index 0) or picker (any other index); both paths end by writing an uploaded
     * URL into uploadItems at position.
     */
    private void showImageSourceDialog(int position) {
        List<String> list = new ArrayList<>();
        list.add("拍照");
        list.add("选择图片");
        new ListDialog.ListDialogBuilder(activity).setGravity(Gravity.CENTER).setCancel((CharSequence) null).setYOffset(8).setList(list).setListener(new ListDialog.ListDialogListener<String>() {
            @Override
            public void onSelected(BaseDialog dialog, int index, String item) {
                if (index == 0) {
                    // The camera starts only after the CAMERA permission is granted.
                    XXPermissions.with(activity).permission(Manifest.permission.CAMERA).request(new com.hjq.permissions.OnPermission() {
                        @Override
                        public void hasPermission(List<String> permissions, boolean all) {
                            takePhoto(position);
                        }

                        @Override
                        public void noPermission(List<String> permissions, boolean never) {
                            // When never is true, the failure toast shows before XXPermissions.gotoPermissionSettings(activity).
                            // Otherwise only the hint shows, and no photo is taken.
                            if (never) {
                                activity.toast(R.string.common_permission_fail);
                                XXPermissions.gotoPermissionSettings(activity);
                            } else {
                                activity.toast(R.string.common_permission_hint);
                            }
                        }
                    });
                } else {
                    PhotoActivity.start(activity, 1, new PhotoActivity.PhotoSelectCallback() {
                        @Override
                        public void onCancel() {

                        }

                        @Override
                        public void onSelected(List<String> list) {
                            // One loading dialog is shared by every upload started from this
                            // selection.
                            BaseDialog loadingDialog = new LoadingDialog.LoadingDialogBuilder(activity).setMessage("图片上传中").create();
                            loadingDialog.show();
                            for (String imagePath : list) {
                                // The object name is the last path segment, e.g.
                                // "/storage/emulated/0/DCIM/a.jpg" uploads as "a.jpg".
                                String[] arr = imagePath.split("/");
                                UploadHelper.upload(imagePath, arr[arr.length - 1], new UploadCallback() {
                                    @Override
                                    public void onSuccess(String fileUrl) {
                                        // Upload callbacks are posted through a view so that the
                                        // adapter refresh and dialog changes run on the UI thread.
                                        uploadTitle.post(() -> setUploadedImage(position, fileUrl, loadingDialog));
                                    }

                                    private void setUploadedImage(int position, String fileUrl, BaseDialog loadingDialog) {
                                        uploadItems.get(position).setImagePath(fileUrl);
                                        uploadAdapter.notifyDataSetChanged();
                                        loadingDialog.dismiss();
                                    }

                                    @Override
                                    public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                                        uploadTitle.post(() -> showUploadFailed(loadingDialog));
                                    }

                                    private void showUploadFailed(BaseDialog loadingDialog) {
                                        loadingDialog.dismiss();
                                        activity.toast("图片上传失败");
                                    }
                                });
                            }
                        }
                    });
                }
            }

            @Override
            public void onCancel(BaseDialog dialog) {

            }
        }).show();
    }

    /**
     * Exits with a toast when no app can take the picture or the target file can't be created. On
     * RESULT_OK the photo is added to the media scanner and uploaded under its own file name; on
     * RESULT_CANCELED the empty file made for it is deleted; other result codes do nothing.
     */
    private void takePhoto(final int position) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            activity.toast(R.string.photo_launch_fail);
            return;
        }
        cameraFile = createImageFile();
        if (cameraFile == null || !cameraFile.exists()) {
            activity.toast(R.string.photo_picture_error);
            return;
        }
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(activity, AppConstants.getPackageName() + ".fileprovider", cameraFile);
        } else {
            uri = Uri.fromFile(cameraFile);
        }
        // The read grant lets the camera app use the content URI it receives through EXTRA_OUTPUT.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        activity.startActivityForResult(intent, new BaseActivity.ActivityResultCallback() {
            @Override
            public void onActivityResult(int resultCode, @Nullable Intent data) {
                switch (resultCode) {
                    case Activity.RESULT_OK:
                        // The file is checked again because the camera app may not have written it
                        // even when it reports RESULT_OK.
                        if (cameraFile != null && cameraFile.exists() && cameraFile.isFile()) {
                            MediaScannerConnection.scanFile(activity, new String[]{cameraFile.getPath()}, null, null);
                            // 显示到Item中
                            BaseDialog loadingDialog = new LoadingDialog.LoadingDialogBuilder(activity).setMessage("图片上传中").create();
                            loadingDialog.show();
                            UploadHelper.upload(cameraFile.getPath(), cameraFile.getName(), new UploadCallback() {
                                @Override
                                public void onSuccess(String fileUrl) {
                                    uploadTitle.post(() -> setUploadedImage(position, fileUrl, loadingDialog));
                                }

                                private void setUploadedImage(int position, String fileUrl, BaseDialog loadingDialog) {
                                    uploadItems.get(position).setImagePath(fileUrl);
                                    uploadAdapter.notifyDataSetChanged();
                                    loadingDialog.dismiss();
                                }

                                @Override
                                public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                                    uploadTitle.post(() -> showUploadFailed(loadingDialog));
                                }

                                private void showUploadFailed(BaseDialog loadingDialog) {
                                    loadingDialog.dismiss();
                                    activity.toast("图片上传失败");
                                }
                            });
                        }
                        break;
                    case Activity.RESULT_CANCELED:
                        if (cameraFile != null) {
                            cameraFile.delete();
                        }
                        break;
                }
            }
        });
    }

    /**
     * Creates an empty "IMG…jpg" file in DCIM/Camera, falling back to the external storage root
     * when that folder can't be made; returns null if creation fails, which takePhoto checks.
     */
    private File createImageFile() {
        File storageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
        if (!storageDir.exists() || !storageDir.isDirectory()) {
            if (!storageDir.mkdirs()) {
                storageDir = Environment.getExternalStorageDirectory();
            }
        }
        try {
            return File.createTempFile("IMG", ".jpg", storageDir);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 发送短信验证码
     */
    private void sendSmsCode(String phone) {
        // The request is tied to the activity's lifetime. On success only a sent hint is shown and
        // the returned data is unused; on failure the server message is shown.
        LoginService.requestVerifyCode("sms", phone)
                .as(RxLifecycleUtils.bindUntilDestroy(activity))
                .subscribe(new SingleApiObserver() {
                    @Override
                    public void onSuccess(Object data) {
                        handleSmsResult((String) data);
                    }

                    public void handleSmsResult(String data) {
                        activity.toast(R.string.common_code_send_hint);
                    }

                    @Override
                    public void onFailure(String message) {
                        activity.toast(message);
                    }
                });
    }


    /**
     * Shows a form row's text in its bound EditText and hands each edit to onEdit. The watcher of
     * the item the view held before is removed first, so a recycled view edits only its new item.
     * DqbhTaskDetailFailActivity binds the same rows with it.
     */
    public static void bindRowText(EditText editText, String text, Consumer<String> onEdit) {
        // The watcher is stored as a view tag under the EditText's own id, so it can be found
        // again when the view is recycled. Removing it before setText matters because setText
        // fires text watchers: without this, binding row B to a view that last showed row A would
        // write B's text into A.
        Object oldWatcher = editText.getTag(R.id.et_task_detail_bottom_name);
        if (oldWatcher instanceof TextWatcher) {
            editText.removeTextChangedListener((TextWatcher) oldWatcher);
        }
        editText.setText(text);
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                onEdit.accept(s.toString());
            }
        };
        // The new watcher goes on after setText, so filling the view does not call onEdit with the
        // value the item already holds.
        editText.addTextChangedListener(watcher);
        editText.setTag(R.id.et_task_detail_bottom_name, watcher);
    }

    /**
     * One text row: its form definition, the current text, and the EditText last bound to it.
     */
    class EditItem {
        private DqbhTaskDetailData.TaskFormInfoBean formInfo;
        private EditText editText;
        /**
         * Starts as "" so an untouched row fails submitTask's empty check.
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

        public EditText getEditText() {
            return editText;
        }

        public void setEditText(EditText editText) {
            this.editText = editText;
        }
    }


    class UploadItem {
        private DqbhTaskDetailData.TaskFormInfoBean formInfo;
        /**
         * Null until an upload succeeds and "" after a delete; TextUtils.isEmpty treats both as
         * missing.
         */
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


}
