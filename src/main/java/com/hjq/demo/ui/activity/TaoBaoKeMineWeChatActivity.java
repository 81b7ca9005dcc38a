/*
 * Shows a page with a copy button. Tapping it puts a fixed account string on the clipboard and,
 * only when ClipboardHelper reports the copy succeeded, opens a CopySuccessDialog; initView ties
 * the button id to onCopyClick.
 */
package com.hjq.demo.ui.activity;

import android.view.View;

import com.hjq.demo.R;
import com.hjq.demo.common.AppActivity;
import com.hjq.demo.helper.ClipboardHelper;
import com.hjq.demo.ui.dialog.CopySuccessDialog;

public final class TaoBaoKeMineWeChatActivity extends AppActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_taobaoke_mine_wechat;
    }

    @Override
    protected void initView() {
        setOnClickListener(this::onCopyClick,
                new int[]{R.id.tv_copy});
    }

    @Override
    protected void initData() {

    }

    private void onCopyClick(View view) {
        if (ClipboardHelper.copyText("wechat_demo001")) {
            showWeChatDialog();
        }
    }

    private void showWeChatDialog() {
        new CopySuccessDialog.Builder(this).show();
    }
}
