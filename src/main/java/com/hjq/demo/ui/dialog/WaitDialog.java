/*
 * Plain waiting-dialog builder; all content and behaviour come from WaitBuilder.
 */
package com.hjq.demo.ui.dialog;

import android.content.Context;

/**
 *    desc   : 等待对话框
 */
public final class WaitDialog {

    public static final class Builder extends WaitBuilder<Builder> {

        public Builder(Context context) {
            super(context);
        }
    }
}
