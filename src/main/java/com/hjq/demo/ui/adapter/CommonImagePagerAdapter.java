/*
 * Shows image items in a ViewPager, inflating one zoomable PhotoView page per item and loading the
 * item's URL into it. A tap on any page finishes the hosting activity. A long press opens a save
 * dialog. Choosing save requests the write-storage permission, copies what the view currently
 * draws into a bitmap, writes it as a timestamp-named JPEG under zyjz/Pictures on external
 * storage, and registers that file with the media store. Pages are added to and removed from the
 * container directly, and each page's root view doubles as its page key.
 */
package com.hjq.demo.ui.adapter;

import android.graphics.Bitmap;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.blankj.utilcode.util.ImageUtils;
import com.github.chrisbanes.photoview.PhotoView;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.entity.CommonImageItem;
import com.hjq.demo.ui.dialog.DqbhSavePhotoDialog;
import com.hjq.imageloader.ImageLoader;
import com.hjq.permissions.XXPermissions;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.List;

/**
 *    desc   : 淘宝客图片大图 adapter
 */
public final class CommonImagePagerAdapter extends PagerAdapter implements View.OnClickListener {

    /**
     * Used for inflation, image loading, the dialog, permission requests, toasts and finishing on
     * tap.
     */
    private MyActivity activity;
    private List<CommonImageItem> items;

    public CommonImagePagerAdapter(MyActivity activity, List<CommonImageItem> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Inflated without a parent. The view is attached to the container by addView further
        // down.
        View viewLayout = LayoutInflater.from(activity).inflate(R.layout.item_taobaoke_photo, null);
        final PhotoView photoView = (PhotoView) viewLayout.findViewById(R.id.pv_item_photo);
        // The adapter itself handles the tap, so tapping any page closes the screen.
        photoView.setOnClickListener(this);
        photoView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                DqbhSavePhotoDialog dialog = new DqbhSavePhotoDialog(activity);
                dialog.setListener(new DqbhSavePhotoDialog.SavePhotoListener() {
                    @Override
                    public void onSave() {
                        // 保存图片
                        XXPermissions.with(activity)
                                .permission("android.permission.WRITE_EXTERNAL_STORAGE")
                                .request(new com.hjq.permissions.OnPermission() {
                                    @Override
                                    public void hasPermission(List<String> permissions, boolean all) {
                                        // all is true only when every requested permission was
                                        // granted. Otherwise nothing is saved and no message is
                                        // shown.
                                        if (all) {
                                            //设置缓存
                                            photoView.setDrawingCacheEnabled(true);
                                            //获取缓存bitmap
                                            Bitmap bitmap = Bitmap.createBitmap(photoView.getDrawingCache());
                                            // 销毁缓存
                                            photoView.setDrawingCacheEnabled(false);
                                            // The millisecond timestamp keeps successive saves
                                            // from overwriting each other, unless two saves land
                                            // in the same millisecond.
                                            String fileName = System.currentTimeMillis() + ".jpg";
                                            // The bitmap comes from the view's drawing cache, so
                                            // the file holds the picture as rendered on screen, at
                                            // its current zoom and position, not the downloaded
                                            // original. The copy is taken before the cache is
                                            // switched off, because switching it off discards the
                                            // cache.
                                            File f = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/zyjz/Pictures/" + fileName);
                                            // 创建目录
                                            if (!f.getParentFile().exists()) f.getParentFile().mkdirs();
                                            //将bitmap转换成图片保存到sd卡中
                                            boolean result = ImageUtils.save(bitmap, f, Bitmap.CompressFormat.JPEG, false);
                                            // If writing fails, nothing is added to the gallery
                                            // and the user gets no message.
                                            if (result) {
                                                // A FileNotFoundException from the gallery insert is
                                                // only logged, and the success toast below still
                                                // appears, because the file itself was written.
                                                try {
                                                    //插入系统媒体库，这样系统图库才能找到
                                                    MediaStore.Images.Media.insertImage(activity.getContentResolver(), f.getAbsolutePath(), f.getName(), null);
                                                } catch (FileNotFoundException e) {
                                                    e.printStackTrace();
                                                }
                                                activity.toast("图片已保存到/sdcard/zyjz/Pictures文件夹");
                                            }
                                        }
                                    }

                                    @Override
                                    public void noPermission(List<String> permissions, boolean never) {
                                        // never means the user denied permanently, so asking again
                                        // would not show a prompt. The app settings page is opened
                                        // instead.
                                        if (never) {
                                            activity.toast("被永久拒绝授权，请手动授予权限");
                                            // 如果是被永久拒绝就跳转到应用权限系统设置页面
                                            XXPermissions.gotoPermissionSettings(activity);
                                        } else {
                                            activity.toast("获取权限失败");
                                        }
                                    }
                                });
                    }

                    @Override
                    public void onCancel() { }
                });
                dialog.show(v);
                // Returns false, so the long press is reported as not consumed.
                return false;
            }
        });
        // Loaded after the listeners are attached. The image arrives asynchronously and fills the
        // page once loaded.
        ImageLoader.with(activity).load(items.get(position).getUrl()).into(photoView);
        container.addView(viewLayout);
        // The same root view is returned as the page key, which isViewFromObject matches by
        // identity and destroyItem removes.
        return viewLayout;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
