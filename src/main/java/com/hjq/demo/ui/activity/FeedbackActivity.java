/*
 * Collects a feedback category, some text and up to five uploaded photos, then submits them to the
 * platform. Each photo is taken with the camera or chosen in a picker, uploaded through
 * UploadHelper, and only the returned URL is stored in photoList. The same list feeds the grid
 * adapter. While fewer than five photos are present, an add placeholder sits at the end of
 * photoList, and canAddPhoto tracks whether it is there. On submit the URLs are joined with commas
 * into the request, and the page closes on success.
 */
package com.hjq.demo.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.bar.TitleBar;
import com.hjq.base.BaseDialog;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.model.api.FeedbackService;
import com.hjq.demo.model.callback.SingleApiObserver;
import com.hjq.demo.model.lifecycle.RxLifecycleUtils;
import com.hjq.demo.model.params.FeedbackParams;
import com.hjq.demo.other.AppConstants;
import com.hjq.demo.other.UserPrefs;
import com.hjq.demo.other.upload.UploadCallback;
import com.hjq.demo.other.upload.UploadHelper;
import com.hjq.demo.ui.dialog.LoadingDialog;
import com.hjq.demo.ui.dialog.ListDialog;
import com.hjq.imageloader.ImageLoader;
import com.hjq.permissions.XXPermissions;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 描      述： 向平台反馈的服务
 */
public final class FeedbackActivity extends MyActivity {

    @BindView(R.id.title_bar)
    TitleBar mTitleBar;
    @BindView(R.id.tv_feedback_status_suggest)
    TextView mTvSuggest;
    @BindView(R.id.tv_feedback_status_error)
    TextView mTvError;
    @BindView(R.id.tv_feedback_status_help)
    TextView mTvHelp;
    @BindView(R.id.et_feedback_input)
    EditText mEtInput;
    @BindView(R.id.rv_feedback)
    RecyclerView mRv;

    /**
     * Created in initView over photoList itself, so list changes appear after
     * notifyDataSetChanged.
     */
    private PhotoAdapter adapter;

    /**
     * True while the add placeholder is the last item of photoList. Set false when the fifth photo
     * makes the placeholder go away.
     */
    private boolean canAddPhoto = true;
    /**
     * Combined with the list size to work out how many more images the picker may return.
     */
    private int maxPhotoCount = 5;
    /**
     * Target file for the camera's output between openCamera and onActivityResult. It is saved in
     * the instance state because the activity can be recreated while the camera app is in front.
     */
    private File photoFile;
    /**
     * Holds uploaded photo URLs in order, with the placeholder, when present, as the last element.
     * New items are inserted at size() - 1 so the placeholder stays last.
     */
    private ArrayList<PhotoItem> photoList = new ArrayList<>();
    /**
     * Category code sent to the server: fb_suggest, fb_wrong or fb_help. It stays null until one
     * of the three tabs is tapped.
     */
    private String feedbackType;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only a pending capture is saved. Without it, a shot finished after recreation would have
        // no file to read.
        if (photoFile != null) {
            outState.putString("photoFile", photoFile.getPath());
        }
    }

    @Override
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        String path = savedInstanceState.getString("photoFile");
        if (path != null) {
            photoFile = new File(path);
        }
    }

    @Override
    protected void initView() {
        // The placeholder is added before the adapter is built, so the grid starts with a single
        // add cell.
        addDefaultPhoto();
        // The right icon opens the feedback history, so it is shown only to a logged-in user.
        if(UserPrefs.getInstance().isLogin()){
            mTitleBar.setRightIcon(R.drawable.icon_fkjl);
        }else {
            mTitleBar.setRightIcon(null);
        }

        // Five columns let the five-photo limit fit on one row.
        mRv.setLayoutManager(new GridLayoutManager(this, 5));
        adapter = new PhotoAdapter(photoList);
        mRv.setAdapter(adapter);

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes photoList directly because the adapter wraps the same list.
                PhotoItem photoItem = photoList.get(position);

                switch (view.getId()) {
                    case R.id.iv_photo:
                        // Tapping a real photo does nothing; only the placeholder opens the
                        // picker.
                        if (photoItem.isAddButton()) {
                            showPhotoPicker();
                        }
                        break;
                    case R.id.iv_photo_del:
                        if (!photoItem.isAddButton()) {
                            photoList.remove(photoItem);
                            // When the list was full and had no placeholder, deleting a photo
                            // frees a slot, so the placeholder is put back. Example: five photos,
                            // delete one, and the list becomes four photos plus add.
                            if(!canAddPhoto){
                                addDefaultPhoto();
                            }
                            FeedbackActivity.this.adapter.notifyDataSetChanged();
                        }
                        break;
                }
            }
        });
    }

    /**
     * Appends unconditionally, so call it only when the placeholder is absent, or two add cells
     * appear.
     */
    private void addDefaultPhoto() {
        PhotoItem photoItem = new PhotoItem();
        photoItem.setAddButton(true);
        photoList.add(photoItem);
        canAddPhoto = true;
    }

    @OnClick({R.id.tv_confirm, R.id.tv_feedback_status_suggest, R.id.tv_feedback_status_error,
            R.id.tv_feedback_status_help})
    public void OnClick(View view){
        switch (view.getId()){
            case R.id.tv_confirm:
                submitFeedback();
                break;
            case R.id.tv_feedback_status_help:
                mTvSuggest.setBackground(this.getResources().getDrawable(R.drawable.bg_bill_export_unselect));
                mTvError.setBackground(this.getResources().getDrawable(R.drawable.bg_bill_export_unselect));
                mTvHelp.setBackground(this.getResources().getDrawable(R.drawable.bg_bill_export_select));
                mTvSuggest.setTextColor(this.getResources().getColor(R.color.textColorGrayLittle));
                mTvError.setTextColor(this.getResources().getColor(R.color.textColorGrayLittle));
                mTvHelp.setTextColor(this.getResources().getColor(R.color.white));
                this.feedbackType = "fb_help";
                break;
            case R.id.tv_feedback_status_error:
                mTvSuggest.setBackground(this.getResources().getDrawable(R.drawable.bg_bill_export_unselect));
                mTvError.setBackground(this.getResources().getDrawable(R.drawable.bg_bill_export_select));
                mTvHelp.setBackground(this.getResources().getDrawable(R.drawable.bg_bill_export_unselect));
                mTvSuggest.setTextColor(this.getResources().getColor(R.color.textColorGrayLittle));
                mTvError.setTextColor(this.getResources().getColor(R.color.white));
                mTvHelp.setTextColor(this.getResources().getColor(R.color.textColorGrayLittle));
                this.feedbackType = "fb_wrong";
                break;
            case R.id.tv_feedback_status_suggest:
                mTvSuggest.setBackground(this.getResources().getDrawable(R.drawable.bg_bill_export_select));
                mTvError.setBackground(this.getResources().getDrawable(R.drawable.bg_bill_export_unselect));
                mTvHelp.setBackground(this.getResources().getDrawable(R.drawable.bg_bill_export_unselect));
                mTvSuggest.setTextColor(this.getResources().getColor(R.color.white));
                mTvError.setTextColor(this.getResources().getColor(R.color.textColorGrayLittle));
                mTvHelp.setTextColor(this.getResources().getColor(R.color.textColorGrayLittle));
                this.feedbackType = "fb_suggest";
                break;
        }
    }

    @Override
    public void onRightClick(View view) {
        startActivity(FeedbackListActivity.class);
    }

    private void submitFeedback() {
        // Only the text is required; the photos and category may be empty or null.
        String input = mEtInput.getText().toString();

        if (TextUtils.isEmpty(input)) {
            toast("请输入反馈内容");
            return;
        }

        showLoading();
        FeedbackParams feedbackParams = new FeedbackParams();
        // Anonymous feedback is allowed. The creator id is set only when a logged-in user object
        // exists.
        if(UserPrefs.getInstance().isLogin() && UserPrefs.getInstance().getUser()!=null){
            feedbackParams.setCreatorId(UserPrefs.getInstance().getUser().getId());
        }
        feedbackParams.setContent(input);
        // A size above 1 means at least one photo sits beside the placeholder, or the grid is
        // full.
        if (photoList.size() > 1) {
            StringBuilder sb = new StringBuilder();
            for (PhotoItem item : photoList) {
                // The placeholder has no path and is skipped, so only uploaded URLs are joined.
                if (!TextUtils.isEmpty(item.getPath())) {
                    sb.append(item.getPath());
                    sb.append(",");
                }
            }
            // Drops the trailing comma. For URLs a and b the builder holds "a,b," and the request
            // gets "a,b", the format that FeedbackDetailActivity splits.
            feedbackParams.setImgUrl(sb.toString().substring(0, sb.toString().length() - 1));
        }
        // After the type is set, the request is sent. Both callbacks hide the loading view;
        // success closes the page and failure shows the returned message.
        feedbackParams.setType(this.feedbackType);
        //提交反馈信息
        FeedbackService.submitFeedback(feedbackParams)
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new SingleApiObserver<String>() {
                    @Override
                    public void onSuccess(String data) {
                        hideLoading();
                        toast("反馈成功");
                        finish();
                    }

                    @Override
                    public void onFailure(String data) {
                        hideLoading();
                        toast(data);
                    }
                });
    }

    /**
     * 拍照结果回调
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The camera writes into photoFile through EXTRA_OUTPUT, so the image is read from there.
        // Any result that carries Intent data returns here, before photoFile is cleared.
        if (data != null) {
            return;
        }
        switch (resultCode) {
            case RESULT_OK:
                if (photoFile.exists() && photoFile.isFile()) {
                    // 更新相册
                    MediaScannerConnection.scanFile(getActivity(), new String[]{photoFile.getPath()}, null, null);
                    // A loading dialog covers the upload and is dismissed on both success and
                    // error.
                    final BaseDialog dialog = new LoadingDialog.LoadingDialogBuilder(getActivity())
                            .setMessage("图片上传中")
                            .create();
                    dialog.show();
                    UploadHelper.upload(photoFile.getPath(), photoFile.getName(), new UploadCallback() {
                        @Override
                        public void onUploaded(final String url) {
                            // post runs the list and adapter changes on the UI thread, whatever
                            // thread the upload callback arrives on.
                            mRv.post(new Runnable() {
                                @Override
                                public void run() {
                                    PhotoItem item = new PhotoItem();
                                    item.setPath(url);
                                    // Inserting before the last index keeps the placeholder last.
                                    // Example: [a, add] becomes [a, b, add].
                                    photoList.add(photoList.size() - 1, item);
                                    dialog.dismiss();
                                    // Six items means five photos plus the placeholder. The
                                    // placeholder is removed and canAddPhoto cleared, leaving a
                                    // full grid of five photos.
                                    if(photoList.size()==6){
                                        canAddPhoto = false;
                                        photoList.remove(photoList.size() - 1);
                                    }
                                    adapter.notifyDataSetChanged();
                                }
                            });

                        }

                        @Override
                        public void onError(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                            dialog.dismiss();
                            toast("图片上传失败");
                        }
                    });
                }
                break;
            case RESULT_CANCELED:
                // 删除空文件
                if (photoFile != null) {
                    photoFile.delete();
                }
                break;

        }
        // 拍照结果已处理，之后别的页面无数据返回时不再删除或重传这张照片
        photoFile = null;
    }

    /**
     * Offers a choice of camera or gallery. Position 0 is the first entry, the camera; any other
     * position opens PhotoActivity.
     */
    private void showPhotoPicker() {
        List<String> strs = new ArrayList<>();
        strs.add("拍照");
        strs.add("选择图片");
        new ListDialog.ListDialogBuilder(this)
                .setGravity(Gravity.CENTER)
                .setTitle((CharSequence) null)
                .setCancelVisibility(8)
                .setList(strs)
                .setListener(new ListDialog.ListDialogListener<String>() {
                    @Override
                    public void onSelected(BaseDialog dialog, int position, String string) {
                        if (position == 0) {
                            // The camera permission is requested first, and openCamera runs from
                            // hasPermission.
                            XXPermissions.with(getActivity())
                                    .permission(Manifest.permission.CAMERA)
                                    .request(new com.hjq.permissions.OnPermission() {
                                        @Override
                                        public void hasPermission(List<String> permissions, boolean allGranted) {
                                            openCamera();
                                        }

                                        @Override
                                        public void noPermission(List<String> permissions, boolean doNotAskAgain) {
                                            // doNotAskAgain tells a permanent denial apart from a
                                            // one-time one, and only a permanent denial leads to
                                            // the settings page.
                                            if (doNotAskAgain) {
                                                toast(R.string.common_permission_fail);
                                                // 如果是被永久拒绝就跳转到应用权限系统设置页面
                                                XXPermissions.gotoPermissionSettings(getActivity());
                                            } else {
                                                toast(R.string.common_permission_hint);
                                            }
                                        }
                                    });
                        } else {
                            // Remaining slots are maxPhotoCount - size + 1, where the +1 discounts
                            // the placeholder. Example: two photos plus add gives a size of 3, so
                            // 5 - 3 + 1 = 3 more images may be picked.
                            PhotoActivity.start(FeedbackActivity.this, maxPhotoCount - photoList.size() + 1, new PhotoActivity.PhotoSelectCallback() {
                                @Override
                                public void onSelected(List<String> data) {
                                    final BaseDialog dialog = new LoadingDialog.LoadingDialogBuilder(getActivity())
                                            .setMessage("图片上传中")
                                            .create();
                                    dialog.show();
                                    //逐个上传
                                    for (String uri : data) {
                                        // The upload name is the last path segment of the picked
                                        // image, e.g. ".../DCIM/x.jpg" gives "x.jpg".
                                        String[] uris = uri.split("/");
                                        String filename = uris[uris.length - 1];
                                        // Each picked image is uploaded on its own and added when
                                        // its callback arrives, so grid order follows completion
                                        // order, not pick order.
                                        UploadHelper.upload(uri, filename, new UploadCallback() {
                                            @Override
                                            public void onUploaded(final String url) {
                                                mRv.post(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        PhotoItem item = new PhotoItem();
                                                        item.setPath(url);
                                                        photoList.add(photoList.size() - 1, item);
                                                        dialog.dismiss();
                                                        // Same rule as the camera path: the fifth photo
                                                        // removes the placeholder.
                                                        if(photoList.size()==6){
                                                            canAddPhoto = false;
                                                            photoList.remove(photoList.size() - 1);
                                                        }
                                                        adapter.notifyDataSetChanged();
                                                    }
                                                });
                                            }

                                            @Override
                                            public void onError(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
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
     * A camera app must exist and a temp file must be created. If either check fails, a toast is
     * shown and nothing starts.
     */
    private void openCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (intent.resolveActivity(getActivity().getPackageManager()) == null) {
            toast(R.string.photo_launch_fail);
            return;
        }

        photoFile = createImageFile();
        if (photoFile == null || !photoFile.exists()) {
            toast(R.string.photo_picture_error);
            return;
        }

        Uri imageUri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            imageUri = FileProvider.getUriForFile(getActivity(), AppConstants.getPackageName() +
                    ".fileprovider", photoFile);
        } else {
            imageUri = Uri.fromFile(photoFile);
        }
        // Grants the receiving camera app access to imageUri for this Intent.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        // Request code 0. onActivityResult does not read the code, so results arrive there through
        // the photoFile path alone.
        startActivityForResult(intent, 0);
    }

    /**
     * Prefers DCIM/Camera, creating it if missing, and otherwise falls back to the external
     * storage root. Returns null when createTempFile throws, which openCamera checks.
     */
    private File createImageFile() {
        File cameraFile = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DCIM), "Camera");
        File imageDir;
        if (cameraFile.exists() && cameraFile.isDirectory()) {
            imageDir = cameraFile;
        } else if (cameraFile.mkdirs()) {
            imageDir = cameraFile;
        } else {
            imageDir = Environment.getExternalStorageDirectory();
        }
        File file = null;
        try {
            // createTempFile makes an empty file named IMG, then a unique number, then .jpg, so
            // successive shots do not overwrite each other.
            file = File.createTempFile("IMG", ".jpg", imageDir);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file;
    }

    @Override
    protected void initData() {

    }


    /**
     * Holds either an uploaded URL in path, or the add placeholder with isAddButton set and path
     * left null.
     */
    class PhotoItem {
        private String path;
        private boolean isAddButton;

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public boolean isAddButton() {
            return isAddButton;
        }

        public void setAddButton(boolean addButton) {
            isAddButton = addButton;
        }
    }

    class PhotoAdapter extends BaseQuickAdapter<PhotoItem, BaseViewHolder> {

        public PhotoAdapter(@Nullable List<PhotoItem> data) {
            super(R.layout.item_feedback, data);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, PhotoItem item) {
            if (item.isAddButton) {
                helper.setImageResource(R.id.iv_photo, R.drawable.tianjiatupian);
                helper.setGone(R.id.iv_photo_del, false);
            } else {
                ImageLoader.with(FeedbackActivity.this).load(item.getPath()).into((ImageView) helper.getView(R.id.iv_photo));
                helper.setGone(R.id.iv_photo_del, true);
            }
            helper.addOnClickListener(R.id.iv_photo);
            helper.addOnClickListener(R.id.iv_photo_del);
        }
    }
}
