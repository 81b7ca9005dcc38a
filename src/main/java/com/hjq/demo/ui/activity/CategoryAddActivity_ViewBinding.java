/*
 * Looks up the views of CategoryAddActivity's layout and stores them in the activity's fields,
 * then clears those fields on unbind. The layout must be set before the constructor runs, and
 * unbind may run only once.
 */
package com.hjq.demo.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.hjq.demo.R;
import com.hjq.demo.widget.ContainsEmojiEditText;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 *    desc   : 类别
 */
public final class CategoryAddActivity_ViewBinding implements Unbinder {

    /**
     * Held until unbind; its null state afterwards marks the bindings as cleared.
     */
    private CategoryAddActivity target;

    @UiThread
    public CategoryAddActivity_ViewBinding(CategoryAddActivity target) {
        // The window's decor view is the search root, so every id must be somewhere in the
        // activity's content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CategoryAddActivity_ViewBinding(CategoryAddActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view is of another type, so a layout
        // change fails at bind time instead of leaving a null field.
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
        target.mIvHeader = Utils.findRequiredViewAsType(source, R.id.iv_category_add, "field 'mIvHeader'", CircleImageView.class);
        target.mTvHeaderText = Utils.findRequiredViewAsType(source, R.id.iv_category_add_text, "field 'mTvHeaderText'", TextView.class);
        target.mEtInput = Utils.findRequiredViewAsType(source, R.id.et_category_add, "field 'mEtInput'", ContainsEmojiEditText.class);
        target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_category_add, "field 'mRv'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        CategoryAddActivity target = this.target;
        // A second unbind throws instead of silently clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleBar = null;
        target.mIvHeader = null;
        target.mTvHeaderText = null;
        target.mEtInput = null;
        target.mRv = null;
    }
}
