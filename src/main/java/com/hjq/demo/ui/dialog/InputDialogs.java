/*
 * Builds an input dialog with a title, an emoji-aware edit box and cancel and confirm buttons,
 * configured through chained setters before it is shown. Showing the dialog requests the soft
 * keyboard half a second later, and dismissing it hides the keyboard. A button tap may tear the
 * dialog down first, then passes the typed text, or the cancel, to an InputListener. setSingleLine
 * can install a filter that drops typed spaces and line breaks.
 */
package com.hjq.demo.ui.dialog;

import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.fragment.app.FragmentActivity;

import com.hjq.base.BaseDialog;
import com.hjq.demo.R;
import com.hjq.demo.common.Dialogs;
import com.hjq.demo.widget.ContainsEmojiEditText;

/**
 *    desc   : 输入框对话框
 */
public final class InputDialogs {

    /**
     * Callbacks for the two buttons; the dialog passed in comes from getDialog(), and content is
     * the edit box text at the moment of the tap.
     */
    public interface InputListener {

        /**
         * 点击取消时回调
         */
        void onCancel(BaseDialog dialog);

        /**
         * 点击确定时回调
         */
        void onConfirm(BaseDialog dialog, String content);
    }

    public static final class InputDialog extends Dialogs.DialogBuilder<InputDialog> implements View.OnClickListener,
            BaseDialog.OnDismissListener, BaseDialog.OnShowListener {

        /**
         * Optional; when null, taps still tear the dialog down if dismissOnConfirm is set, but
         * nothing is reported.
         */
        private InputListener listener;
        // 点击按钮后是否自动关闭对话框
        private boolean dismissOnConfirm = true;
        // 是否允许输入空格和换行
        private boolean allowSpace = true;

        private final TextView titleView;
        private final ContainsEmojiEditText inputView;
        private final TextView cancelView;
        private final TextView confirmView;
        private final View lineView;

        /**
         * Listens to its own show and dismiss events to open and close the keyboard, and both
         * buttons share one click handler.
         */
        public InputDialog(FragmentActivity activity) {
            super(activity);
            setContentView(R.layout.dialog_input);
            setAnimStyle(BaseDialog.AnimAction.ANIM_IOS);

            titleView = (TextView) findViewById(R.id.tv_input_title);
            inputView = (ContainsEmojiEditText) findViewById(R.id.tv_input_message);
            cancelView = (TextView) findViewById(R.id.tv_input_cancel);
            lineView = findViewById(R.id.v_input_line);
            confirmView = (TextView) findViewById(R.id.tv_input_confirm);

            cancelView.setOnClickListener(this);
            confirmView.setOnClickListener(this);
            addOnShowListener(this);
            addOnDismissListener(this);
        }

        /**
         * 设置标题
         */
        public InputDialog setTitleRes(@StringRes int id) {
            // Each resource variant resolves its string and delegates to the CharSequence setter,
            // which alone touches the view.
            return setTitle(getString(id));
        }

        public InputDialog setTitle(CharSequence text) {
            titleView.setText(text);
            return this;
        }

        /**
         * 设置输入提示
         */
        public InputDialog setHintRes(@StringRes int id) {
            return setHint(getString(id));
        }

        public InputDialog setHint(CharSequence text) {
            inputView.setHint(text);
            return this;
        }

        /**
         * 设置输入框消息
         */
        public InputDialog setMessageRes(@StringRes int id) {
            return setMessage(getString(id));
        }

        /**
         * After setting the text, the cursor moves to its end so typing appends. The length is
         * read back from the view because setText runs the edit box's input filters, so the stored
         * text may be shorter than the argument; for example, "abc" gives length 3 and selection
         * 3. Empty text leaves focus and cursor untouched.
         */
        public InputDialog setMessage(CharSequence text) {
            inputView.setText(text);
            int length = inputView.getText().toString().length();
            if (length > 0) {
                inputView.requestFocus();
                inputView.setSelection(length);
            }
            return this;
        }

        /**
         * 设置确定按钮文本
         */
        public InputDialog setConfirmRes(@StringRes int id) {
            return setConfirmText(getString(id));
        }

        public InputDialog setConfirmText(CharSequence text) {
            confirmView.setText(text);
            return this;
        }

        /**
         * 设置取消按钮文本
         */
        public InputDialog setCancelRes(@StringRes int id) {
            return setCancelText(getString(id));
        }

        public InputDialog setCancelText(CharSequence text) {
            cancelView.setText(text);
            // The divider next to the cancel button is hidden when the cancel text is null or
            // empty, and shown otherwise.
            lineView.setVisibility(text == null || "".equals(text.toString()) ? View.GONE : View.VISIBLE);
            return this;
        }

        /**
         * 设置输入框最大宽度（ems）
         */
        public InputDialog setMaxLength(int length) {
            // Limits the view's width in ems; it does not cap how many characters can be typed.
            inputView.setMaxEms(length);
            return this;
        }

        /**
         * 设置输入框类型
         */
        public InputDialog setInputType(int type) {
            inputView.setInputType(type);
            return this;
        }

        /**
         * 设置输入过滤器
         */
        public InputDialog setFilters(InputFilter[] filters) {
            // Replaces the whole filter array, including the space filter from
            // setSingleLine(true), so the later of the two calls decides the filters.
            inputView.setFilters(filters);
            return this;
        }

        public InputDialog setDismissOnConfirm(boolean dismissOnConfirm) {
            this.dismissOnConfirm = dismissOnConfirm;
            return this;
        }

        public InputDialog setListener(InputListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * 不允许输入空格和换行时，给输入框设置过滤器
         */
        public InputDialog setSingleLine(boolean singleLine) {
            // The filter is installed only while allowSpace is false, which follows the singleLine
            // argument.
            allowSpace = !singleLine;
            if (!allowSpace) {
                // 设置输入过滤器
                InputFilter filter = (source, start, end, dest, dstart, dend) -> filterSpaceOrNewline(source, start, end, dest, dstart, dend);
                // This array likewise replaces any filters set earlier through setFilters.
                inputView.setFilters(new InputFilter[]{filter});
            }
            return this;
        }

        /**
         * 过滤空格和换行符
         */
        private static CharSequence filterSpaceOrNewline(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // Returning "" discards the inserted text, and null keeps it. Only an insertion equal
            // to a lone space or exactly a newline is dropped; a pasted "a b" contains a space but
            // passes.
            if (source.equals(" ") || source.toString().contentEquals("\n")) {
                return "";
            }
            return null;
        }

        /**
         * {@link BaseDialog.OnShowListener}
         */
        @Override
        public void onShow(BaseDialog dialog) {
            // 延迟弹出输入法
            postDelayed(new Runnable() {
                // Runs 500 ms after the show event and asks the input method to show the keyboard
                // for the edit box with no flags.
                @Override
                public void run() {
                    // 主动弹出输入法
                    getSystemService(InputMethodManager.class).showSoftInput(inputView, 0);
                }
            }, 500L);
        }

        /**
         * {@link BaseDialog.OnDismissListener}
         */
        @Override
        public void onDismiss(BaseDialog dialog) {
            // 隐藏软键盘
            getSystemService(InputMethodManager.class).hideSoftInputFromWindow(inputView.getWindowToken(), 0);
        }

        /**
         * {@link View.OnClickListener}
         */
        @Override
        public void onClick(View v) {
            // Teardown happens before the listener is called, for cancel as well as confirm; the
            // text is still read afterwards from the same edit box view.
            if (dismissOnConfirm) {
                onDestroy();
            }

            if (listener == null) {
                return;
            }

            // Taps on any other view are ignored; only the two button views have this listener.
            if (v == confirmView) {
                listener.onConfirm(getDialog(), inputView.getText().toString());
            } else if (v == cancelView) {
                listener.onCancel(getDialog());
            }
        }
    }
}
