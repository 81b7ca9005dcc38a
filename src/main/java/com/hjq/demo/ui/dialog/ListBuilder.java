/*
 * Builds a list picker in code: an optional title, a scrolling column with one text view per item,
 * and a cancel button. setList copies the items and creates their views in the same order, so a
 * tapped view's index in the column is also its index in the data. Any tap dismisses the dialog
 * and then reports either the selection or the cancel to the listener.
 */
package com.hjq.demo.ui.dialog;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.hjq.base.BaseDialog;

import java.util.ArrayList;
import java.util.List;

/**
 *    desc   : 列表选择对话框的构建器（标题、选项列表、取消按钮），列表类对话框共用
 */
@SuppressWarnings("unchecked")
abstract class ListBuilder<B extends ListBuilder> extends BaseDialog.Builder<B> implements View.OnClickListener {

    private final TextView mTitleView;
    private final LinearLayout mListLayout;
    private final TextView mCancelView;

    private final List<Object> mData = new ArrayList<>();
    /**
     * Kept so that views built by a later setList use the size last set; setTextSize also resizes
     * the rows already present.
     */
    private float mTextSize = 16;

    /** 选中与取消的回调，各对话框的 setListener 交到这里 */
    private ListDialog.ListDialogListener mListener;

    ListBuilder(Context context) {
        super(context);
        LinearLayout panel = DialogLayout.panel(context);
        mTitleView = DialogLayout.title(panel);
        ScrollView scrollView = new ScrollView(context);
        mListLayout = new LinearLayout(context);
        mListLayout.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(mListLayout);
        panel.addView(scrollView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mCancelView = DialogLayout.button(DialogLayout.row(panel), "取消", false);
        setContentView(panel);
        setAnimStyle(BaseDialog.AnimStyle.SCALE);
        mTitleView.setVisibility(View.GONE);
        mCancelView.setOnClickListener(this);
    }

    public B setTitle(CharSequence text) {
        DialogLayout.setText(mTitleView, text);
        return (B) this;
    }

    public B setTitleVisibility(int visibility) {
        mTitleView.setVisibility(visibility);
        return (B) this;
    }

    public B setCancel(CharSequence text) {
        DialogLayout.setText(mCancelView, text);
        return (B) this;
    }

    public B setCancelVisibility(int visibility) {
        mCancelView.setVisibility(visibility);
        return (B) this;
    }

    /** 选项文字的大小，单位 sp */
    public B setTextSize(int size) {
        mTextSize = size;
        for (int i = 0; i < mListLayout.getChildCount(); i++) {
            ((TextView) mListLayout.getChildAt(i)).setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        }
        return (B) this;
    }

    /** 对话框窗口在竖直方向的偏移 */
    public B setYOffset(int offset) {
        // The offset is applied each time the dialog is shown, by moving the window's y position.
        addOnShowListener(dialog -> {
            android.view.WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
            params.y = offset;
            dialog.getWindow().setAttributes(params);
        });
        return (B) this;
    }

    public B setList(List<?> data) {
        // Earlier items and their views are replaced, not appended; an empty list leaves an empty
        // column.
        mData.clear();
        mData.addAll(data);
        mListLayout.removeAllViews();
        for (Object item : mData) {
            TextView view = DialogLayout.text(mListLayout, mTextSize, 0xFF333333);
            // Each item shows its toString, and a null item shows "null".
            view.setText(String.valueOf(item));
            view.setGravity(android.view.Gravity.CENTER);
            int padding = DialogLayout.dp(getContext(), 12);
            view.setPadding(0, padding, 0, padding);
            view.setOnClickListener(this);
        }
        return (B) this;
    }

    @Override
    public void onClick(View v) {
        // Dismissal is requested before any callback runs, for both cancel and selection.
        dismiss();
        if (v == mCancelView) {
            onCancel();
            return;
        }
        // The column holds only item views, so the index matches mData; anything else yields -1
        // and is ignored.
        int position = mListLayout.indexOfChild(v);
        if (position >= 0) {
            onSelected(position, mData.get(position));
        }
    }

    B useListener(ListDialog.ListDialogListener listener) {
        mListener = listener;
        return (B) this;
    }

    /** 选中了某一项 */
    void onSelected(int position, Object item) {
        if (mListener != null) {
            mListener.onSelected(getDialog(), position, item);
        }
    }

    /** 点击了取消 */
    void onCancel() {
        if (mListener != null) {
            mListener.onCancel(getDialog());
        }
    }
}
