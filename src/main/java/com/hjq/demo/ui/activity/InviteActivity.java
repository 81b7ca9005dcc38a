/*
 * Shows the user's invite figures and a gallery of poster images, and lets the user share a link
 * or the poster on the current page. initData fetches the invite counts, skipped in the mode set
 * by the "isDqbh" extra, and then the share link. Once the link arrives, loadBanner fetches image
 * URLs and loads each one as a bitmap. A background thread merges each bitmap with a QR code of
 * the link into a poster, which is cached by page position. The share-picture button reads that
 * cache with the banner's current item, so it does nothing until that page's poster is ready.
 */
package com.hjq.demo.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.entity.InviteInfoCount;
import com.hjq.demo.glide.GlideImageLoader;
import com.hjq.demo.helper.ShareHelper;
import com.hjq.demo.model.api.UserApi;
import com.hjq.demo.model.callback.SingleApiObserver;
import com.hjq.demo.model.lifecycle.RxLifecycleUtils;
import com.hjq.demo.ui.dialog.ShareDialog;
import com.hjq.demo.ui.dialog.ShareImageDialog;
import com.hjq.umeng.Platform;
import com.hjq.umeng.UmengShare;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;

import java.util.HashMap;
import java.util.List;

/**
 * @describe: 推广方式
 */
public final class InviteActivity extends MyActivity {

    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.ll_invite_all)
    LinearLayout mLlAll;
    @BindView(R.id.tv_total_count)
    TextView mTvTotalCount;
    @BindView(R.id.tv_active_count)
    TextView mTvActiveCount;
    @BindView(R.id.tv_inactive_count)
    TextView mTvInactiveCount;

    /**
     * Posters keyed by banner position. Only the Runnable handed to post writes to it, and only
     * the share-picture click reads it.
     */
    private HashMap<Integer, Bitmap> bitmapCache = new HashMap<>();
    /**
     * The link from getShareUrl, used both for link sharing and as the QR code content; it stays
     * null until that request succeeds.
     */
    private String shareLink;
    private Bitmap shareBitmap;
    /**
     * Read once from the "isDqbh" extra in initView; when true, the counts panel is hidden and
     * tags are requested with "jbh".
     */
    private boolean dqbhMode;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invite;
    }

    @Override
    protected void initView() {
        dqbhMode = getIntent().getBooleanExtra("isDqbh", false);
        banner.isAutoLoop(false);
        // With auto loop off, the current item changes only when the user swipes.
        banner.setBannerGalleryEffect(70, 20);
    }

    @Override
    protected void initData() {
        // Without a connection, neither request is sent, so the counts, link, banner and poster
        // cache all stay empty.
        if (!NetworkUtils.isConnected()) {
            showNoNetwork();
            return;
        }

        if (dqbhMode) {
            mLlAll.setVisibility(View.GONE);
        } else {
            mLlAll.setVisibility(View.VISIBLE);
            // Fills the three counters from the response; a null body leaves them untouched, and a
            // failure is ignored.
            UserApi.getInviteCount().as(RxLifecycleUtils.bindUntilDestroy(this)).subscribe(new SingleApiObserver<InviteInfoCount>() {
                @Override
                public void onSuccess(InviteInfoCount data) {
                    if (data != null) {
                        mTvTotalCount.setText(String.valueOf(data.getTotal()));
                        mTvActiveCount.setText(String.valueOf(data.getActive()));
                        mTvInactiveCount.setText(String.valueOf(data.getInactive()));
                    }
                }

                @Override
                public void onFailure(String message) {

                }
            });
        }

        // The banner needs the link for its QR codes, so it is loaded only from this success
        // callback; if the link request fails, no banner or poster is ever built.
        UserApi.getShareUrl().as(RxLifecycleUtils.bindUntilDestroy(this)).subscribe(new SingleApiObserver<String>() {
            @Override
            public void onSuccess(String data) {
                shareLink = data;
                loadBanner(data);
            }

            @Override
            public void onFailure(String message) {

            }
        });
    }

    /**
     * Requests the banner image URLs and installs an adapter whose bind step loads each image and
     * starts that page's poster build, with link as the QR content.
     */
    private void loadBanner(final String link) {
        UserApi.getUserTags(dqbhMode ? "jbh" : null).as(RxLifecycleUtils.bindUntilDestroy(this)).subscribe(new SingleApiObserver<List<String>>() {
            @Override
            public void onSuccess(List<String> bannerLists) {
                // A null or empty list leaves the banner without an adapter, so the share-picture
                // cache stays empty.
                if (bannerLists == null || bannerLists.isEmpty()) {
                    return;
                }
                banner.setAdapter(new BannerImageAdapter<String>(bannerLists) {
                    @Override
                    public void onBindView(BannerImageHolder holder, String url, int position, int size) {
                        // Holders are reused as the user swipes, so the position is stored as a
                        // tag and checked when an async result arrives; a result for an older
                        // position then updates only the cache.
                        holder.imageView.setTag(position);
                        // Skips the load once the activity is no longer alive, so no image or
                        // poster work starts for a screen that is gone.
                        if (com.blankj.utilcode.util.ActivityUtils.isActivityAlive(InviteActivity.this)) {
                            GlideImageLoader.with(InviteActivity.this)
                                .asBitmap()
                                .load(url)
                                .into(new SimpleTarget<Bitmap>() {
                                    @Override
                                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                        // Integer.valueOf makes this an Integer equals against the
                                        // boxed tag; for example, a holder rebound from position 2
                                        // to 4 carries tag 4, so a late bitmap for 2 is not shown
                                        // in it.
                                        if (Integer.valueOf(position).equals(holder.imageView.getTag())) {
                                            holder.imageView.setAdjustViewBounds(true);
                                            holder.imageView.setImageBitmap(resource);
                                        }
                                        // 在子线程中合成带二维码的分享图
                                        new Thread(() -> createShareBitmap(resource, link, holder, position)).start();
                                    }

                                    private void createShareBitmap(Bitmap resource, String link, BannerImageHolder holder, int position) {
                                        // Runs on the worker thread: the QR code is drawn 100 dp
                                        // wide, converted to pixels, with the launcher icon as its
                                        // logo, and then composed with the banner image into the
                                        // poster.
                                        final Bitmap bitmap = ShareHelper.composePoster(InviteActivity.this, resource,
                                                com.king.zxing.util.CodeUtils.createQRCode(link, SizeUtils.dp2px(100.0F),
                                                BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher)));
                                        // Hands the finished poster back through post, so the
                                        // image view and bitmapCache are touched only in the
                                        // posted Runnable.
                                        post(() -> showShareBitmap(holder, bitmap, position));
                                    }

                                    private void showShareBitmap(BannerImageHolder holder, Bitmap bitmap, int position) {
                                        if (Integer.valueOf(position).equals(holder.imageView.getTag())) {
                                            holder.imageView.setImageBitmap(bitmap);
                                        }
                                        // Cached even when the holder now shows another position,
                                        // so a page's poster can still be found after swiping away
                                        // and back.
                                        bitmapCache.put(position, bitmap);
                                    }
                                });
                        }
                    }
                }).addBannerLifecycleObserver(InviteActivity.this);
            }

            @Override
            public void onFailure(String message) {

            }
        });
    }

    @OnClick({R.id.tv_share_link, R.id.tv_share_pic, R.id.ll_invite_all, R.id.ll_invite_active, R.id.ll_invite_inactive})
    public void OnClick(View view) {
        // One Intent serves both list cases; only its "active" extra differs.
        Intent intent = new Intent(this, InviteListActivity.class);
        switch (view.getId()) {
            // The all panel and the active panel both open the list with active = true.
            case R.id.ll_invite_all:
            case R.id.ll_invite_active:
                intent.putExtra("active", true);
                startActivity(intent);
                break;
            case R.id.ll_invite_inactive:
                intent.putExtra("active", false);
                startActivity(intent);
                break;
            case R.id.tv_share_link:
                showShareDialog();
                break;
            case R.id.tv_share_pic:
                // Looks up the poster for the banner's current item; while that poster is still
                // being built the result is null and no dialog opens.
                shareBitmap = bitmapCache.get(banner.getCurrentItem());
                if (shareBitmap != null) {
                    showShareImageDialog(shareBitmap);
                }
                break;
            default:
                break;
        }
    }
    
    /**
     * 分享链接
     */
    private void showShareDialog() {
        // Shares shareLink, which is null if getShareUrl has not succeeded; success, error and
        // cancel are each reported with a toast.
        new ShareDialog.ShareBuilder(this)
            .setTitle("快来一起记账吧！")
            .setContent("网赚群体定制化记账，支持快速记账、对账，收支、提现一目了然，支持打卡分享")
            .setUrl(shareLink)
            .setImageResource(R.drawable.icon_share)
            .setShareListener(new UmengShare.OnShareListener() {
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
                    toast("分享取消");
                }
            }).show();
    }

    /**
     * 分享图片
     * @param bitmap shareBitmap
     */
    private void showShareImageDialog(Bitmap bitmap) {
        // The outcome of an image share is not reported to the user.
        new ShareImageDialog.Builder(this)
            .setImage(bitmap)
            .setListener(new UmengShare.OnShareListener() {
                @Override
                public void onSucceed(Platform platform) {

                }

                @Override
                public void onError(Platform platform, Throwable t) {

                }

                @Override
                public void onCancel(Platform platform) {

                }
            }).show();
    }
}
