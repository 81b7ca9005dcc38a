/*
 * Builds a centred, scale-animated dialog that explains a rebate rule and offers two buttons,
 * dismiss and authorize. Both buttons close the dialog. The authorize button then fetches text
 * through TaoBaoKeApi.getCopyText and passes the result to PlatformHelper.openLink. When
 * finishOnDismiss is set, either button also finishes the host activity. That happens right after
 * the request is subscribed, without waiting for its result.
 */
package com.hjq.demo.ui.dialog;

import android.app.Activity;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.hjq.base.BaseDialog2;
import com.hjq.demo.R;
import com.hjq.demo.helper.PlatformHelper;
import com.hjq.demo.model.api.TaoBaoKeApi;
import com.hjq.demo.model.callback.SingleApiObserver;
import com.hjq.demo.ui.activity.WebActivity;

public final class PddAuthDialog {

    public static final class PddAuthBuilder extends BaseDialog2.Builder<PddAuthBuilder>
            implements View.OnClickListener {

        /**
         * Holds the host activity so the link span, the auth result callback and finishOnDismiss
         * can use it after construction.
         */
        private final Activity activity;
        private String authUrl;

        private final TextView authView;
        private final TextView dismissView;

        /**
         * False by default, so the host activity stays open unless setFinishOnDismiss(true) is
         * called.
         */
        private boolean finishOnDismiss;

        public PddAuthBuilder(FragmentActivity activity) {
            super(activity);
            this.activity = activity;

            setContentView(R.layout.dialog_pdd_auth);
            setAnimStyle(BaseDialog2.ANIM_SCALE);
            setGravity(Gravity.CENTER);

            TextView contentView1 = findViewById(R.id.tv_content1);
            TextView contentView2 = findViewById(R.id.tv_content2);

            SpannableString spannableString1 = new SpannableString(
                    "拼多多官方上线比价政策，被判定为比价单，自购仅返0.01元。");
            // The span reuses the view's own current text colour, so the spanned range keeps the
            // layout's colour.
            ForegroundColorSpan colorSpan1 = new ForegroundColorSpan(contentView1.getCurrentTextColor());
            // The range is [20, length - 1) because setSpan's end is exclusive, which leaves the
            // final character outside the span.
            spannableString1.setSpan(colorSpan1, 20, spannableString1.length() - 1, 0);
            contentView1.setText(spannableString1);

            SpannableString spannableString2 = new SpannableString("详见  拼多多返利规则调整公告。");
            ForegroundColorSpan colorSpan2 = new ForegroundColorSpan(contentView2.getCurrentTextColor());
            // Colour and link share the range [4, length - 1), so the clickable part starts after
            // the first four characters and stops before the last one.
            spannableString2.setSpan(colorSpan2, 4, spannableString2.length() - 1, 0);
            // LinkSpan forwards the tap to this listener, which opens WebActivity from the
            // builder's activity.
            ProtocolDialog.LinkSpan linkSpan = new ProtocolDialog.LinkSpan(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WebActivity.start(activity, "");
                }
            });
            spannableString2.setSpan(linkSpan, 4, spannableString2.length() - 1, 0);
            contentView2.setText(spannableString2);
            // Without LinkMovementMethod the TextView does not dispatch taps to the ClickableSpan,
            // so the link would not respond.
            contentView2.setMovementMethod(LinkMovementMethod.getInstance());

            dismissView = findViewById(R.id.tv_dismiss);
            authView = findViewById(R.id.tv_auth);
            dismissView.setOnClickListener(this);
            authView.setOnClickListener(this);
        }

        public PddAuthBuilder setFinishOnDismiss(boolean finishOnDismiss) {
            this.finishOnDismiss = finishOnDismiss;
            return this;
        }

        public PddAuthBuilder setAuthUrl(String authUrl) {
            this.authUrl = authUrl;
            return this;
        }

        /**
         * Both buttons share this handler. dismiss always runs first, the auth request runs only
         * for authView, and finishOnDismiss applies to either button.
         */
        @Override
        public void onClick(View v) {
            dismiss();
            if (v == authView) {
                requestAuth();
            }

            if (finishOnDismiss) {
                activity.finish();
            }
        }

        /**
         * The result is cast to String and opened as a link, so a non-String result throws
         * ClassCastException in onSuccess. A failure is ignored, so nothing is shown to the user.
         */
        private void requestAuth() {
            TaoBaoKeApi.getCopyText()
                    .subscribe(new SingleApiObserver() {
                        @Override
                        public void onSuccess(Object o) {
                            openAuthPage((String) o);
                        }

                        public void openAuthPage(String content) {
                            PlatformHelper.openLink(activity, content);
                        }

                        @Override
                        public void onFailure(String msg) {

                        }
                    });
        }
    }

}
