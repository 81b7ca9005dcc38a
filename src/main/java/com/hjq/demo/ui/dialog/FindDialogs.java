/*
 * Builds a centered, non-cancelable dialog from a DialogFindData record: a background image, an
 * optional title and text, a close icon and up to two image buttons, each button itself a
 * DialogFindData entry in the record's button list. onClick turns every tap into an action code, a
 * target id and a url. handleAction then dispatches on the url prefix: it opens a web page, shows
 * a text prompt, shows another dialog with a large image, fires a request, or hands the url to the
 * system. Except for the url "none", each dispatch ends by reporting the click to the server and
 * dismissing this dialog. setData must run before show, because onClick and reportClick read the
 * stored record.
 */
package com.hjq.demo.ui.dialog;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hjq.base.BaseDialog2;
import com.hjq.base.action.LifecycleAction;
import com.hjq.demo.R;
import com.hjq.demo.entity.DialogFindData;
import com.hjq.demo.glide.GlideImageLoader;
import com.hjq.demo.model.api.MiscApi;
import com.hjq.demo.model.callback.SingleApiObserver;
import com.hjq.demo.model.lifecycle.RxLifecycleUtils;
import com.hjq.demo.ui.activity.H5Activity;

/**
 *    desc   : 发现广场弹窗
 */
public final class FindDialogs {

    /**
     * Action codes sent with the click report, for the close icon, the background image and an
     * image button; onClick writes the same values as the literals 1, 2 and 3.
     */
    private static final int ACTION_CLOSE = 1;

    private static final int ACTION_BACKGROUND = 2;

    private static final int ACTION_BUTTON = 3;

    public static final class FindDialog extends BaseDialog2.Builder<FindDialog>
            implements View.OnClickListener, LifecycleAction {

        /**
         * Fixed in the constructor: true selects the layout with title and text views, so
         * titleView and contentView stay null when it is false.
         */
        private boolean hasText;

        // 弹窗数据
        private DialogFindData data;

        // 标题
        private TextView titleView;
        // 文案描述
        private TextView contentView;
        // 背景图片
        private ImageView bgView;
        // 关闭按钮
        private ImageView closeView;
        // 按钮布局
        private LinearLayout buttonLayout;
        // 左按钮
        private ImageView leftButton;
        // 右按钮
        private ImageView rightButton;

        /**
         * Only the background, the close icon and the two buttons get this builder as click
         * listener, so onClick sees no other views.
         */
        public FindDialog(Context context, boolean hasText) {
            super(context);
            this.hasText = hasText;

            if (hasText) {
                setContentView(R.layout.dialog_find_text);
                titleView = (TextView) findViewById(R.id.tv_title);
                contentView = (TextView) findViewById(R.id.tv_content);
            } else {
                setContentView(R.layout.dialog_find_no_text);
            }

            setGravity(Gravity.CENTER);
            // The back key and outside touches cannot close the dialog, so it closes only through
            // handleAction.
            setCancelable(false);
            setCanceledOnTouchOutside(false);

            bgView = (ImageView) findViewById(R.id.iv_dialog_find_bg);
            closeView = (ImageView) findViewById(R.id.iv_dialog_find_close);
            buttonLayout = (LinearLayout) findViewById(R.id.ll_button);
            leftButton = (ImageView) findViewById(R.id.iv_button_left);
            rightButton = (ImageView) findViewById(R.id.iv_button_right);

            bgView.setOnClickListener(this);
            closeView.setOnClickListener(this);
            leftButton.setOnClickListener(this);
            rightButton.setOnClickListener(this);
        }

        /**
         * Requires a non-null record with a non-null image url, since the url is trimmed before
         * loading. Button visibility follows the list size: null or empty hides the whole row, one
         * entry shows only the left button, and two show both. With more than two entries only the
         * first image is loaded, and the right button keeps the visibility set by its layout. An
         * empty title or text leaves the layout's own text in place.
         */
        public FindDialog setData(DialogFindData data) {
            this.data = data;
            GlideImageLoader.with(getContext()).load(data.getImgUrl().trim()).into(bgView);
            // 是否强制点击按钮关闭对话框
            if (data.getEnforce() == 1) {
                closeView.setVisibility(View.GONE);
            } else {
                closeView.setVisibility(View.VISIBLE);
            }
            if (hasText) {
                if (!TextUtils.isEmpty(data.getTitle())) {
                    titleView.setText(data.getTitle());
                }
                if (!TextUtils.isEmpty(data.getText())) {
                    contentView.setText(data.getText());
                }
            }
            if (data.getDialogButtonList() == null || data.getDialogButtonList().size() == 0) {
                buttonLayout.setVisibility(View.GONE);
            } else {
                buttonLayout.setVisibility(View.VISIBLE);
                // Each list entry is cast to DialogFindData, so every entry must be one; its image
                // url is trimmed like the background's.
                GlideImageLoader.with(getContext()).load(((DialogFindData) data.getDialogButtonList().get(0)).getImgUrl().trim()).into(leftButton);
                leftButton.setVisibility(View.VISIBLE);
                if (data.getDialogButtonList().size() == 2) {
                    GlideImageLoader.with(getContext()).load(((DialogFindData) data.getDialogButtonList().get(1)).getImgUrl().trim()).into(rightButton);
                    rightButton.setVisibility(View.VISIBLE);
                } else if (data.getDialogButtonList().size() == 1) {
                    rightButton.setVisibility(View.GONE);
                }
            }
            return this;
        }

        @Override
        public void onClick(View v) {
            // These defaults describe a tap on the close icon: action 1, no url, and the record's
            // close button id, or 0 when that id is null.
            String url = null;
            int buttonId = data.getCloseButtonId() == null ? 0 : data.getCloseButtonId();
            int action = 1;
            DialogFindData buttonData = null;
            // Only button taps set buttonData, which becomes parentData in handleAction. Example:
            // tapping the right button with an http url opens that page and reports action 3 with
            // that button's id.
            if (v == bgView) {
                buttonId = data.getId();
                url = data.getUrl();
                action = 2;
            } else if (v == leftButton) {
                buttonData = (DialogFindData) data.getDialogButtonList().get(0);
                buttonId = buttonData.getId();
                url = buttonData.getUrl();
                action = 3;
            } else if (v == rightButton) {
                buttonData = (DialogFindData) data.getDialogButtonList().get(1);
                buttonId = buttonData.getId();
                url = buttonData.getUrl();
                action = 3;
            }
            handleAction(action, url, buttonId, buttonData);
        }

        /**
         * Checks the url prefix in the order http, text, img, req; any other non-empty url is
         * opened with an ACTION_VIEW intent. A null or empty url skips dispatch but still reports
         * and dismisses, which is how the close icon closes the dialog.
         */
        private void handleAction(int action, String url, int buttonId, DialogFindData parentData) {
            // none 表示不做任何处理
            if ("none".equals(url)) {
                return;
            }
            if (!TextUtils.isEmpty(url)) {
                if (url.startsWith("http")) {
                    // 普通h5
                    H5Activity.start(getContext(), url);
                } else if (url.startsWith("text")) {
                    // 显示文字提示框
                    int buttonId1 = 0;
                    int buttonId2 = 0;
                    String url1 = null;
                    String url2 = null;
                    String buttonName1 = "我知道了";
                    String buttonName2 = null;
                    DialogFindData buttonData1 = null;
                    DialogFindData buttonData2 = null;
                    // The prompt's buttons come from the tapped button's own sub-list, not from
                    // this dialog's record. With no parentData or an empty sub-list, the prompt
                    // has one confirm button with the default text and a null url. A cancel button
                    // gets text only when the sub-list holds exactly two entries.
                    if (parentData != null && parentData.getDialogButtonList() != null && parentData.getDialogButtonList().size() != 0) {
                        buttonData1 = (DialogFindData) parentData.getDialogButtonList().get(0);
                        buttonName1 = buttonData1.getButtonName();
                        url1 = buttonData1.getUrl();
                        buttonId1 = buttonData1.getId();
                        if (parentData.getDialogButtonList().size() == 2) {
                            buttonData2 = (DialogFindData) parentData.getDialogButtonList().get(1);
                            buttonName2 = buttonData2.getButtonName();
                            url2 = buttonData2.getUrl();
                            buttonId2 = buttonData2.getId();
                        }
                    }
                    // The anonymous listener below can capture only effectively final locals, and
                    // the variables above are reassigned, so these copies are needed.
                    String finalUrl1 = url1;
                    int finalButtonId1 = buttonId1;
                    DialogFindData finalButtonData1 = buttonData1;
                    String finalUrl2 = url2;
                    int finalButtonId2 = buttonId2;
                    DialogFindData finalButtonData2 = buttonData2;
                    new MessageNewDialog.Builder(getContext())
                            .setConfirmText(buttonName1)
                            .setCancelText(buttonName2)
                            .setTitle("提示")
                            .setMessage(url.substring(7))
                            .setListener(new MessageNewDialog.Listener() {
                                @Override
                                public void onConfirm(BaseDialog2 dialog) {
                                    handleAction(ACTION_BUTTON, finalUrl1, finalButtonId1, finalButtonData1);
                                }

                                @Override
                                public void onCancel(BaseDialog2 dialog) {
                                    handleAction(ACTION_BUTTON, finalUrl2, finalButtonId2, finalButtonData2);
                                }
                            })
                            .show();
                } else if (url.startsWith("img")) {
                    // 显示大图
                    DialogFindData data = parentData != null ? parentData : this.data;
                    // parentData itself is changed. Url "none" makes tapping the big image do
                    // nothing, and enforce 1 hides its close icon when it has buttons, so only its
                    // buttons can close it.
                    data.setImgUrl(url.substring(6));
                    data.setUrl("none");
                    data.setEnforce(data.getDialogButtonList() == null || data.getDialogButtonList().size() == 0 ? 0 : 1);
                    // A null showText counts as false and selects the layout without title and
                    // text. When parentData is null, this builder's own record is changed; its id
                    // is untouched, so the reportClick that follows still sends the same dialog
                    // id.
                    FindDialog findDialog = new FindDialog(getContext(),
                            data.getShowText() == null ? false : data.getShowText());
                    findDialog.setData(data).show();
                } else if (url.startsWith("req")) {
                    // 请求接口
                    postRequest(url.substring(6));
                } else {
                    // 交给系统处理
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    try {
                        // A missing handler app is swallowed, and reporting and dismissal still
                        // follow.
                        getContext().startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        // 没有可处理的应用
                    }
                }
            }
            // Reached for every url except "none", including after a prompt or a new dialog has
            // been shown, so this dialog closes beneath them.
            reportClick(action, buttonId);
            dismiss();
        }

        private void postRequest(String url) {
            MiscApi.getStringByName(url)
                    .as(RxLifecycleUtils.bindUntilDestroy(this))
                    .subscribe(new SingleApiObserver() {
                        @Override
                        public void onSuccess(Object data) {
                            onPostResult((String) data);
                        }

                        @Override
                        public void onFailure(String msg) {
                        }

                        public void onPostResult(String result) {
                        }
                    });
        }

        /**
         * 上报点击事件
         */
        private void reportClick(int action, int dialogButtonId) {
            // Reports this record's id, the action code, the record's position and the target id.
            // The record id is used even when the click came from a nested prompt. The response is
            // cast to DialogFindData and dropped, as are failures.
            MiscApi.getDialogFind(data.getId().intValue(), action, data.getPosition(), dialogButtonId)
                    .as(RxLifecycleUtils.bindUntilDestroy(this))
                    .subscribe(new SingleApiObserver() {
                        @Override
                        public void onSuccess(Object data) {
                            onReportResult((DialogFindData) data);
                        }

                        @Override
                        public void onFailure(String msg) {
                        }

                        public void onReportResult(DialogFindData data) {
                        }
                    });
        }
    }
}
