// Stand-in for the hjq Toast library (com.hjq.toast.ToastInterceptor): decides whether a toast
// is dropped; by default empty texts are.
package com.hjq.toast;

import android.text.TextUtils;
import android.widget.Toast;

public class ToastInterceptor {

    public boolean intercept(Toast toast, CharSequence text) {
        return TextUtils.isEmpty(text) || TextUtils.isEmpty(text.toString().trim());
    }
}
