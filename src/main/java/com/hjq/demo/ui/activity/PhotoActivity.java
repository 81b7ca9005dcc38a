/*
 * Lists gallery images in a three-column grid, most recently added first, and lets the user toggle
 * up to a limit of them. start packs the limit into the intent and turns the returned result into
 * onSelected or onCancel. initData fills allPhotos from MediaStore. selectPhotos is shared with
 * the adapter, so a tapped cell redraws with or without its check mark. When onClick receives the
 * floating button, it returns a copy of the chosen paths.
 */
package com.hjq.demo.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.hjq.base.BaseActivity;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.imageloader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择相册里的图片：按拍摄时间倒序列出系统图库的图片，点选最多 "amount" 张，右下角按钮确认。
 * 确认时返回所选图片的文件路径，返回键则算取消。
 */
public final class PhotoActivity extends MyActivity {

    private static final String INTENT_KEY_IN_MAX_SELECT = "amount";
    private static final String INTENT_KEY_OUT_PHOTO_LIST = "picture";

    public static void start(BaseActivity activity, OnPhotoSelectListener listener) {
        start(activity, 1, listener);
    }

    public static void start(BaseActivity activity, int maxSelect, OnPhotoSelectListener listener) {
        Intent intent = new Intent(activity, PhotoActivity.class);
        // A limit below 1 is raised to 1, so 0 or -3 both allow one photo.
        intent.putExtra(INTENT_KEY_IN_MAX_SELECT, Math.max(maxSelect, 1));
        activity.startActivityForResult(intent, new BaseActivity.OnActivityCallback() {
            @Override
            public void onActivityResult(int resultCode, @Nullable Intent data) {
                // With no listener the result is dropped.
                if (listener == null) {
                    return;
                }
                ArrayList<String> list = data == null ? null : data.getStringArrayListExtra(INTENT_KEY_OUT_PHOTO_LIST);
                // Only RESULT_OK with a non-empty list counts as a choice. A back press leaves the
                // result cancelled with no data, so it goes to onCancel.
                if (resultCode == Activity.RESULT_OK && list != null && !list.isEmpty()) {
                    listener.onSelected(list);
                } else {
                    listener.onCancel();
                }
            }
        });
    }

    /** 同 {@link #start(BaseActivity, int, OnPhotoSelectListener)} */
    public static void launch(BaseActivity activity, int maxSelect, OnPhotoSelectListener listener) {
        start(activity, maxSelect, listener);
    }

    RecyclerView mRecyclerView;
    FloatingActionButton mFloatingView;

    /**
     * This stays 1 if the extra is absent, for example when the screen is opened without start.
     */
    private int maxSelect = 1;
    private final ArrayList<String> allPhotos = new ArrayList<>();
    /**
     * Also handed to the adapter, which reads it in convert to show check marks, so a change here
     * shows once the cell is notified.
     */
    private final ArrayList<String> selectPhotos = new ArrayList<>();
    private PhotoAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_photo;
    }

    @Override
    protected void initView() {
        maxSelect = getIntent().getIntExtra(INTENT_KEY_IN_MAX_SELECT, 1);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new PhotoAdapter(allPhotos, selectPhotos);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter a, View view, int position) {
                // A tap toggles the photo: a chosen path is removed, and an unchosen one is added
                // while below the limit. With maxSelect 2 and two photos already chosen, a third
                // tap only toasts and returns without redrawing.
                String path = allPhotos.get(position);
                if (selectPhotos.contains(path)) {
                    // With a String argument this is remove(Object), so it drops the path by
                    // equality rather than by index.
                    selectPhotos.remove(path);
                } else if (selectPhotos.size() < maxSelect) {
                    selectPhotos.add(path);
                } else {
                    toast("最多只能选择" + maxSelect + "张图片");
                    return;
                }
                // Only the tapped cell is redrawn, since only its check mark changed.
                adapter.notifyItemChanged(position);
            }
        });
    }

    @Override
    protected void initData() {
        // Clearing first keeps a repeated call from listing each image twice.
        allPhotos.clear();
        String[] projection = {MediaStore.Images.Media.DATA};
        // try-with-resources closes the cursor. The query itself may return null, which is checked
        // below.
        try (Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    // Index 0 is DATA, the only column in the projection.
                    allPhotos.add(cursor.getString(0));
                }
            }
        } catch (SecurityException e) {
            toastRes(R.string.photo_picture_error);
        }
        adapter.notifyDataSetChanged();
        if (allPhotos.isEmpty()) {
            showEmpty();
        }
    }

    public void onClick(View view) {
        if (view.getId() == R.id.fab_photo_floating) {
            if (selectPhotos.isEmpty()) {
                toast("请选择图片");
                return;
            }
            Intent intent = new Intent();
            // A copy is sent, so the result does not follow later edits to selectPhotos.
            intent.putStringArrayListExtra(INTENT_KEY_OUT_PHOTO_LIST, new ArrayList<>(selectPhotos));
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    private static final class PhotoAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        private final List<String> selected;

        PhotoAdapter(List<String> data, List<String> selected) {
            super(R.layout.item_photo, data);
            this.selected = selected;
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, String item) {
            ImageView imageView = helper.getView(R.id.iv_photo_image);
            ImageLoader.with(imageView.getContext()).load(item).into(imageView);
            // contains runs on every bind as a linear scan, and the selection never grows past
            // maxSelect entries.
            helper.setVisible(R.id.view_photo_check, selected.contains(item));
        }
    }

    /**
     * 图片选择的结果
     */
    public interface OnPhotoSelectListener {

        /** 选好了图片，data 是所选图片的文件路径 */
        void onSelected(List<String> data);

        /** 没有选择就返回了 */
        default void onCancel() {
        }
    }

    /** 同 {@link OnPhotoSelectListener} */
    public interface PhotoSelectCallback extends OnPhotoSelectListener {
    }
}
