/*
 * Numeric keypad popup that slides up from the bottom for entering an amount of at most 8 integer
 * digits and 2 decimals. Key presses edit inputBuffer. Each change is shown on the bound
 * displayView via DecimalUtils.round to two places, or, when no view is bound, posted as raw text
 * in a TextHolderV over EventBus. bindDisplay must come before typing a new amount, since it
 * clears the buffer and picks the target. The calc switcher hands the displayed text to
 * ResultCallback and closes the popup; Save only closes it.
 */
package com.hjq.demo.widget.popwindow;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.blankj.utilcode.util.VibrateUtils;
import com.hjq.demo.R;
import com.hjq.demo.helper.DecimalUtils;
import com.hjq.demo.other.UserPrefs;
import com.hjq.demo.other.event.TextHolderV;

import org.greenrobot.eventbus.EventBus;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.TranslationConfig;

public class KeyBoardPopWindow extends BasePopupWindow implements View.OnClickListener {

    /**
     * Raw typed characters without formatting, such as "12.5"; only the displayed copy goes
     * through DecimalUtils.round.
     */
    private StringBuffer inputBuffer = new StringBuffer();
    /**
     * When null, every change is posted over EventBus instead of being shown.
     */
    private TextView displayView;
    private ResultCallback callback;

    public KeyBoardPopWindow(Context context, ResultCallback callback) {
        super(context);
        this.callback = callback;
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return AnimationHelper.asAnimation()
                .withTranslation(TranslationConfig.FROM_BOTTOM)
                .toShow();
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return AnimationHelper.asAnimation()
                .withTranslation(TranslationConfig.TO_BOTTOM)
                .toDismiss();
    }

    @Override
    public View onCreateContentView() {
        View contentView = createPopupById(R.layout.chooser_keyboard);
        contentView.findViewById(R.id.tvOne).setOnClickListener(this);
        contentView.findViewById(R.id.tvTwo).setOnClickListener(this);
        contentView.findViewById(R.id.tvThree).setOnClickListener(this);
        contentView.findViewById(R.id.tvFour).setOnClickListener(this);
        contentView.findViewById(R.id.tvFive).setOnClickListener(this);
        contentView.findViewById(R.id.tvSix).setOnClickListener(this);
        contentView.findViewById(R.id.tvSeven).setOnClickListener(this);
        contentView.findViewById(R.id.tvEight).setOnClickListener(this);
        contentView.findViewById(R.id.tvNine).setOnClickListener(this);
        contentView.findViewById(R.id.tvDot).setOnClickListener(this);
        contentView.findViewById(R.id.tvZero).setOnClickListener(this);

        contentView.findViewById(R.id.btnCalcSwitcher).setOnClickListener(this);
        contentView.findViewById(R.id.btnDelete).setOnClickListener(this);
        contentView.findViewById(R.id.btnSave).setOnClickListener(this);
        return contentView;
    }

    /**
     * Clearing the buffer here means each bound field starts from an empty amount; passing null
     * routes output through EventBus.
     */
    public void bindDisplay(TextView displayView) {
        inputBuffer.setLength(0);
        this.displayView = displayView;
    }

    public void release() {
        this.displayView = null;
        this.inputBuffer = null;
    }

    @Override
    public void onClick(View v) {
        // Runs for every key, including Delete and Save, when the vibration preference is on.
        if (UserPrefs.getInstance().isRecordVibration()) {
            VibrateUtils.vibrate(30L);
        }
        switch (v.getId()) {
            case R.id.tvOne:
            case R.id.tvTwo:
            case R.id.tvThree:
            case R.id.tvFour:
            case R.id.tvFive:
            case R.id.tvSix:
            case R.id.tvSeven:
            case R.id.tvEight:
            case R.id.tvNine:
                // 整数部分最多8位
                if (inputBuffer.indexOf(".") != -1 || inputBuffer.length() < 8) {
                    appendDigit((TextView) v);
                }
                break;
            case R.id.tvZero:
                // A zero on an empty buffer is ignored, so the amount never starts with "0"; the
                // dot key is the way to get "0.".
                if (inputBuffer.length() == 0) {
                    return;
                }
                if (inputBuffer.indexOf(".") != -1 || inputBuffer.length() < 8) {
                    appendDigit((TextView) v);
                }
                break;
            case R.id.tvDot:
                // A second dot is ignored, so the buffer holds at most one.
                if (inputBuffer.indexOf(".") != -1) {
                    return;
                }
                // An empty buffer becomes "0." so the text always has an integer part before the
                // dot.
                if (inputBuffer.length() == 0) {
                    inputBuffer.append("0.");
                } else {
                    inputBuffer.append(".");
                }
                if (displayView == null) {
                    EventBus.getDefault().post(new TextHolderV(inputBuffer.toString()));
                } else {
                    displayView.setText(DecimalUtils.round(inputBuffer.toString(), 2));
                }
                break;
            case R.id.btnCalcSwitcher:
                // With no bound view, "0" is passed rather than the buffer contents.
                String money = displayView == null ? "0" : displayView.getText().toString();
                callback.startActivity(money);
                dismiss();
                break;
            case R.id.btnDelete:
                // With an empty buffer this only resets the view. One character clears the buffer
                // and shows "0.00" or posts "0". Longer input drops the last character, for
                // example "12.5" becomes "12.".
                if (inputBuffer.length() == 0) {
                    if (displayView != null) {
                        displayView.setText("0.00");
                    }
                } else if (inputBuffer.length() == 1) {
                    inputBuffer.setLength(0);
                    if (displayView == null) {
                        EventBus.getDefault().post(new TextHolderV("0"));
                    } else {
                        displayView.setText("0.00");
                    }
                } else {
                    inputBuffer.deleteCharAt(inputBuffer.length() - 1);
                    if (displayView == null) {
                        EventBus.getDefault().post(new TextHolderV(inputBuffer.toString()));
                    } else {
                        displayView.setText(DecimalUtils.round(inputBuffer.toString(), 2));
                    }
                }
                break;
            case R.id.btnSave:
                dismiss();
                break;
        }
    }

    /**
     * Every dismissal, including Save and the calc switcher, also runs VibrateUtils.cancel().
     */
    @Override
    public void dismiss() {
        super.dismiss();
        VibrateUtils.cancel();
    }

    private void appendDigit(TextView textView) {
        // Counts the characters after the dot. For "3.4", the count is 3 - 1 - 1 = 1, which is
        // below 2, so a digit is appended; for "3.45" it is 2, so the digit is dropped. Without a
        // dot the digit is appended directly, since the caller already checked the 8-digit limit.
        if (inputBuffer.indexOf(".") != -1) {
            // 小数部分最多两位
            if (inputBuffer.length() - inputBuffer.indexOf(".") - 1 < 2) {
                inputBuffer.append(textView.getText().toString());
                if (displayView == null) {
                    EventBus.getDefault().post(new TextHolderV(inputBuffer.toString()));
                } else {
                    displayView.setText(DecimalUtils.round(inputBuffer.toString(), 2));
                }
            }
        } else {
            inputBuffer.append(textView.getText().toString());
            if (displayView == null) {
                EventBus.getDefault().post(new TextHolderV(inputBuffer.toString()));
            } else {
                displayView.setText(DecimalUtils.round(inputBuffer.toString(), 2));
            }
        }
    }

    /**
     * Receives the displayed amount when the calc switcher key is pressed, just before the keypad
     * closes.
     */
    public interface ResultCallback {
        void startActivity(String result);
    }
}
