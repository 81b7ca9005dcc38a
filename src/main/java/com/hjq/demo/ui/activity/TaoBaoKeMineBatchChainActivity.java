/*
 * Converts pasted text that holds product links into shareable links with one batch request, then
 * shows the outcome. Input comes from the launching intent's "content" extra, from the clipboard
 * or from typing. convertLinks sends the whole input box text to TaoBaoKeApi.getBatchChain while a
 * wait dialog is shown. On success it stores the returned tkl text, refills the shared goods list
 * behind GoodsAdapter and switches the header to success or failure with counts; on failure it
 * clears tkl and may open an authorization dialog. The copy button later reads tkl, and tapping a
 * product opens the detail screen.
 */
package com.hjq.demo.ui.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.entity.TaoBaoKeAuthUrlInfo;
import com.hjq.demo.entity.TaoBaoKeMineBatchChainInfo;
import com.hjq.demo.glide.GlideImageLoader;
import com.hjq.demo.helper.ClipboardHelper;
import com.hjq.demo.helper.DecimalUtils;
import com.hjq.demo.helper.MoneyFormatter;
import com.hjq.demo.helper.PlatformHelper;
import com.hjq.demo.model.api.TaoBaoKeApi;
import com.hjq.demo.model.callback.SingleApiObserver;
import com.hjq.demo.model.lifecycle.RxLifecycleUtils;
import com.hjq.demo.ui.dialog.PddAuthDialog;
import com.hjq.demo.ui.dialog.TbAuthDialog;
import com.hjq.demo.widget.CenteredImageSpan;
import com.hjq.umeng.UmengAnalytics;

import java.util.ArrayList;
import java.util.List;

/**
 * 批量转链
 */
public final class TaoBaoKeMineBatchChainActivity extends MyActivity implements View.OnClickListener {

    private ImageView conversionStatusIcon;

    private TextView conversionStatusText;

    private TextView conversionPrepareText;

    private LinearLayout resultCountLayout;

    private TextView successCountText;

    private TextView failCountText;

    private EditText inputEditText;

    private TextView pasteButton;

    private TextView clearButton;

    private TextView conversionButton;

    private LinearLayout resultButtonLayout;

    private TextView reconversionButton;

    private TextView copyButton;

    private LinearLayout attentionLayout;

    private LinearLayout listLayout;

    private RecyclerView recyclerView;

    /**
     * Wraps the same goods list object, so code refills goods in place and then notifies this
     * adapter rather than handing it a new list.
     */
    private GoodsAdapter goodsAdapter;

    /**
     * Backing list for goodsAdapter; it is cleared and refilled on each response and never
     * reassigned, because the adapter holds this exact instance.
     */
    private ArrayList<TaoBaoKeMineBatchChainInfo.GoodsBean> goods = new ArrayList<>();

    /**
     * Result text from the last conversion, set from the response and reset to null when the
     * request fails. The copy button puts this on the clipboard, and an empty value makes copy
     * show a toast instead.
     */
    private String tkl;

    @Override
    protected void initView() {
        // Records an analytics event under this fixed id each time the screen builds its views.
        UmengAnalytics.onEvent(this, "90002");
        conversionStatusIcon = findViewById(R.id.iv_conversion_status);
        conversionStatusText = findViewById(R.id.tv_conversion_status);
        conversionPrepareText = findViewById(R.id.tv_conversion_prepare);
        resultCountLayout = findViewById(R.id.ll_conversion_result_count);
        successCountText = findViewById(R.id.tv_success_count);
        failCountText = findViewById(R.id.tv_fail_count);
        inputEditText = findViewById(R.id.et_input);
        pasteButton = findViewById(R.id.tv_paste);
        clearButton = findViewById(R.id.tv_clear);
        conversionButton = findViewById(R.id.tv_conversion);
        resultButtonLayout = findViewById(R.id.ll_conversion_result_button);
        reconversionButton = findViewById(R.id.tv_reconversion);
        copyButton = findViewById(R.id.tv_copy);
        attentionLayout = findViewById(R.id.ll_attention);
        listLayout = findViewById(R.id.ll_list);
        recyclerView = findViewById(R.id.rv);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        goodsAdapter = new GoodsAdapter(goods);
        recyclerView.setAdapter(goodsAdapter);
        goodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(TaoBaoKeMineBatchChainActivity.this, TaoBaoKeGoodDetailActivity.class);
                // Only Taobao items carry an itemUrl extra; every item passes its id and platform
                // type so the detail screen can load it.
                if (PlatformHelper.isTaoBao(goods.get(position).getPlatformType())) {
                    intent.putExtra("itemUrl", goods.get(position).getItemUrl());
                }
                intent.putExtra("id", goods.get(position).getId());
                intent.putExtra("platType", goods.get(position).getPlatformType());

                startActivity(intent);
            }
        });

        pasteButton.setOnClickListener(this);
        clearButton.setOnClickListener(this);
        conversionButton.setOnClickListener(this);
        reconversionButton.setOnClickListener(this);
        copyButton.setOnClickListener(this);
        inputEditText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // While the input box has text to scroll, the enclosing scrolling parent is told
                // not to take the gesture, so a drag scrolls the text; on ACTION_UP the lock is
                // lifted again.
                if (v.getId() == R.id.et_input && isEditTextScrollable(inputEditText)) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
                // Returning false leaves the event unconsumed, so the EditText still handles it
                // for focus, cursor placement and its own scrolling.
                return false;
            }
        });
    }

    @Override
    protected void initData() {
        // Text handed in by the launching screen is converted at once.
        String content = getIntent().getStringExtra("content");
        if (!TextUtils.isEmpty(content)) {
            inputEditText.setText(content);
            convertLinks();
        }
        // The clipboard read is queued to run later; when the clipboard has text it overwrites the
        // input and starts a second conversion, even if the extra was already converted above.
        post(this::fillFromClipboard);

    }

    /**
     * 读取剪贴板内容填入输入框并转链
     */
    private void fillFromClipboard() {
        String content = ClipboardHelper.getText().toString();
        if (!TextUtils.isEmpty(content)) {
            inputEditText.setText(content);
            convertLinks();
        }
    }

    @Override
    public void onClick(View v) {
        if (v == pasteButton) {
            CharSequence text = ClipboardHelper.getText();
            if (TextUtils.isEmpty(text)) {
                toast("暂无复制内容");
                return;
            }
            // Pasted text is appended to what is already typed, not swapped in, and the cursor
            // moves to the end; e.g. "abc" plus "def" gives "abcdef" with the cursor at index 6.
            String inputText = String.format("%s%s", inputEditText.getText().toString(), text);
            inputEditText.setText(inputText);
            inputEditText.setSelection(inputText.length());

        } else if (v == clearButton) {
            inputEditText.setText("");
        } else if (v == conversionButton || v == reconversionButton) {
            // Both buttons rerun the conversion on whatever the input box now holds, which after a
            // success is the returned tkl text.
            convertLinks();
        } else if (v == copyButton) {
            if (TextUtils.isEmpty(tkl)) {
                toast("无可复制内容");
                return;
            }

            // The success toast appears only when copyText returns true; a false return shows
            // nothing.
            if (ClipboardHelper.copyText(tkl)) {
                toast("复制成功");
            }
        }
    }

    private boolean isEditTextScrollable(EditText editText) {
        int scrollY = editText.getScrollY();
        // maxY is the laid-out text height minus the visible content height, i.e. the furthest the
        // box can scroll.
        int maxY = editText.getLayout().getHeight() - (editText.getHeight() - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom());
        if (maxY == 0) {
            return false;
        }
        // E.g. text 500 px tall in a 300 px box with 20 px padding top and bottom gives maxY 240,
        // and at scrollY 0 the test 0 < 239 is true. Text shorter than the box gives a negative
        // maxY, and then both tests fail.
        return scrollY > 0 || scrollY < maxY - 1;
    }

    /**
     * 转链
     */
    private void convertLinks() {
        // The whole input text goes out as one request; blank input only shows a toast and sends
        // nothing.
        String link = inputEditText.getText().toString();
        if (TextUtils.isEmpty(link)) {
            toast("链接不能为空");
            return;
        }
        // Each completion path below (success, null result or failure) dismisses this dialog
        // itself.
        showWaitDialog();
        TaoBaoKeApi.getBatchChain(link)
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new SingleApiObserver() {
                    @Override
                    public void onSuccess(Object result) {
                        showResult((TaoBaoKeMineBatchChainInfo) result);
                    }

                    @Override
                    public void onFailure(String message) {
                        // Clearing tkl makes the copy button report nothing to copy after a failed
                        // request.
                        tkl = null;
                        conversionStatusIcon.setVisibility(View.VISIBLE);
                        conversionStatusIcon.setImageResource(R.drawable.zhuanlianshibai);
                        conversionStatusText.setText("转链失败");
                        conversionStatusText.setTextColor(getResources().getColor(R.color.textColorBlack));
                        conversionPrepareText.setVisibility(View.GONE);
                        // The single convert button gives way to the reconvert and copy pair; the
                        // result count row keeps whatever visibility it had.
                        conversionButton.setVisibility(View.GONE);
                        resultButtonLayout.setVisibility(View.VISIBLE);
                        attentionLayout.setVisibility(View.GONE);

                        // The message is compared against two fixed code strings. One opens the
                        // relation dialog, and the other fetches an authorization URL and shows it
                        // in TbAuthDialog; any other message is shown as a toast.
                        if (String.valueOf(3200010).equals(message)) {
                            showRelationDialog();
                        } else if (String.valueOf(3200008).equals(message)) {
                            TaoBaoKeApi.getAuthUrl().as(RxLifecycleUtils.bindUntilDestroy(TaoBaoKeMineBatchChainActivity.this))
                                    .subscribe(new SingleApiObserver() {
                                        @Override
                                        public void onSuccess(Object o) {
                                            showAuthDialog((TaoBaoKeAuthUrlInfo) o);
                                        }

                                        // A failed authorization URL fetch is ignored, so no
                                        // dialog appears.
                                        @Override
                                        public void onFailure(String s) {
                                        }

                                        /**
                                         * 授权对话框
                                         */
                                        private void showAuthDialog(TaoBaoKeAuthUrlInfo authInfo) {
                                            new TbAuthDialog.Builder(TaoBaoKeMineBatchChainActivity.this)
                                                    .setPageUrl(authInfo.getRelationAuthUrl())
                                                    .show();
                                        }
                                    });
                        } else {
                            toast(message);
                        }
                        // Runs right after the authorization request starts, not after it returns.
                        dismissWaitDialog();
                    }

                    public void showResult(TaoBaoKeMineBatchChainInfo result) {
                        // Cleared before the null check, so a null result also empties the list.
                        goods.clear();
                        if (result != null) {
                            tkl = result.getTkl();
                            goods.addAll(result.getGoods());
                        } else {
                            // On a null result only the list is hidden; tkl and the status header
                            // keep their earlier values.
                            goodsAdapter.notifyDataSetChanged();
                            listLayout.setVisibility(View.GONE);
                            dismissWaitDialog();
                            return;
                        }

                        conversionStatusIcon.setVisibility(View.VISIBLE);

                        // successCount arrives as a string and is parsed. Any count above zero
                        // marks the batch successful and replaces the input with the returned tkl
                        // text; e.g. 2 successes and 1 failure still show success.
                        if (Integer.parseInt(result.getSuccessCount()) > 0) {
                            conversionStatusIcon.setImageResource(R.drawable.zhuanlianchenggong);
                            conversionStatusText.setText("转链成功");
                            conversionStatusText.setTextColor(getResources().getColor(R.color.colorPrimary));
                            inputEditText.setText(tkl);
                        } else {
                            conversionStatusIcon.setImageResource(R.drawable.zhuanlianshibai);
                            conversionStatusText.setText("转链失败");
                            conversionStatusText.setTextColor(getResources().getColor(R.color.textColorBlack));
                        }

                        resultCountLayout.setVisibility(View.VISIBLE);
                        conversionPrepareText.setVisibility(View.GONE);
                        conversionButton.setVisibility(View.GONE);
                        resultButtonLayout.setVisibility(View.VISIBLE);
                        successCountText.setText(String.valueOf(result.getSuccessCount()));
                        failCountText.setText(String.valueOf(result.getFailCount()));
                        attentionLayout.setVisibility(View.GONE);

                        // The list section is shown only when at least one product came back.
                        goodsAdapter.notifyDataSetChanged();
                        if (!goods.isEmpty()) {
                            listLayout.setVisibility(View.VISIBLE);
                        } else {
                            listLayout.setVisibility(View.GONE);
                        }
                        dismissWaitDialog();
                    }
                });
    }

    private void showRelationDialog() {
        new PddAuthDialog.PddAuthBuilder(this)
                .show();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_taobaoke_mine_batch_chain;
    }

    /**
     * 商品适配器
     */
    class GoodsAdapter extends BaseQuickAdapter<TaoBaoKeMineBatchChainInfo.GoodsBean, BaseViewHolder> {

        public GoodsAdapter(@Nullable List<TaoBaoKeMineBatchChainInfo.GoodsBean> data) {
            super(R.layout.item_taobaoke_mine_batch_chain, data);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder holder, TaoBaoKeMineBatchChainInfo.GoodsBean good) {
            GlideImageLoader.with(TaoBaoKeMineBatchChainActivity.this)
                    .load(good.getPic())
                    .into((ImageView) holder.getView(R.id.iv_icon));

            // The two leading spaces leave room for the platform badge. The span covers index 0
            // only, so the first space is drawn as the icon and the second separates it from the
            // title.
            SpannableString titleBr = new SpannableString("  " + good.getTitle());
            Drawable drawable;
            // Pinduoduo, Tmall and Jingdong are checked in that order; any other platform type
            // gets the Taobao badge.
            if (PlatformHelper.isPinduoduo(good.getPlatformType())) {
                drawable = ContextCompat.getDrawable(mContext, R.drawable.pinduoduobiaoti);
            } else if (PlatformHelper.isTmall(good.getPlatformType())) {
                drawable = ContextCompat.getDrawable(mContext, R.drawable.tianmaobiaoti);
            } else if (PlatformHelper.isJingdong(good.getPlatformType())) {
                drawable = ContextCompat.getDrawable(mContext, R.drawable.jingdongbiaoti);
            } else {
                drawable = ContextCompat.getDrawable(mContext, R.drawable.taobaobiaoti);
            }
            // Bounds come from the drawable's own minimum size, because a drawable starts with
            // empty bounds and the image span would draw nothing.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            CenteredImageSpan imageSpan = new CenteredImageSpan(drawable);
            titleBr.setSpan(imageSpan, 0, 1, 1);
            holder.setText(R.id.tv_name, titleBr);
            holder.setText(R.id.tv_profit, "¥" + MoneyFormatter.format(good.getEstimate()));
            holder.setText(R.id.tv_amount, MoneyFormatter.format(good.getAfterCoupon()));
            holder.setText(R.id.tv_source_amount, "¥" + MoneyFormatter.format(good.getBeforePrice()));
            // A coupon comparing equal to "0" switches the price label and hides the coupon badge;
            // otherwise the badge shows the amount followed by 券.
            if (DecimalUtils.compare(good.getCoupon(), "0") == 0) {
                holder.setText(R.id.tv_amount_hint, "抢购  ¥");
                holder.setVisible(R.id.tv_coupon, false);
            } else {
                holder.setText(R.id.tv_amount_hint, "券后  ¥");
                holder.setVisible(R.id.tv_coupon, true);
                holder.setText(R.id.tv_coupon, good.getCoupon() + "券");
            }
            holder.setText(R.id.tv_shop_name, good.getShopTitle());
            holder.setText(R.id.tv_volume, "月销：" + good.getSales());
        }
    }
}
