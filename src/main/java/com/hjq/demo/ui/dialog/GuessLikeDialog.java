/*
 * Builds a centered, non-cancelable dialog that shows a keyword and offers a search for it on one
 * of three targets. setKeyword fills both the shown text and the stored keyword. A click on any
 * view except the close icon starts TaoBaoKeSearchActivity with that keyword under "content" and a
 * "platType" code chosen by the clicked view.
 */
package com.hjq.demo.ui.dialog;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.hjq.demo.R;
import com.hjq.demo.common.Dialogs;
import com.hjq.demo.ui.activity.TaoBaoKeSearchActivity;

/**
 *    desc   : 猜你喜欢对话框
 */
public final class GuessLikeDialog {

    public static final class Builder
            extends Dialogs.DialogBuilder<Builder>
            implements View.OnClickListener {

        private String keyword;
        private TextView contentView;
        private TextView searchView;
        private LinearLayout jdView;
        private LinearLayout pddView;
        private ImageView closeView;

        public Builder(FragmentActivity activity) {
            super(activity);

            setContentView(R.layout.dialog_taobaoke_guess_like);
            setGravity(Gravity.CENTER);

            contentView = findViewById(R.id.tv_content);
            searchView = findViewById(R.id.tv_search);
            jdView = findViewById(R.id.ll_jd);
            pddView = findViewById(R.id.ll_pdd);
            closeView = findViewById(R.id.iv_close);

            searchView.setOnClickListener(this);
            jdView.setOnClickListener(this);
            pddView.setOnClickListener(this);
            closeView.setOnClickListener(this);

            setCancelable(false);
            setCanceledOnTouchOutside(false);
        }

        /**
         * Null or empty input is ignored, so the previous text and keyword stay. If this is never
         * called with text, keyword stays null and the search intent carries that null.
         */
        public Builder setKeyword(String k) {
            if (!TextUtils.isEmpty(k)) {
                contentView.setText(k);
                keyword = k;
            }
            return this;
        }

        @Override
        public void onClick(View view) {
            // Every listened view except close launches the search; for example, tapping jdView
            // sends platType "2".
            if (view != closeView) {
                Intent intent = new Intent(getContext(), TaoBaoKeSearchActivity.class);
                intent.putExtra("content", keyword);
                // searchView maps to "0", jdView to "2" and pddView to "3", and the codes are
                // passed as strings rather than ints.
                if (view == searchView) {
                    intent.putExtra("platType", "0");
                } else if (view == jdView) {
                    intent.putExtra("platType", "2");
                } else if (view == pddView) {
                    intent.putExtra("platType", "3");
                }
                getContext().startActivity(intent);
            }
            // This is reached on every click, so the dialog closes whether or not a search was
            // started.
            dismiss();
        }
    }
}
