/*
 * Connects MessagePrivateFragment's refresh layout and RecyclerView fields to views found by id in
 * the inflated layout, and clears them in unbind.
 */
package com.hjq.demo.ui.fragment;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.demo.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class MessagePrivateFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, so a second unbind call throws.
     */
    private MessagePrivateFragment target;

    @UiThread
    public MessagePrivateFragment_ViewBinding(MessagePrivateFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType needs each id present with the given view type; the quoted field
        // name is used in its error message.
        target.smartRefreshLayout  = Utils.findRequiredViewAsType(source, R.id.srl_fragment_message, "field 'smartRefreshLayout'",  SmartRefreshLayout.class);
        target.mRv  = Utils.findRequiredViewAsType(source, R.id.rv_fragment_message, "field 'mRv'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        MessagePrivateFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields is what makes the fragment's null checks on smartRefreshLayout take
        // effect after unbind.
        target.smartRefreshLayout = null;
        target.mRv = null;
    }
}
