/*
 * Shows a short or long toast with a custom layout, centered and shifted by 80 dp, with the given
 * text placed in its text view.
 */
package com.valmevik.cattaskcore.common.helper;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.valmevik.cattaskcore.R;
import com.valmevik.cattaskcore.util.DensityUtils;
import com.valmevik.cattaskcore.util.ToastUtils2;

public class SnackbarUtils {

    public static void showToast(String content) {
        if (TextUtils.isEmpty(content)){
            // Null or empty text shows nothing at all.
            return;
        }
        // The gravity is set before each show; dp2px converts 80 dp into pixels for the device's
        // density.
        ToastUtils2.setGravity(Gravity.CENTER, 0, DensityUtils.dp2px(80.0F));
        View customView = ToastUtils2.showCustomShort(R.layout.ctc_toast_custom);
        View view = customView.findViewById(R.id.tv_snackbar_custom);
        TextView tv_snackbar_custom = (TextView) view;
        if (!TextUtils.isEmpty(content)) {
            tv_snackbar_custom.setText(content);
        }
    }

    /**
     * Unlike showToast, this shows even null or empty text, and it uses the long duration.
     */
    public static void showToastWithoutCheck(String content) {
        ToastUtils2.setGravity(Gravity.CENTER, 0, DensityUtils.dp2px(80.0F));
        View customView = ToastUtils2.showCustomLong(R.layout.ctc_toast_custom);
        View view = customView.findViewById(R.id.tv_snackbar_custom);
        TextView tv_snackbar_custom = (TextView) view;
        tv_snackbar_custom.setText(content);
    }
}
