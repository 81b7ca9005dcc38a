/*
 * Shows a full-screen preview of a chosen background and, on confirm, saves it to the server for
 * one cashbook. On success it writes the change to the local database, broadcasts it and closes
 * the screen. initData reads id, url and code from the launching intent. The confirm click sends
 * those same three fields, so the value saved is the one previewed.
 */
package com.hjq.demo.ui.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.helper.CashbookDatabase;
import com.hjq.demo.model.api.CashbookApi;
import com.hjq.demo.model.callback.SingleApiObserver;
import com.hjq.demo.model.lifecycle.RxLifecycleUtils;
import com.hjq.demo.model.params.CashbookUpdateParams;
import com.hjq.demo.other.event.CustomBgEvent;
import com.hjq.imageloader.ImageLoader;

import org.greenrobot.eventbus.EventBus;

public final class CustomBgPreviewActivity extends MyActivity {
    private int itemId;
    private String pageUrl;
    private String pageCode;

    @BindView(R.id.iv_custom_bg_preview)
    ImageView mIvBg;
    @BindView(R.id.iv_custom_bg_preview_cover)
    ImageView mIvBgCover;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_custom_bg_preview;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // A missing "id" extra gives 0, which is then sent as the cashbook id on confirm.
        itemId = getIntent().getIntExtra("id", 0);
        pageUrl = getIntent().getStringExtra("url");
        pageCode = getIntent().getStringExtra("code");
        // For the code "default" nothing is loaded and the cover keeps its layout visibility. Any
        // other code, including a null one, shows the cover and loads url into mIvBg.
        if (!"default".equals(pageCode)) {
            mIvBgCover.setVisibility(View.VISIBLE);
            ImageLoader.with(this).load(pageUrl).into(mIvBg);
        }
    }

    @OnClick(R.id.tv_confirm)
    public void OnClick(View v) {
        if (v.getId() == R.id.tv_confirm) {
            CashbookUpdateParams params = new CashbookUpdateParams();
            params.setId(itemId);
            params.setPageUrl(pageUrl);
            params.setPageCode(pageCode);
            CashbookApi.saveCashbook(params).as(RxLifecycleUtils.bindUntilDestroy(this)).subscribe(new SingleApiObserver() {
                @Override
                public void onSuccess(Object result) {
                    handleSuccess((String) result);
                }

                // The local update and the event happen only after the server accepts the save.
                // Result code 1000 is set before finish so the caller receives it.
                public void handleSuccess(String data) {
                    CashbookDatabase.updateCashbookPage(itemId, params);
                    EventBus.getDefault().post(new CustomBgEvent(itemId, pageUrl, pageCode));
                    setResult(1000);
                    finish();
                }

                // A failed save does nothing and the screen stays open, so confirm can be tapped
                // again.
                @Override
                public void onFailure(String errorMsg) {
                }
            });
        }
    }
}
