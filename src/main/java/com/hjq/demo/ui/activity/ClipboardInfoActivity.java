/*
 * Shows what the app finds in clipboard text passed in the "content" extra. initData stores that
 * text and, when ClipboardHelper calls it a good link, asks TaoBaoKeApi to parse it. The result
 * shows either a product card (showGoodDetail) or a plain-text view with search shortcuts
 * (showNoGoodView). The parsed TaoBaoKeGoodDetailInfo is kept in a field that every product-card
 * click reads, so those clicks depend on a successful parse. Share and buy clicks branch by the
 * item's platform into one of three link requests; each opens a share screen or hands the link to
 * PlatformHelper, then finishes the activity.
 */
package com.hjq.demo.ui.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.entity.TaoBaoKeAuthUrlInfo;
import com.hjq.demo.entity.TaoBaoKeGoodClickUrlInfo;
import com.hjq.demo.entity.TaoBaoKeGoodDetailInfo;
import com.hjq.demo.entity.TaoBaoKeGoodOtherClickUrlInfo;
import com.hjq.demo.entity.TaoBaoKeTklInfo;
import com.hjq.demo.glide.GlideImageLoader;
import com.hjq.demo.helper.ClipboardHelper;
import com.hjq.demo.helper.DecimalUtils;
import com.hjq.demo.helper.PlatformHelper;
import com.hjq.demo.model.api.TaoBaoKeApi;
import com.hjq.demo.model.callback.SingleApiObserver;
import com.hjq.demo.model.lifecycle.RxLifecycleUtils;
import com.hjq.demo.model.params.TaoBaoKeGoodClickUrlParams;
import com.hjq.demo.model.params.TaoBaoKeGoodDetailParams;
import com.hjq.demo.ui.dialog.PddAuthDialog;
import com.hjq.demo.ui.dialog.TbAuthDialog;
import com.hjq.demo.widget.CenteredImageSpan;

/**
 * One listener serves every clickable view; onClick tells them apart by comparing the clicked
 * view's reference against the fields assigned in initView.
 */
public final class ClipboardInfoActivity extends MyActivity implements View.OnClickListener {

    /**
     * Filled once in initView; onClick compares against these references, so they must be assigned
     * before any click arrives.
     */
    private LinearLayout guessLikeLayout, jdLayout, pddLayout, shareLayout, buyLayout;
    private ConstraintLayout goodFormatLayout;
    private TextView contentText, profitText, amountText, shareAmountText, buyAmountText, goodNameText, keepText, searchText;
    private ImageView goodIcon, closeIcon;

    /**
     * Raw text from the launching intent. It is kept after the system clipboard is cleared and is
     * forwarded unchanged to the search and batch-chain screens.
     */
    private String clipboardContent;
    /**
     * Null until the parse request succeeds with data; every share, buy and product-detail click
     * dereferences it.
     */
    private TaoBaoKeGoodDetailInfo goodDetailInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_clipboard_info;
    }

    @Override
    protected void initView() {
        // Touches outside the window do not close the screen, so it closes only through the close
        // icon or one of the navigation paths.
        setFinishOnTouchOutside(false);

        guessLikeLayout = findViewById(R.id.ll_guess_like);
        contentText = findViewById(R.id.tv_content);
        searchText = findViewById(R.id.tv_search);
        jdLayout = findViewById(R.id.ll_jd);
        pddLayout = findViewById(R.id.ll_pdd);
        closeIcon = findViewById(R.id.iv_close);
        searchText.setOnClickListener(this);
        jdLayout.setOnClickListener(this);
        pddLayout.setOnClickListener(this);
        closeIcon.setOnClickListener(this);

        goodFormatLayout = findViewById(R.id.cl_format_good);
        goodIcon = findViewById(R.id.iv_icon);
        goodNameText = findViewById(R.id.tv_name);
        profitText = findViewById(R.id.tv_profit);
        amountText = findViewById(R.id.tv_amount);
        shareLayout = findViewById(R.id.ll_share);
        buyLayout = findViewById(R.id.ll_buy);
        shareAmountText = findViewById(R.id.tv_share_amount);
        buyAmountText = findViewById(R.id.tv_buy_amount);
        keepText = findViewById(R.id.tv_keep);
        goodIcon.setOnClickListener(this);
        goodNameText.setOnClickListener(this);
        shareLayout.setOnClickListener(this);
        buyLayout.setOnClickListener(this);
        keepText.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // When this is null or empty, parseClipboardContent does nothing and the views keep their
        // inflated state.
        clipboardContent = getIntent().getStringExtra("content");
        parseClipboardContent();
        // Clears the system clipboard right after the parse request is issued; the field above
        // still holds the text for later clicks.
        ClipboardHelper.setClipboardText("");
    }

    @Override
    public void onClick(View v) {
        // The three search entries differ only in platType: "0" for the search text, "2" for the
        // JD row and "3" for the PDD row. Each forwards the raw text and finishes this screen.
        if (v == searchText) {
            Intent intent = new Intent(getActivity(), TaoBaoKeSearchActivity.class);
            intent.putExtra("content", clipboardContent);
            intent.putExtra("platType", "0");
            getActivity().startActivity(intent);
            finish();
        } else if (v == jdLayout) {
            Intent intent = new Intent(getActivity(), TaoBaoKeSearchActivity.class);
            intent.putExtra("content", clipboardContent);
            intent.putExtra("platType", "2");
            getActivity().startActivity(intent);
            finish();
        } else if (v == pddLayout) {
            Intent intent = new Intent(getActivity(), TaoBaoKeSearchActivity.class);
            intent.putExtra("content", clipboardContent);
            intent.putExtra("platType", "3");
            getActivity().startActivity(intent);
            finish();
        } else if (v == shareLayout || v == buyLayout) {
            // TaoBao items need a relation id first. An empty id shows the authorization dialog
            // with the returned page URL; otherwise the click-URL request runs with that id.
            if (PlatformHelper.isTaoBao(goodDetailInfo.getUserType())) {
                TaoBaoKeApi.getAuthUrl().as(RxLifecycleUtils.bindUntilDestroy(getActivity()))
                        .subscribe(new SingleApiObserver<TaoBaoKeAuthUrlInfo>() {
                            @Override
                            public void onSuccess(TaoBaoKeAuthUrlInfo authUrlInfo) {
                                if (TextUtils.isEmpty(authUrlInfo.getRelationId())) {
                                    new TbAuthDialog.Builder(ClipboardInfoActivity.this.getActivity()).setFinishOnClick(true).setPageUrl(authUrlInfo.getRelationAuthUrl()).show();
                                } else {
                                    requestRelationUrl(authUrlInfo.getRelationId(), v == shareLayout);
                                }
                            }

                            @Override
                            public void onFailure(String msg) {
                            }
                        });
            } else {
                // An item whose userType matches none of TaoBao, JD or PDD makes no request at
                // all.
                if (PlatformHelper.isJd(goodDetailInfo.getUserType())) {
                    requestShortUrl(v == shareLayout);
                } else if (PlatformHelper.isPdd(goodDetailInfo.getUserType())) {
                    requestGoodUrl(v == shareLayout);
                }
            }
        } else if (v == keepText) {
            Intent intent = new Intent(getActivity(), TaoBaoKeMineBatchChainActivity.class);
            intent.putExtra("content", clipboardContent);
            getActivity().startActivity(intent);
            finish();
        } else if (v == closeIcon) {
            finish();
        } else if (v == goodIcon || v == goodNameText) {
            Intent intent = new Intent(getActivity(), TaoBaoKeGoodDetailActivity.class);
            if (PlatformHelper.isTaoBao(goodDetailInfo.getUserType())) {
                intent.putExtra("itemUrl", goodDetailInfo.getMaterialId());
            }
            intent.putExtra("id", goodDetailInfo.getTaoId());
            intent.putExtra("platType", goodDetailInfo.getUserType());
            startActivity(intent);
            finish();
        }
    }

    /**
     * Only non-empty text that ClipboardHelper accepts as a good link is sent to getTkl. Other
     * text, a response with null data, or any failure falls back to the plain-text view. Only a
     * response with data stores goodDetailInfo.
     */
    private void parseClipboardContent() {
        if (!TextUtils.isEmpty(clipboardContent)) {
            if (ClipboardHelper.isGoodLink(clipboardContent)) {
                TaoBaoKeGoodDetailParams taoBaoKeGoodDetailParams = new TaoBaoKeGoodDetailParams();
                taoBaoKeGoodDetailParams.setContent(clipboardContent);
                TaoBaoKeApi.getTkl(taoBaoKeGoodDetailParams).as(RxLifecycleUtils.bindUntilDestroy(this))
                        .subscribe(new SingleApiObserver<TaoBaoKeTklInfo>() {
                            @Override
                            public void onSuccess(TaoBaoKeTklInfo tklInfo) {
                                if (tklInfo.getData() != null) {
                                    goodDetailInfo = tklInfo.getData();
                                    showGoodDetail(tklInfo.getData());
                                } else {
                                    showNoGoodView();
                                }
                            }

                            @Override
                            public void onFailure(String msg) {
                                showNoGoodView();
                            }
                        });
            } else {
                showNoGoodView();
            }
        }
    }

    /**
     * PDD path: requests a click URL by taoId. A null result or empty URL shows a toast and keeps
     * the screen open. Otherwise share opens TaoBaoKeShareActivity with the item and URL, buy
     * opens the URL through PlatformHelper.openPddUrl, and both then finish.
     */
    private void requestGoodUrl(boolean isShare) {
        TaoBaoKeGoodClickUrlParams params = new TaoBaoKeGoodClickUrlParams();
        params.setTaoId(goodDetailInfo.getTaoId());
        TaoBaoKeApi.getGoodOtherClickUrl(params).as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new SingleApiObserver<TaoBaoKeGoodOtherClickUrlInfo>() {
                    @Override
                    public void onSuccess(TaoBaoKeGoodOtherClickUrlInfo otherClickUrl) {
                        if (otherClickUrl == null || TextUtils.isEmpty(otherClickUrl.getUrl())) {
                            toast("获取商品链接失败, 请联系客服");
                            return;
                        }
                        if (isShare) {
                            Intent intent = new Intent(ClipboardInfoActivity.this, TaoBaoKeShareActivity.class);
                            intent.putExtra("data", goodDetailInfo);
                            intent.putExtra("platType", goodDetailInfo.getUserType());
                            intent.putExtra("url", otherClickUrl.getUrl());
                            startActivity(intent);
                        } else {
                            PlatformHelper.openPddUrl(ClipboardInfoActivity.this, otherClickUrl.getUrl());
                        }
                        finish();
                    }

                    @Override
                    public void onFailure(String msg) {
                        hideDialog();
                        // A failure message equal to the text of 3200010 leads to showBindDialog
                        // instead of a toast, with isShare passed through as its flag.
                        if (String.valueOf(3200010).equals(msg)) {
                            showBindDialog(isShare);
                        } else {
                            toast(msg);
                        }
                    }
                });
    }

    /**
     * Both branches show a PddAuthDialog that finishes this activity on dismiss. Only the false
     * branch passes the item's taoId through setAuthUrl.
     */
    private void showBindDialog(boolean shouldBindRelation) {
        if (shouldBindRelation) {
            new PddAuthDialog.PddAuthBuilder(this).setFinishOnDismiss(true).show();
        } else {
            new PddAuthDialog.PddAuthBuilder(this).setFinishOnDismiss(true).setAuthUrl(goodDetailInfo.getTaoId()).show();
        }
    }

    /**
     * JD path: sends taoId, plus materialId and linkUrl only when they are non-empty, so blank
     * values stay unset on params. Success here requires a non-empty short URL rather than the
     * full URL.
     */
    private void requestShortUrl(boolean isShare) {
        TaoBaoKeGoodClickUrlParams params = new TaoBaoKeGoodClickUrlParams();
        params.setTaoId(goodDetailInfo.getTaoId());
        if (!TextUtils.isEmpty(goodDetailInfo.getMaterialId())) {
            params.setMaterialId(goodDetailInfo.getMaterialId());
        }
        if (!TextUtils.isEmpty(goodDetailInfo.getLinkUrl())) {
            params.setLinkUrl(goodDetailInfo.getLinkUrl());
        }
        TaoBaoKeApi.getGoodOtherClickUrlExt(params).as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new SingleApiObserver<TaoBaoKeGoodOtherClickUrlInfo>() {
                    @Override
                    public void onSuccess(TaoBaoKeGoodOtherClickUrlInfo otherClickUrl) {
                        if (otherClickUrl == null || TextUtils.isEmpty(otherClickUrl.getShortURL())) {
                            toast("获取商品链接失败, 请联系客服");
                            return;
                        }
                        if (isShare) {
                            Intent intent = new Intent(ClipboardInfoActivity.this, TaoBaoKeShareActivity.class);
                            intent.putExtra("data", goodDetailInfo);
                            intent.putExtra("platType", goodDetailInfo.getUserType());
                            // Sharing prefers the full URL and uses the short one only when it is
                            // empty. For example, an empty url with shortURL "s" sends "s". Buying
                            // always opens the short URL.
                            intent.putExtra("url", TextUtils.isEmpty(otherClickUrl.getUrl()) ? otherClickUrl.getShortURL() : otherClickUrl.getUrl());
                            startActivity(intent);
                        } else {
                            PlatformHelper.openJdUrl(ClipboardInfoActivity.this, otherClickUrl.getShortURL());
                        }
                        finish();
                    }

                    @Override
                    public void onFailure(String msg) {
                        hideDialog();
                        toast(msg);
                    }
                });
    }

    /**
     * Hides the product card and shows the raw clipboard text with the search shortcuts; it is
     * used both for non-link text and for failed parses.
     */
    private void showNoGoodView() {
        goodFormatLayout.setVisibility(View.GONE);
        guessLikeLayout.setVisibility(View.VISIBLE);
        closeIcon.setVisibility(View.VISIBLE);
        contentText.setText(clipboardContent);
    }

    /**
     * Fills the product card from the parsed item. The argument is the same object that
     * parseClipboardContent has just stored in the field.
     */
    private void showGoodDetail(TaoBaoKeGoodDetailInfo goodDetailInfo) {
        goodFormatLayout.setVisibility(View.VISIBLE);
        guessLikeLayout.setVisibility(View.GONE);
        closeIcon.setVisibility(View.VISIBLE);
        GlideImageLoader.with(getActivity()).load(goodDetailInfo.getPictUrl().trim()).into(goodIcon);
        // The two leading spaces let the first one carry the platform icon while the second keeps
        // a gap; for a title "Shoes" the text is "  Shoes", and the icon covers index 0.
        SpannableString iconString = new SpannableString("  " + goodDetailInfo.getTitle());
        Drawable drawable;
        // userType "0", "1" and "2" pick their own title badge; any other value, PDD included,
        // gets the last drawable.
        if (goodDetailInfo.getUserType().equals("0")) {
            drawable = ContextCompat.getDrawable(this, R.drawable.taobaobiaoti);
        } else if (goodDetailInfo.getUserType().equals("1")) {
            drawable = ContextCompat.getDrawable(this, R.drawable.tianmaobiaoti);
        } else if (goodDetailInfo.getUserType().equals("2")) {
            drawable = ContextCompat.getDrawable(this, R.drawable.jingdongbiaoti);
        } else {
            drawable = ContextCompat.getDrawable(this, R.drawable.pinduoduobiaoti);
        }
        // Bounds must be set to the intrinsic size, or the image span has no size to draw with.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        iconString.setSpan(new CenteredImageSpan(drawable), 0, 1, 1);
        goodNameText.setText(iconString);
        // The profit appears twice, on the card and on the share button, both formatted as "¥"
        // followed by the value.
        profitText.setText(String.format("¥%s", goodDetailInfo.getProfit()));
        amountText.setText(goodDetailInfo.getQuanhouJiage());
        shareAmountText.setText(String.format("¥%s", goodDetailInfo.getProfit()));
        // The buy button shows the value DecimalUtils.add4 derives from the profit and the coupon
        // money.
        buyAmountText.setText(String.format("¥%s", DecimalUtils.add4(goodDetailInfo.getProfit(), goodDetailInfo.getCouponInfoMoney())));
    }

    /**
     * TaoBao path once a relation id exists: requests the coupon click URL for this taoId. An
     * empty result shows a toast; otherwise share opens the share screen and buy opens the URL
     * through PlatformHelper.openTaoBaoUrl, and both then finish.
     */
    private void requestRelationUrl(String relationId, boolean isShare) {
        TaoBaoKeGoodClickUrlParams params = new TaoBaoKeGoodClickUrlParams();
        params.setTaoId(goodDetailInfo.getTaoId());
        params.setRelationId(relationId);
        TaoBaoKeApi.getGoodClickUrl(params).as(RxLifecycleUtils.bindUntilDestroy(getActivity()))
                .subscribe(new SingleApiObserver<TaoBaoKeGoodClickUrlInfo>() {
                    @Override
                    public void onSuccess(TaoBaoKeGoodClickUrlInfo clickUrlInfo) {
                        if (clickUrlInfo == null || TextUtils.isEmpty(clickUrlInfo.getCoupon_click_url())) {
                            toast("获取商品链接失败, 请联系客服");
                            return;
                        }
                        if (isShare) {
                            Intent intent = new Intent(getActivity(), TaoBaoKeShareActivity.class);
                            intent.putExtra("data", goodDetailInfo);
                            // platType is sent as "0" here whatever the item's userType is, while
                            // the JD and PDD paths pass userType through.
                            intent.putExtra("platType", "0");
                            intent.putExtra("url", clickUrlInfo.getCoupon_click_url());
                            getActivity().startActivity(intent);
                        } else {
                            PlatformHelper.openTaoBaoUrl(getActivity(), clickUrlInfo.getCoupon_click_url());
                        }
                        finish();
                    }

                    @Override
                    public void onFailure(String msg) {
                        toast(msg);
                    }
                });
    }

}
