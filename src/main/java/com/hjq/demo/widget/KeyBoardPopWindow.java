/*
 * Provides a numeric keypad popup that builds an amount string one key at a time. Each edit either
 * writes the amount, formatted to two decimals by AmountMath.format, into a bound TextView, or
 * posts it as a KeyBoardInputEvent on the default EventBus when none is bound. The input allows at
 * most 8 digits before the point, one point, at most two digits after it, and no leading zero.
 * bindDisplay resets the buffer for a new target, and release drops both the buffer and the view.
 */
package com.hjq.demo.widget;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.hjq.demo.helper.AmountMath;
import com.hjq.demo.other.event.KeyBoardConfirmEvent;
import com.hjq.demo.other.event.KeyBoardInputEvent;
import com.jalviren.cashbook.R;

import razerdp.basepopup.BasePopupWindow;

public class KeyBoardPopWindow extends BasePopupWindow implements View.OnClickListener {

    /**
     * Holds the raw typed characters, for example "12.5", not the formatted display text.
     */
    private StringBuffer inputBuffer = new StringBuffer();
    private TextView displayView;

    public KeyBoardPopWindow(Context context) {
        super(context);
    }

    @Override
    protected Animation onCreateShowAnimation() {
        // Mirrors the dismiss animation, 1.0 to 0.0 in 100 ms, so the pad slides in and out along
        // the same vertical path.
        return getTranslateVerticalAnimation(1.0F, 0.0F, 100);
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return getTranslateVerticalAnimation(0.0F, 1.0F, 100);
    }

    @Override
    public View onCreateContentView() {

        View inflate = createPopupById(R.layout.chooser_keyboard);

        inflate.findViewById(R.id.tvOne).setOnClickListener(this);
        inflate.findViewById(R.id.tvTwo).setOnClickListener(this);
        inflate.findViewById(R.id.tvThree).setOnClickListener(this);
        inflate.findViewById(R.id.tvFour).setOnClickListener(this);
        inflate.findViewById(R.id.tvFive).setOnClickListener(this);
        inflate.findViewById(R.id.tvSix).setOnClickListener(this);
        inflate.findViewById(R.id.tvSeven).setOnClickListener(this);
        inflate.findViewById(R.id.tvEight).setOnClickListener(this);
        inflate.findViewById(R.id.tvNine).setOnClickListener(this);
        inflate.findViewById(R.id.tvDot).setOnClickListener(this);
        inflate.findViewById(R.id.tvZero).setOnClickListener(this);
        inflate.findViewById(R.id.btnCalcSwitcher).setOnClickListener(this);
        inflate.findViewById(R.id.btnDelete).setOnClickListener(this);
        inflate.findViewById(R.id.btnSave).setOnClickListener(this);

        return inflate;
    }

    public void bindDisplay(TextView displayView) {
        // Typing starts fresh for the new field whatever that field already shows.
        inputBuffer.setLength(0);
        this.displayView = displayView;
    }

    public void release() {
        displayView = null;
        inputBuffer = null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnCalcSwitcher:
                // Posts a confirm event with the displayed text, or "0" when unbound, then
                // dismisses. btnSave dismisses without posting anything.
                if (displayView == null) {
                    org.greenrobot.eventbus.EventBus.getDefault().post(new KeyBoardConfirmEvent("0"));
                } else {
                    org.greenrobot.eventbus.EventBus.getDefault().post(new KeyBoardConfirmEvent(((TextView) displayView).getText().toString()));
                }
                dismiss();
                break;
            case R.id.tvOne:
            case R.id.tvTwo:
            case R.id.tvThree:
            case R.id.tvFour:
            case R.id.tvFive:
            case R.id.tvSix:
            case R.id.tvSeven:
            case R.id.tvEight:
            case R.id.tvNine:
                // The 8-digit cap applies only while there is no point. Example: "12345678"
                // rejects a ninth digit, but "1234.5" accepts one because appendKey then limits
                // only the decimals.
                if (inputBuffer.indexOf(".") == -1) {
                    if (inputBuffer.length() >= 8) {
                        return;
                    }
                }
                appendKey((TextView) v);
                break;
            case R.id.tvZero:
                // A leading zero is ignored; an amount that starts with 0 can only come from tvDot
                // inserting "0.".
                if (inputBuffer.length() == 0) {
                    return;
                }
                // Zero follows the same 8-digit integer cap, and appendKey caps its decimals after
                // a point.
                if (inputBuffer.indexOf(".") != -1 || inputBuffer.length() < 8) {
                    appendKey((TextView) v);
                }
                break;
            case R.id.tvDot:
                if (inputBuffer.indexOf(".") != -1) {
                    return;
                }
                // Example: a point on an empty buffer gives "0.", so the amount never starts with
                // a bare point.
                if (inputBuffer.length() == 0) {
                    inputBuffer.append("0.");
                } else {
                    inputBuffer.append(".");
                }
                if (displayView == null) {
                    org.greenrobot.eventbus.EventBus.getDefault().post(new KeyBoardInputEvent(inputBuffer.toString()));
                } else {
                    displayView.setText(AmountMath.format(inputBuffer.toString(), 2));
                }
                break;
            case R.id.btnSave:
                dismiss();
                break;
            case R.id.btnDelete:
                // Deleting from an empty buffer only resets a bound display to "0.00" and posts no
                // event when unbound.
                if (inputBuffer.length() == 0) {
                    if (displayView != null) {
                        ((TextView) displayView).setText("0.00");
                    }
                    return;
                }
                // Removing the last character posts "0" rather than an empty string, so listeners
                // always receive a number.
                if (inputBuffer.length() == 1) {
                    inputBuffer.setLength(0);
                    if (displayView == null) {
                        org.greenrobot.eventbus.EventBus.getDefault().post(new KeyBoardInputEvent("0"));
                    } else {
                        ((TextView) displayView).setText("0.00");
                    }
                    return;
                }
                // Example: "12.5" becomes "12.", which keeps the point for further decimals.
                inputBuffer.deleteCharAt(inputBuffer.length() - 1);
                if (displayView == null) {
                    org.greenrobot.eventbus.EventBus.getDefault().post(new KeyBoardInputEvent(inputBuffer.toString()));
                } else {
                    displayView.setText(AmountMath.format(inputBuffer.toString(), 2));
                }
                break;
        }
    }

    /**
     * leftLength counts the digits after the point. Example: for "3.4", 3 - 1 - 1 = 1 < 2, so a
     * digit is appended to give "3.45". The next digit sees 2 and is dropped without any update.
     */
    private void appendKey(TextView key) {
        if (inputBuffer.indexOf(".") != -1) {
            int leftLength = inputBuffer.length() - inputBuffer.indexOf(".") - 1;
            if (leftLength < 2) {
                inputBuffer.append(key.getText().toString());
                if (displayView == null) {
                    org.greenrobot.eventbus.EventBus.getDefault().post(new KeyBoardInputEvent(inputBuffer.toString()));
                } else {
                    displayView.setText(AmountMath.format(inputBuffer.toString(), 2));
                }
            } else {
                return;
            }
        } else {
            inputBuffer.append(key.getText().toString());
            if (displayView == null) {
                org.greenrobot.eventbus.EventBus.getDefault().post(new KeyBoardInputEvent(inputBuffer.toString()));
            } else {
                displayView.setText(AmountMath.format(inputBuffer.toString(), 2));
            }
        }
    }
}
