/*
 * Tracks one loading dialog and one status TextView per helper instance. showLoading reuses the
 * dialog while its text is unchanged and rebuilds it when the text differs; hideLoading dismisses
 * the dialog and drops it. The status view is added to a root ViewGroup, filling it; it is reused
 * while still attached to that root and removed again by hideEmpty.
 */
package com.hjq.demo.other;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import com.hjq.base.BaseDialog;
import com.hjq.demo.ui.dialog.LoadingDialog;

/**
 *    desc   : 界面状态管理：加载对话框，以及盖在页面根布局上的空数据、提示状态
 */
public final class StateHelper {

    /** 空数据时的提示文字 */
    private static final String EMPTY_TEXT = "暂无数据";

    /** 加载对话框 */
    private BaseDialog dialog;
    /** 加载对话框当前的提示文字 */
    private CharSequence dialogText;
    /** 状态提示布局 */
    private TextView stateView;

    public void showLoading(Activity activity) {
        showLoading(activity, null);
    }

    public void showLoading(Activity activity, CharSequence text) {
        // Skipped when the activity is null or finishing, so no dialog is built for a closing
        // screen.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // TextUtils.equals treats two nulls as equal, so repeated calls without text keep the same
        // dialog; a different text dismisses it so that a new dialog is built with that message.
        if (dialog != null && !TextUtils.equals(text, dialogText)) {
            hideLoading();
        }
        if (dialog == null) {
            LoadingDialog.LoadingDialogBuilder builder = new LoadingDialog.LoadingDialogBuilder(activity);
            if (text != null) {
                builder.setMessage(text.toString());
            }
            dialog = builder.create();
            // Remembered so the next call can tell whether the message has changed.
            dialogText = text;
        }
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public void hideLoading() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog = null;
        }
    }

    public void showDialog(Activity activity) {
        showLoading(activity);
    }

    public void showDialogWithText(Activity activity, CharSequence text) {
        showLoading(activity, text);
    }

    public void hideDialog() {
        hideLoading();
    }

    public void showEmpty(View view) {
        showStatus(view, null, EMPTY_TEXT);
    }

    public void hideEmpty(View view) {
        // Removal only happens for a ViewGroup root; stateView is cleared either way, so a later
        // showStatus creates a new view.
        if (stateView != null && view instanceof ViewGroup) {
            ((ViewGroup) view).removeView(stateView);
        }
        stateView = null;
    }

    public void showEmptyWithRes(View view, @DrawableRes int iconId, @StringRes int textId) {
        showStatus(view, iconId, textId);
    }

    public void showEmptyWithIcon(View view, Drawable icon, CharSequence text) {
        showStatus(view, icon, text);
    }

    public void showStatus(View view, @StringRes int textId) {
        if (view != null) {
            showStatus(view, null, view.getContext().getString(textId));
        }
    }

    public void showStatus(View view, @DrawableRes int iconId, @StringRes int textId) {
        if (view != null) {
            showStatus(view, ContextCompat.getDrawable(view.getContext(), iconId), view.getContext().getString(textId));
        }
    }

    /**
     * Shows the icon above the text, over the whole root layout. The root must be a ViewGroup;
     * any other view is left as it is.
     */
    public void showStatus(View view, Drawable icon, CharSequence text) {
        if (!(view instanceof ViewGroup)) {
            return;
        }
        ViewGroup root = (ViewGroup) view;
        // Reuses the existing view only if it is still a child of this root; after hideEmpty, or
        // when a different root is passed, a new view is created and added.
        if (stateView == null || stateView.getParent() != root) {
            stateView = new TextView(root.getContext());
            stateView.setGravity(Gravity.CENTER);
            // Sets a 10dp gap between icon and text; at a density of 3.0 this is 30 pixels.
            stateView.setCompoundDrawablePadding((int) (10 * root.getResources().getDisplayMetrics().density));
            root.addView(stateView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // The icon goes in the top slot so it sits above the text; a null icon shows the text
        // alone.
        stateView.setCompoundDrawablesWithIntrinsicBounds(null, icon, null, null);
        stateView.setText(text);
        // Raises the view above siblings added after it, so it keeps covering the page.
        stateView.bringToFront();
    }
}
