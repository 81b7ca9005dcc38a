/*
 * Shows a list of image paths passed in by intent as a swipeable large preview above a horizontal
 * thumbnail strip. The user can delete the current image, or add more by camera or picker up to a
 * cap. photoList feeds the pager adapter. thumbList mirrors photoList plus one trailing
 * empty-string entry, which the strip draws as an add button, so each new path is inserted just
 * before that last slot. currentPosition is the shared selection, kept in step by
 * setCurrentPosition from pager swipes and thumbnail taps. Back returns photoList to the caller
 * with result code 10002.
 */
package com.hjq.demo.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.image.ImageLoader;
import com.hjq.bar.TitleBar;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.base.BaseActivity;
import com.hjq.base.BaseDialog;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.other.AppConstants;
import com.hjq.demo.other.upload.UploadCallback;
import com.hjq.demo.other.upload.UploadHelper;
import com.hjq.demo.ui.adapter.PhotoGalleryPagerAdapter;
import com.hjq.demo.ui.dialog.LoadingDialog;
import com.hjq.demo.ui.dialog.ListDialog;
import com.hjq.demo.widget.PhotoViewPager;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public final class PhotoGalleryActivity extends MyActivity implements ViewPager.OnPageChangeListener {
    /**
     * Intent extra key. Its value must be a serializable ArrayList of image paths, which initView
     * copies into photoList.
     */
    public static final String PHOTO_LIST_KEY = "photo_list_key";
    @BindView(R.id.title_bar)
    TitleBar mTitleBar;
    @BindView(R.id.vp_photo_gallery)
    PhotoViewPager mViewPager;
    @BindView(R.id.rv_photo_gallery)
    RecyclerView mRv;
    @BindView(R.id.tv_photo_gallery)
    TextView mTvCover;

    private ArrayList<String> photoList = new ArrayList<>();
    /**
     * Same paths as photoList in the same order, plus the trailing placeholder entry, so the two
     * lists share indices for every real photo.
     */
    private ArrayList<String> thumbList = new ArrayList<>();
    private PhotoGalleryPagerAdapter previewAdapter;
    /**
     * Index of the shown photo in photoList and of the highlighted thumbnail in thumbList.
     */
    private int currentPosition;
    private int lastIndex;
    /**
     * Cap on total photos: the add slot refuses taps at this size, and the picker is asked only
     * for the remaining count.
     */
    private int maxSelectCount = 4;
    private ThumbAdapter thumbAdapter;

    @Override
    protected void initView() {
        mTitleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View view) {
                onBackPressed();
            }

            @Override
            public void onTitleClick(View v) {
                // 标题栏点击回调
            }

            @Override
            public void onRightClick(View view) {
                if (photoList.size() == 0) {
                    toast("当前暂无图片可以删除");
                    return;
                }
                // Removes the same index from both lists. The placeholder stays last in thumbList
                // because currentPosition points at a real photo.
                photoList.remove(currentPosition);
                thumbList.remove(currentPosition);
                // Example: with three photos and current 2, the size becomes 2 after removal, so
                // the selection moves to 1. Removing the only photo leaves currentPosition at 0.
                if (currentPosition >= photoList.size() && currentPosition > 0) {
                    setCurrentPosition(photoList.size() - 1);
                }
                previewAdapter.notifyDataSetChanged();
                thumbAdapter.notifyDataSetChanged();
                // The cover text is visible only when no photos remain.
                if (photoList.size() == 0) {
                    mTvCover.setVisibility(View.VISIBLE);
                } else {
                    mTvCover.setVisibility(View.GONE);
                }
            }
        });
        // Runs in initView, before initData builds both adapters from photoList.
        photoList.addAll((ArrayList<String>) getIntent().getSerializableExtra(PHOTO_LIST_KEY));
    }

    @Override
    protected void initData() {
        // 下面部分是大预览图片
        previewAdapter = new PhotoGalleryPagerAdapter(this, photoList);
        mViewPager.setAdapter(previewAdapter);
        mViewPager.setOnPageChangeListener(this);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRv.setLayoutManager(linearLayoutManager);
        // 缩略图列表末尾多一个添加图片的占位项
        thumbList.addAll(photoList);
        // Placeholder entry that ThumbAdapter renders as the add-image button.
        thumbList.add("");
        thumbAdapter = new ThumbAdapter(thumbList);
        mRv.setAdapter(thumbAdapter);

        thumbAdapter.setSelectedPosition(currentPosition);
        thumbAdapter.setOnItemClickListener((adapter, view, position1) -> {
            // The last index is always the placeholder. Tapping it opens the add dialog only while
            // photoList is below maxSelectCount.
            if (position1 == thumbList.size() -1) {
                if (photoList.size() < maxSelectCount) {
                    showSelectDialog();
                } else {
                    toast("最多只能选择4张图片");
                }
                return;
            }
            // Any other tap selects the photo, and the pager is then moved to the same index.
            setCurrentPosition(position1);
            // 切换预览图
            mViewPager.setCurrentItem(currentPosition);
        });
    }

    /**
     * 切换当前选中的位置
     */
    private void setCurrentPosition(int position) {
        currentPosition = position;
        // 更新缩略图状态
        thumbAdapter.setSelectedPosition(currentPosition);
        // Full refresh so both the previously and the newly highlighted thumbnails redraw.
        thumbAdapter.notifyDataSetChanged();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Swipe path: keeps the strip's highlight in step with the pager.
        setCurrentPosition(position);
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_photo_gallery;
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        // Hands back the current list, including deletions and additions, under the key the caller
        // reads.
        intent.putExtra("key_photo_gallery", photoList);
        setResult(10002, intent);
        finish();
    }

    /**
     * 弹出选择图片窗口
     */
    private void showSelectDialog() {
        List<String> list = new ArrayList<>();
        list.add("拍照");
        list.add("选择图片");

        new ListDialog.ListDialogBuilder(this)
                .setGravity(Gravity.CENTER)
                .setAnimStyle(8)
                .setTitle((CharSequence) null)
                .setList(list)
                .setListener(new ListDialog.ListDialogListener<String>() {
                    @Override
                    public void onSelected(BaseDialog dialog, int position, String string) {
                        // Index 0 is the first list entry (take photo). Anything else opens the
                        // multi-image picker.
                        if (position == 0) {
                            XXPermissions.with(PhotoGalleryActivity.this).permission(Manifest.permission.CAMERA).request(new OnPermission() {

                                @Override
                                public void hasPermission(List<String> granted, boolean isAll) {
                                    openCamera();
                                }

                                @Override
                                public void noPermission(List<String> denied, boolean quick) {
                                    // When quick is true, the user is sent to the app's permission
                                    // settings. Otherwise only a hint is shown.
                                    if (quick) {
                                        toast(R.string.common_permission_fail);
                                        XXPermissions.gotoPermissionSettings(PhotoGalleryActivity.this);
                                        return;
                                    }
                                    toast(R.string.common_permission_hint);
                                }
                            });
                        } else {
                            // 同时选择多张图片
                            PhotoActivity.start(PhotoGalleryActivity.this, maxSelectCount - photoList.size(), new PhotoActivity.PhotoSelectCallback() {

                                @Override
                                public void onSelected(List<String>data) {
                                    // One loading dialog covers the whole batch of selected
                                    // images.
                                    BaseDialog dialog = new LoadingDialog.LoadingDialogBuilder(getContext())
                                            .setMessage("图片上传中")
                                            .build();
                                    dialog.show();
                                    // Counts finished uploads; the loading dialog is closed once
                                    // every selected path has reported back.
                                    AtomicInteger counter = new AtomicInteger(0);
                                    for (String path : data) {
                                        // The object name is the last path segment, for example
                                        // "/a/b/c.jpg" gives "c.jpg".
                                        String[] fields = path.split("/");
                                        UploadHelper.upload(path, fields[fields.length - 1], new UploadCallback() {
                                            @Override
                                            public void onUploaded(String uploadedPath) {
                                                counter.getAndIncrement();
                                                // Skips paths already present, so both lists stay
                                                // free of duplicates.
                                                if (!photoList.contains(uploadedPath)) {
                                                    photoList.add(uploadedPath);
                                                    // Inserts before the placeholder: [p1, ""] becomes
                                                    // [p1, new, ""].
                                                    thumbList.add(thumbList.size()-1, uploadedPath);
                                                }
                                                // The count reaches data.size() only after every
                                                // selected path has reported, whether by success or
                                                // by error.
                                                if (counter.get()== data.size()) {
                                                    // post queues the adapter refresh and the dialog
                                                    // dismissal on the UI thread, whatever thread
                                                    // delivered the callback.
                                                    mTvCover.post(()->finishUpload(dialog));
                                                }
                                            }

                                            private void finishUpload(BaseDialog dialog) {
                                                previewAdapter.notifyDataSetChanged();
                                                thumbAdapter.notifyDataSetChanged();
                                                if (photoList.size() == 0) {
                                                    mTvCover.setVisibility(View.VISIBLE);
                                                } else {
                                                    mTvCover.setVisibility(View.GONE);
                                                }
                                                dialog.dismiss();
                                            }

                                            @Override
                                            public void onError(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                                                // A failure dismisses the dialog and shows a toast.
                                                // It still counts toward the total, so finishUpload
                                                // runs once the last path reports.
                                                mTvCover.post(()->uploadFailed(dialog));
                                                if (counter.incrementAndGet() == data.size()) {
                                                    mTvCover.post(()->finishUpload(dialog));
                                                }
                                            }

                                            private void uploadFailed(BaseDialog dialog) {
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
     * 打开相机
     */
    private void openCamera() {
        // 创建拍照的 Intent
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Continues only if some installed app can handle the capture intent; otherwise the
        // launch-failure toast is shown.
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            // 创建存放图片的文件
            final File file = createImageFile();
            // The camera app writes into this file, so it must exist before launch.
            if ((file == null) || !file.exists()) {
                toast(R.string.photo_picture_error);
                return;
            }
            // 获取包装后的 Uri
            Uri imageUri;
            // From Android N on, a content Uri from the app's FileProvider is passed instead of a
            // file Uri. The read-permission flag lets the camera app use it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                imageUri = FileProvider.getUriForFile(this, AppConstants.getPackageName() + ".fileprovider", file);
            } else {
                imageUri = Uri.fromFile(file);
            }
            takePictureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            takePictureIntent.putExtra(android.provider.MediaStore.EXTRA_OUTPUT, imageUri);
            // 响应 startActivityForResult
            startActivityForResult(takePictureIntent, new BaseActivity.ActivityCallback() {
                @Override
                public void onActivityResult(int resultCode, @Nullable Intent data) {
                    if (resultCode == Activity.RESULT_OK) {
                        // Only a real file is added: it goes into the media scan, then into both
                        // lists before the placeholder.
                        if (file.exists() && file.isFile()) {
                            // 最后通知图库更新
                            MediaScannerConnection.scanFile(getApplicationContext(), new String[]{file.getPath()}, null, null);
                            photoList.add(file.getPath());
                            thumbList.add(thumbList.size()-1, file.getPath());
                            previewAdapter.notifyDataSetChanged();
                            thumbAdapter.notifyDataSetChanged();
                            if (photoList.size() == 0) {
                                mTvCover.setVisibility(View.VISIBLE);
                            } else {
                                mTvCover.setVisibility(View.GONE);
                            }
                        }
                    } else if (resultCode == Activity.RESULT_CANCELED) {
                        // 用户取消拍照时，删除之前创建的文件
                        file.delete();
                    }
                }
            });
            return;
        }
        toast(R.string.photo_launch_fail);
    }

    /**
     * 创建拍照存放的图片文件
     */
    private File createImageFile() {
        // 创建一个图片文件夹：DCIM/Camera，失败时使用外部存储根目录
        File fileDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
        if (!fileDir.exists() || !fileDir.isDirectory()) {
            if (!fileDir.mkdirs()) {
                // If the DCIM/Camera folder can't be made, the external storage root is used
                // instead.
                fileDir = Environment.getExternalStorageDirectory();
            }
        }
        // 生成新文件的路径
        try {
            // createTempFile inserts generated characters between "IMG" and ".jpg" and creates the
            // empty file on disk.
            return File.createTempFile("IMG", ".jpg", fileDir);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Returning null on IOException makes openCamera show the picture-error toast.
        return null;
    }
    /**
     * Renders thumbList. dataList is the same list object passed to the base adapter, so its size
     * reflects later inserts into thumbList, and the last position is always treated as the add
     * button.
     */
    class ThumbAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        private List<String> dataList;

        public ThumbAdapter(@Nullable List<String> data) {
            super(R.layout.item_photo_gallery_rv, data);
            this.dataList = data;
        }

        private int selectedPosition;

        public void setSelectedPosition(int selectedPosition) {
            this.selectedPosition = selectedPosition;
        }

        @Override
        protected void convert(@NonNull BaseViewHolder holder, String item) {
            // 最后一项显示添加图片的按钮
            if (holder.getAdapterPosition() == dataList.size() -1) {
                holder.setImageResource(R.id.iv_item_photo_gallery_rv, R.drawable.tianjiazhaopian);
            } else {
                ImageLoader.with(PhotoGalleryActivity.this).load(item).into((ImageView) holder.getView(R.id.iv_item_photo_gallery_rv));
            }
            // Only a selected real thumbnail gets the highlight background; the placeholder never
            // does.
            if (selectedPosition == holder.getAdapterPosition() && holder.getAdapterPosition() != dataList.size() -1) {
                holder.setVisible(R.id.iv_item_photo_gallery_bg, true);
            } else {
                holder.setVisible(R.id.iv_item_photo_gallery_bg, false);
            }
        }
    }
}
