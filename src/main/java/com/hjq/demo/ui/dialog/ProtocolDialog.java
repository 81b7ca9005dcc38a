/*
 * Builds a protocol consent dialog that back press and outside touches cannot close, so only its
 * confirm or cancel button ends it. Each button dismisses the dialog and then reports to a
 * ProtocolListener with the dialog. The content text can carry two coloured, clickable ranges that
 * open the sign-protocol and privacy pages in WebActivity. These use LinkSpan, a ClickableSpan
 * that PddAuthDialog also uses to route link taps to a View.OnClickListener.
 */
package com.hjq.demo.ui.dialog;

import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.hjq.base.BaseDialog;
import com.hjq.demo.R;
import com.hjq.demo.common.Dialogs;
import com.hjq.demo.model.ApiEndpoints.WebUrls;
import com.hjq.demo.ui.activity.WebActivity;

public final class ProtocolDialog {

    /**
     * Both callbacks receive the dialog after the builder has already called dismiss() on it.
     */
    public interface ProtocolListener {

        /**
         * 点击确认按钮了
         */
        void onConfirm(BaseDialog dialog);

        /**
         * 点击取消按钮了
         */
        void onCancel(BaseDialog dialog);
    }

    public static final class ProtocolBuilder
            extends Dialogs.DialogBuilder<ProtocolBuilder>
            implements View.OnClickListener {

        private final TextView contentView;
        private final TextView confirmView;
        private final TextView cancelView;

        private ProtocolListener listener;

        public ProtocolBuilder(FragmentActivity activity) {
            super(activity);

            setContentView(R.layout.dialog_protocol);
            setAnimStyle(BaseDialog.AnimStyle.SCALE);
            setGravity(Gravity.CENTER);
            // Back key and outside touches are both blocked, so a listener must be set before
            // either button can close the dialog.
            setCancelable(false);
            setCanceledOnTouchOutside(false);

            contentView = findViewById(R.id.tv_dialog_protocol_content);
            confirmView = findViewById(R.id.tv_dialog_protocol_confirm);
            cancelView = findViewById(R.id.tv_dialog_protocol_cancel);
            confirmView.setOnClickListener(this);
            cancelView.setOnClickListener(this);

            SpannableString spannableString = new SpannableString("");
            // The spans end at index 34 and setSpan rejects ranges past the text length, so they
            // are applied only when the text is at least 34 characters long.
            if (spannableString.length() >= 34) {
            ForegroundColorSpan colorSpan1 = new ForegroundColorSpan(com.github.mikephil.charting.utils.ColorTemplate.rgb(""));
            // Indices 19 to 27 (end exclusive) mark the first link, which is coloured and
            // clickable over the same range.
            spannableString.setSpan(colorSpan1, 19, 27, 0);

            LinkSpan linkSpan1 = new LinkSpan(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    WebActivity.start(activity, WebUrls.signProtocolUrl);
                }
            });

            spannableString.setSpan(linkSpan1, 19, 27, 0);

            ForegroundColorSpan colorSpan2 = new ForegroundColorSpan(com.github.mikephil.charting.utils.ColorTemplate.rgb(""));
            // The second link covers 28 to 34, which leaves index 27, between the two ranges,
            // unstyled.
            spannableString.setSpan(colorSpan2, 28, 34, 0);
            LinkSpan linkSpan2 = new LinkSpan(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    WebActivity.start(activity, WebUrls.privacyUrl);
                }
            });
            spannableString.setSpan(linkSpan2, 28, 34, 0);
            }

            contentView.setText(spannableString);
            // The LinkSpan ranges need this movement method to receive taps.
            contentView.setMovementMethod(LinkMovementMethod.getInstance());


        }

        public ProtocolBuilder setListener(ProtocolListener listener) {
            this.listener = listener;
            return this;
        }

        @Override
        public void onClick(View v) {
            // Without a listener the click is ignored entirely, including the dismiss, and because
            // the dialog is not cancelable it stays on screen.
            if (listener == null) {
                return;
            }
            dismiss();
            if (v == confirmView) {
                listener.onConfirm(getDialog());
            } else if (v == cancelView) {
                listener.onCancel(getDialog());
            }
        }
    }

    /**
     * Adapts ClickableSpan to View.OnClickListener and passes the TextView widget through as the
     * clicked view. The listener is not null-checked, so a null one fails only when the span is
     * tapped.
     */
    public static class LinkSpan extends ClickableSpan {

        private final View.OnClickListener listener;

        public LinkSpan(View.OnClickListener listener) {
            this.listener = listener;
        }

        @Override
        public void onClick(View widget) {
            listener.onClick(widget);
        }
    }

}
