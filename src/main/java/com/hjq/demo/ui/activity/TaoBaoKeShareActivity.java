/*
 * Shows the share screen for one product: it reads the product detail, platform type and link from
 * the intent, requests share text from TaoBaoKeApi, and lists the product's images in a horizontal
 * strip where images can be selected. A save or share action first gets storage permission, then
 * downloads the selected image URLs one at a time with OkHttp. The first download becomes a poster
 * with price and code text from SpreadImageUtil. The result is then saved to the album, shared as
 * a single bitmap through Umeng, or added to savedPaths for ShareHelper. shareInfo must be loaded
 * by initData before the copy, preview and share actions read it, and currentImageIndex and
 * savedPaths carry progress across the asynchronous download chain.
 */
package com.hjq.demo.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ImageUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.chrisbanes.photoview.PhotoView;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.entity.CommonImageItem;
import com.hjq.demo.entity.TaoBaoKeGoodDetailInfo;
import com.hjq.demo.entity.TaoBaoKeShareInfo;
import com.hjq.demo.glide.GlideImageLoader;
import com.hjq.demo.helper.AppInstallHelper;
import com.hjq.demo.helper.BitmapSaver;
import com.hjq.demo.helper.ClipboardHelper;
import com.hjq.demo.helper.PlatformHelper;
import com.hjq.demo.helper.SpreadImageUtil;
import com.hjq.demo.helper.TimerHelper;
import com.hjq.demo.helper.share.ShareHelper;
import com.hjq.demo.model.api.TaoBaoKeApi;
import com.hjq.demo.model.callback.SingleApiObserver;
import com.hjq.demo.model.lifecycle.RxLifecycleUtils;
import com.hjq.demo.model.params.TaoBaoKeShareParams;
import com.hjq.demo.other.PermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.hjq.umeng.Platform;
import com.hjq.umeng.UmengShare;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 淘宝客分享页
 */
public final class TaoBaoKeShareActivity extends MyActivity implements View.OnClickListener {

    private TextView shareTextView, copyTextView, copyTklView, selectAllView;

    private RecyclerView imageRecycler;
    private PhotoView photoView;
    private LinearLayout loadingView, saveLayout, shareWechatLayout, shareMomentsLayout, shareQqLayout, shareQzoneLayout;

    /**
     * Share content returned by initData's request; it stays null until that request succeeds, yet
     * the copy buttons, the poster preview and the share flows all read getModel or
     * getShareContent from it.
     */
    TaoBaoKeShareInfo shareInfo;
    private ShareImageAdapter imageAdapter;
    /**
     * Backing list of the image strip; the adapter holds this same list object, so toggling
     * isSelect here is exactly what getSelectedUrls and updateSelection see.
     */
    private ArrayList<CommonImageItem> imageItems = new ArrayList<>();
    TaoBaoKeGoodDetailInfo goodDetail;

    /**
     * platType decides the copy button labels, whether the main picture is prepended to the strip,
     * and which extra fields initData sends.
     */
    private String platType, shareUrl;

    /**
     * Index into the selected URL list of the next image in the multi-image chain; it starts at 1
     * because shareTo handles index 0 itself, and shareNextImage resets it to 1 once it reaches
     * the selected count.
     */
    private int currentImageIndex = 1;
    /**
     * Paths collected for a multi-image share: the first entry is the generated poster and later
     * entries are the downloaded files as they are; cleared at the start of each shareTo.
     */
    private ArrayList<String> savedPaths = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_taobaoke_share;
    }

    @Override
    protected void initView() {
        shareTextView = (TextView) findViewById(R.id.tv_text);
        copyTextView = (TextView) findViewById(R.id.tv_copy_text);
        copyTklView = (TextView) findViewById(R.id.tv_copy_tkl);
        selectAllView = (TextView) findViewById(R.id.tv_all);
        imageRecycler = (RecyclerView) findViewById(R.id.rv);
        photoView = (PhotoView) findViewById(R.id.photo_view);
        loadingView = (LinearLayout) findViewById(R.id.ll_loading_view);
        saveLayout = (LinearLayout) findViewById(R.id.ll_share_xz);
        shareWechatLayout = (LinearLayout) findViewById(R.id.ll_share_wx);
        shareMomentsLayout = (LinearLayout) findViewById(R.id.ll_share_pyq);
        shareQqLayout = (LinearLayout) findViewById(R.id.ll_share_qq);
        shareQzoneLayout = (LinearLayout) findViewById(R.id.ll_share_qzone);

        copyTextView.setOnClickListener(this);
        copyTklView.setOnClickListener(this);
        photoView.setOnClickListener(this);
        selectAllView.setOnClickListener(this);
        saveLayout.setOnClickListener(this);
        shareWechatLayout.setOnClickListener(this);
        shareMomentsLayout.setOnClickListener(this);
        shareQqLayout.setOnClickListener(this);
        shareQzoneLayout.setOnClickListener(this);

        // The intent supplies the product detail under "data", the platform type and a share URL;
        // a missing detail makes setupImages toast and finish the activity.
        goodDetail = (TaoBaoKeGoodDetailInfo) getIntent().getSerializableExtra("data");
        platType = getIntent().getStringExtra("platType");
        shareUrl = getIntent().getStringExtra("url");

        // The second copy button copies the same model text in both cases; only its label changes
        // between code and purchase link.
        if (PlatformHelper.isTklType(platType)) {
            copyTklView.setText("仅复制淘口令");
        } else {
            copyTklView.setText("仅复制抢购地址");
        }


        setupImages();
    }

    private void setupImages() {
        if (goodDetail == null) {
            toast("数据出错，请重试");
            finish();
            return;
        }
        // For code-type platforms the main product picture is added ahead of the banner images, so
        // it becomes position 0.
        if (PlatformHelper.isTklType(platType)) {
            CommonImageItem image = new CommonImageItem();
            image.setUrl(goodDetail.getPictUrl());
            imageItems.add(image);
        }
        if (goodDetail != null && goodDetail.formatBanner() != null) {
            for (int i = 0; i < goodDetail.formatBanner().size(); i++) {
                CommonImageItem image2 = new CommonImageItem();
                image2.setUrl(goodDetail.formatBanner().get(i));
                imageItems.add(image2);
            }
        }
        // Pre-selects the first image; the adapter's selectedPosition starts at its int default of
        // 0, which already matches, so updateSelection is not needed here.
        if (!imageItems.isEmpty()) {
            imageItems.get(0).setSelect(true);
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        imageRecycler.setLayoutManager(layoutManager);
        imageAdapter = new ShareImageAdapter(imageItems);
        imageRecycler.setAdapter(imageAdapter);

        // Tapping the check icon, registered in bindItem, toggles that item and recomputes
        // selectedPosition as the first selected index, or -1 when nothing is selected.
        imageAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            imageItems.get(position).setSelect(!imageItems.get(position).isSelect());
            imageAdapter.updateSelection();
        });

        imageAdapter.setOnItemClickListener((adapter, view, position) -> {
            // A tap on the first selected image builds a poster preview; a tap on any other image
            // opens the gallery at that position. Example: with items 1 and 3 selected, tapping
            // item 1 previews a poster, while tapping item 3 opens the gallery.
            if (imageAdapter.getSelectedPosition() == position) {
                showLoading();
                downloadWithPermission(imageItems.get(position).getUrl(), new DownloadCallback() {
                    @Override
                    public void onDownloadSuccess(String imagePath) {
                        if (TextUtils.isEmpty(imagePath)) {
                            toast("数据错误，请稍候再试");
                            hideLoading();
                            return;
                        }
                        // The branch follows the product's user type, not platType: for code types
                        // the model text goes back through getShareInfoByParams and the
                        // WeChat-format content it returns is printed on the poster; otherwise the
                        // model text is printed as is.
                        if (PlatformHelper.isTklType(goodDetail.getUserType())) {
                            Map<String, String> params = new HashMap<>();
                            params.put("content", shareInfo.getModel());
                            TaoBaoKeApi.getShareInfoByParams(params)
                                    .as(RxLifecycleUtils.bindUntilDestroy(TaoBaoKeShareActivity.this))
                                    .subscribe(new SingleApiObserver<TaoBaoKeShareInfo>() {
                                        @Override
                                        public void onSuccess(TaoBaoKeShareInfo data) {
                                                showPoster(imagePath, data.getShareContentWx());
                                        }

                                        @Override
                                        public void onFailure(String msg) {
                                            toast(msg);
                                            hideLoading();
                                        }
                                    });
                        } else {
                            showPoster(imagePath, shareInfo.getModel());
                        }

                    }

                    @Override
                    public void onDownloadFailed() {
                        hideLoading();
                    }
                });
            } else {
                Intent intent = new Intent(TaoBaoKeShareActivity.this, TaoBaoKePhotoGalleryActivity.class);
                // The whole image list goes to the gallery, not only the selected items, so the
                // position indexes the same list.
                intent.putExtra("task_image_list", imageItems);
                intent.putExtra("task_current_page", position);
                startActivity(intent);
            }
        });
    }

    /**
     * 显示生成的推广图
     *
     * @param imagePath 原图路径
     * @param tkl       推广图上的口令
     */
    private void showPoster(String imagePath, String tkl) {
        SpreadImageUtil.SpreadInfoBean info = new SpreadImageUtil.SpreadInfoBean();
        info.title = goodDetail.getTitle();
        info.price = goodDetail.getQuanhouJiage();
        // The product's size value fills the poster's original-price slot, beside the after-coupon
        // price and the coupon amount.
        info.originalPrice = goodDetail.getSize();
        info.couponMoney = goodDetail.getCouponInfoMoney();
        info.tkl = tkl;
        // generateSpreadImage returns a file path, which is decoded back into a bitmap for the
        // zoomable preview; tapping the preview hides it again in onClick.
        String combinedPath = SpreadImageUtil.generateSpreadImage(TaoBaoKeShareActivity.this, imagePath, info);
        photoView.setImageBitmap(ImageUtils.getBitmap(combinedPath));
        photoView.setVisibility(View.VISIBLE);
        hideLoading();
    }

    @Override
    protected void initData() {
        // Without a product there is nothing to request; setupImages covers that case by finishing
        // the activity.
        if (goodDetail == null) {
            return;
        }
        TaoBaoKeShareParams params = new TaoBaoKeShareParams();
        params.setTaoId(goodDetail.getTaoId());
        // Material id and URL are sent only when non-empty, so absent values are left unset on the
        // params.
        if (!TextUtils.isEmpty(goodDetail.getMaterialId())) {
            params.setMaterialId(goodDetail.getMaterialId());
        }
        if (!TextUtils.isEmpty(shareUrl)) {
            params.setUrl(shareUrl);
        }
        params.setText(goodDetail.getTitle());
        params.setLogo(goodDetail.getPictUrl());
        // Platforms flagged by needsDetailParams also get the title, size, after-coupon price and
        // link URL.
        if (PlatformHelper.needsDetailParams(platType)) {
            params.setTitle(goodDetail.getTitle());
            params.setSize(goodDetail.getSize());
            params.setQuanhouJiage(goodDetail.getQuanhouJiage());
            params.setLinkUrl(goodDetail.getLinkUrl());
        }
        // The request is bound to this activity with bindUntilDestroy. On success the share text
        // is shown and the full-screen loading view is hidden. On failure the screen closes,
        // because every later action reads shareInfo.
        TaoBaoKeApi.getShareInfo(params, platType)
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new SingleApiObserver<TaoBaoKeShareInfo>() {
                    @Override
                    public void onSuccess(TaoBaoKeShareInfo data) {
                        shareInfo = data;
                        shareTextView.setText(data.getShareContent());
                        loadingView.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFailure(String msg) {
                        toast(msg);
                        finish();
                    }
                });
    }

    /**
     * 判断所有图片是否都已选中
     */
    private boolean isAllSelected() {
        // An empty list counts as all selected, so select-all on an empty strip only refreshes the
        // adapter.
        for (CommonImageItem item : imageItems) {
            if (!item.isSelect()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onClick(View view) {
        if (view == copyTextView) {
            // The toast appears only when ClipboardHelper.copy reports success.
            if (ClipboardHelper.copy(shareInfo.getShareContent())) {
                toast("分享文案复制成功");
            }
        } else if (view == copyTklView) {
            if (ClipboardHelper.copy(shareInfo.getModel())) {
                if (PlatformHelper.isTklType(platType)) {
                    toast("淘口令复制成功");
                } else {
                    toast("抢购地址复制成功");
                }
            }
        } else if (view == selectAllView) {
            // 获取当前所有图片的选中状态
            boolean allSelected = isAllSelected();
            // 已全选则全部取消，否则全部选中
            for (CommonImageItem item : imageItems) {
                item.setSelect(!allSelected);
            }
            // 刷新适配器显示
            imageAdapter.updateSelection();
        } else if (view == photoView) {
            // Tapping the poster preview hides it and returns to the share screen.
            photoView.setVisibility(View.GONE);
        } else if (view == saveLayout) {
            // Saving passes a null platform; shareTo skips the install check for saves, so this
            // null never reaches checkAppInstalled.
            shareTo(null, false, true);
        } else if (view == shareWechatLayout) {
            shareTo(Platform.WECHAT, true, false);
        } else if (view == shareMomentsLayout) {
            shareTo(Platform.CIRCLE, true, false);
        } else if (view == shareQqLayout) {
            shareTo(Platform.QQ, true, false);
        } else if (view == shareQzoneLayout) {
            shareTo(Platform.QZONE, true, false);
        }
    }

    /**
     * 分步式分享实现
     *
     * @param platform 分享平台
     * @param isShare  是否为分享操作
     * @param isSave   是否为保存操作
     */
    private void shareTo(Platform platform, boolean isShare, boolean isSave) {
        // isSave is tested first so a null platform is never dereferenced; checkAppInstalled
        // returns true when the needed app is missing, which means stop here.
        if (!isSave && checkAppInstalled(platform)) {
            return;
        }
        showLoading();

        // 重置分享状态
        if (savedPaths != null) savedPaths.clear();

        // getSelectedUrls never returns null as written, so in practice this stops only on an
        // empty selection, hiding the loading indicator before the toast.
        if (imageAdapter.getSelectedUrls() == null || imageAdapter.getSelectedUrls().size() == 0) {
            hideLoading();
            toast("请至少选择一张图片");
            return;
        }
        // 开始分步式分享流程
        downloadWithPermission(imageAdapter.getSelectedUrls().get(0), new DownloadCallback() {
            @Override
            public void onDownloadSuccess(String imagePath) {
                // Chooses the poster text the same way as the preview path, then
                // savePosterAndShare continues with the first selected image.
                if (PlatformHelper.isTklType(goodDetail.getUserType())) {
                    Map<String, String> params = new HashMap<>();
                    params.put("content", shareInfo.getModel());
                    TaoBaoKeApi.getShareInfoByParams(params)
                            .as(RxLifecycleUtils.bindUntilDestroy(TaoBaoKeShareActivity.this))
                            .subscribe(new SingleApiObserver<TaoBaoKeShareInfo>() {
                                @Override
                                public void onSuccess(TaoBaoKeShareInfo data) {
                                    savePosterAndShare(imagePath, isSave, platform, isShare, data.getShareContentWx());
                                }

                                @Override
                                public void onFailure(String msg) {
                                    toast(msg);
                                    hideLoading();
                                }
                            });
                } else {
                    savePosterAndShare(imagePath, isSave, platform, isShare, shareInfo.getModel());
                }
            }

            @Override
            public void onDownloadFailed() {
                hideLoading();
            }
        });
    }

    /**
     * 生成海报并保存到相册或分享
     *
     * @param imagePath 原图路径
     * @param isSave    是否保存到相册
     * @param platform  目标平台
     * @param isShare   是否为分享操作
     * @param tkl       海报上的口令
     */
    final void savePosterAndShare(String imagePath, boolean isSave, Platform platform, boolean isShare, String tkl) {
        // 生成带文字的图片
        SpreadImageUtil.SpreadInfoBean info = new SpreadImageUtil.SpreadInfoBean();
        info.title = goodDetail.getTitle();
        info.price = goodDetail.getQuanhouJiage();
        info.originalPrice = goodDetail.getSize();
        info.couponMoney = goodDetail.getCouponInfoMoney();
        info.tkl = tkl;
        String combinedImagePath = SpreadImageUtil.generateSpreadImage(TaoBaoKeShareActivity.this, imagePath, info);
        // Nothing further runs unless poster generation gives a non-empty path.
        if (!TextUtils.isEmpty(combinedImagePath)) {
            if (isSave) {
                Bitmap bitmap = BitmapFactory.decodeFile(combinedImagePath);
                // The poster is written as a PNG at quality 100 into the album directory; the
                // returned path is not used here.
                BitmapSaver.save(
                        AppInstallHelper.getAlbumDir(),
                        bitmap,
                        Bitmap.CompressFormat.PNG,
                        null, 100);
                // With more than one image selected, the rest are saved by the shareNextImage
                // chain starting at currentImageIndex.
                if (imageAdapter.getSelectedUrls().size() > 1) {
                    shareNextImage(platform, isSave);
                } else {
                    hideLoading();
                    toast("已保存到相册");
                }
            } else {
                // A single image is shared directly as a bitmap through Umeng, with each outcome
                // shown as a toast; the loading indicator is hidden right after the share starts,
                // not when it ends.
                if (imageAdapter.getSelectedUrls().size() == 1) {
                    // 只选了1张图片时直接分享
                    com.hjq.umeng.UmengAnalytics.share(
                            TaoBaoKeShareActivity.this,
                            platform,
                            ImageUtils.getBitmap(combinedImagePath),
                            new UmengShare.OnShareListener() {
                                @Override
                                public void onSucceed(Platform platform) {
                                    toast("分享成功");
                                }

                                @Override
                                public void onError(Platform platform, Throwable t) {
                                    toast("分享失败");
                                }

                                @Override
                                public void onCancel(Platform platform) {
                                    toast("取消分享");
                                }
                            }
                    );
                    hideLoading();
                    return;
                }
                // 记录生成的海报
                savedPaths.add(combinedImagePath);
                // Every share button passes isShare true, so with several images the chain
                // continues; otherwise savedPaths, holding just this poster, goes straight to
                // ShareHelper.
                if (isShare && imageAdapter.getSelectedUrls().size() > 1) {
                    // 继续处理下一张
                    shareNextImage(platform, isSave);
                } else {
                    // 统一分享
                    hideLoading();
                    shareImagesToPlatform(platform);
                }
            }
        }
    }

    /**
     * Walks the rest of the selection one download at a time. Example with three selected: shareTo
     * handles URL 0, then index 1 and index 2 go through shareImage, and at index 3 (equal to the
     * size) the index resets to 1 and the flow either toasts that the images were saved or shares
     * savedPaths.
     */
    private void shareNextImage(Platform platform, boolean isSave) {
        // The selection is read again on each step, so the end test compares against the current
        // count of selected images.
        if (currentImageIndex == imageAdapter.getSelectedUrls().size()) {
            hideLoading();
            // 重置状态
            currentImageIndex = 1;
            if (isSave) {
                toast("已保存到相册");
            } else {
                shareImagesToPlatform(platform);  // 启动分享流程
            }
            return;
        }
        shareImage(imageAdapter.getSelectedUrls().get(currentImageIndex), platform, isSave);
    }

    /**
     * 下载图片后保存到相册或加入待分享列表，再处理下一张
     *
     * @param imagePath 图片地址
     * @param platform  目标平台
     * @param isSave    是否保存到相册
     */
    private void shareImage(String imagePath, Platform platform, boolean isSave) {
        // Later images are saved or collected as downloaded, without a poster. A failed download
        // still advances the index, so one bad image does not stop the rest.
        downloadWithPermission(imagePath, new DownloadCallback() {
            @Override
            public void onDownloadSuccess(String imagePath) {
                if (isSave) {
                    Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
                    BitmapSaver.save(
                            AppInstallHelper.getAlbumDir(),
                            bitmap,
                            Bitmap.CompressFormat.PNG,
                            null, 100);
                } else {
                    savedPaths.add(imagePath);
                }
                currentImageIndex++;
                shareNextImage(platform, isSave);
            }

            @Override
            public void onDownloadFailed() {
                currentImageIndex++;
                shareNextImage(platform, isSave);
            }
        });
    }

    /**
     * 分享图片到平台
     *
     * @param platform 目标平台
     */
    private void shareImagesToPlatform(Platform platform) {
        // Shares every collected path with empty text; ShareHelper's start and finish callbacks
        // switch the loading indicator on and off.
        ShareHelper.getInstance().shareImages(this, "", savedPaths, platform, new ShareHelper.ShareCallback() {
            @Override
            public void onShareStart() {
                showLoading();
            }

            @Override
            public void onShareFinish() {
                hideLoading();
            }
        });
    }

    /**
     * 检查应用是否已安装
     */
    private boolean checkAppInstalled(Platform platform) {
        // WeChat and Moments both need WeChat installed, and QQ and Qzone both need QQ; a missing
        // app produces a toast and returns true, while any other platform returns false.
        if (platform.equals(Platform.WECHAT) || platform.equals(Platform.CIRCLE)) {
            if (!AppInstallHelper.isWechatInstalled()) {
                toast("未安装微信");
                return true;
            }
        }
        if (platform.equals(Platform.QQ) ||
                platform.equals(Platform.QZONE)) {
            if (!AppInstallHelper.isQqInstalled()) {
                toast("未安装QQ");
                return true;
            }
        }
        return false;
    }

    /**
     * 获取权限后下载图片
     *
     * @param imageUrl 图片地址
     * @param callback 下载回调
     */
    public void downloadWithPermission(final String imageUrl, final DownloadCallback callback) {
        // With the storage group already granted the download starts at once; otherwise it waits
        // for the permission request result.
        if (XXPermissions.isHasPermission(this, Permission.Group.STORAGE)) {
            downloadBitmap(imageUrl, callback);
        } else {
            // 申请权限
            XXPermissions.with(this)
                    .permission(Permission.Group.STORAGE)
                    .request(new PermissionCallback() {
                        // hasPermission continues with the download. noPermission only hides the loading indicator that
                        // the caller turned on.
                        @Override
                        public void hasPermission(List<String> permissions, boolean all) {
                            downloadBitmap(imageUrl, callback);
                        }

                        @Override
                        public void noPermission(List<String> permissions, boolean quick) {
                            hideLoading();
                        }
                    });
        }
    }

    /**
     * OkHttp downloads the image, the body is decoded into an ARGB_8888 bitmap, and the bitmap is
     * written as a PNG into the share directory. The callback receives that local path, not the
     * URL. A new OkHttpClient is built for every call.
     */
    private void downloadBitmap(String imagePath, DownloadCallback callback) {
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder()
                .url(imagePath)
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                reportFailure();
            }

            private void reportFailure() {
                // Both outcomes reach the caller through TimerHelper.delay(50, …) rather than
                // straight from OkHttp's callback; on failure the toast and onDownloadFailed fire
                // together.
                TimerHelper.delay(50, new TimerHelper.TickListener() {
                    @Override
                    public void onTick(long remainingTime) {
                        if (callback != null) {
                            toast("图片下载失败");
                            callback.onDownloadFailed();
                        }
                    }
                });
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                if (response.isSuccessful()) {
                    InputStream inputStream = response.body().byteStream();
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                    // decodeStream returns null for a body that is not a decodable image, and that
                    // falls through to reportFailure just like an HTTP error status.
                    Bitmap bitmap = BitmapFactory.decodeStream(inputStream, null, options);
                    // The response is closed once the stream is decoded, before the bitmap is
                    // saved.
                    response.close();
                    if (bitmap != null) {
                        String imagePath = BitmapSaver.save(
                                AppInstallHelper.getShareDir(),
                                bitmap,
                                Bitmap.CompressFormat.PNG,
                                null, 100);
                        TimerHelper.delay(50, new TimerHelper.TickListener() {
                            @Override
                            public void onTick(long remainingTime) {
                                if (callback != null) {
                                    callback.onDownloadSuccess(imagePath);
                                }
                            }
                        });
                        // Returning here keeps a successful download from also reaching
                        // reportFailure below.
                        return;
                    }
                } else {
                    response.close();
                }
                reportFailure();
            }
        });
    }

    /**
     * Result contract for downloadWithPermission: success carries the local path of the saved PNG,
     * while failure carries no detail.
     */
    interface DownloadCallback {
        void onDownloadSuccess(String imagePath);

        void onDownloadFailed();
    }

    /**
     * Raw BaseQuickAdapter over the same list object as imageItems; selectedPosition marks the
     * first selected item, which shows the hint label and is the item that the item-click path
     * turns into a poster.
     */
    class ShareImageAdapter extends BaseQuickAdapter {
        private ArrayList<CommonImageItem> items;
        private int selectedPosition;

        public ShareImageAdapter(@Nullable ArrayList<CommonImageItem> data) {
            super(R.layout.item_taobaoke_share, data);
            items = data;
        }

        /**
         * Sets selectedPosition to the first selected index, or -1 when none is selected, then
         * redraws every row so the check icons and hint follow the new state.
         */
        public void updateSelection() {
            selectedPosition = -1; // 重置选中位置
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).isSelect()) {
                    selectedPosition = i;
                    break;
                }
            }
            notifyDataSetChanged();
        }

        public int getSelectedPosition() {
            return selectedPosition;
        }

        /**
         * Builds a fresh list of selected URLs in strip order on every call, so each caller sees
         * the selection as it is at that moment.
         */
        public ArrayList<String> getSelectedUrls() {
            ArrayList<String> urls = new ArrayList<>();
            for (CommonImageItem item : items) {
                if (item.isSelect()) {
                    urls.add(item.getUrl());
                }
            }
            return urls;
        }

        @Override
        protected void convert(@NonNull BaseViewHolder holder, Object o) {
            // The adapter is raw, so convert receives an Object and casts it to CommonImageItem
            // before binding.
            bindItem(holder, (CommonImageItem) o);
        }

        protected void bindItem(@NonNull BaseViewHolder holder, CommonImageItem item) {
            // The URL is trimmed before loading, so surrounding whitespace in the data does not
            // break the image request.
            GlideImageLoader.with(TaoBaoKeShareActivity.this)
                    .load(item.getUrl().trim())
                    .into((ImageView) holder.getView(R.id.iv_pic));
            holder.setImageResource(R.id.iv_check, item.isSelect() ? R.drawable.icon_xz1 : R.drawable.icon_xz2);
            // Only the row at selectedPosition shows the hint label; with -1 no row shows it.
            if (holder.getAdapterPosition() == selectedPosition) {
                holder.setVisible(R.id.tv_hint, true);
            } else {
                holder.setVisible(R.id.tv_hint, false);
            }
            // Registers the check icon for child clicks, which the activity's
            // OnItemChildClickListener uses to toggle selection.
            holder.addOnClickListener(R.id.iv_check);
        }
    }


}
