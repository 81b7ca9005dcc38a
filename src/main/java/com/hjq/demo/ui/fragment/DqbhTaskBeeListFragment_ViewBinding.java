/*
 * Connects DqbhTaskBeeListFragment to its layout: the constructor finds the views with ids srl and
 * rv in the inflated view and stores them in the fragment's fields. unbind nulls both fields and
 * drops the target, so a second unbind throws IllegalStateException.
 */
package com.hjq.demo.ui.fragment;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.demo.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class DqbhTaskBeeListFragment_ViewBinding implements Unbinder
{
	private DqbhTaskBeeListFragment target;

	@UiThread
	public DqbhTaskBeeListFragment_ViewBinding(DqbhTaskBeeListFragment target, View source)
	{
		this.target = target;

		target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
		target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRecyclerView'", RecyclerView.class);
	}

	@Override
	public void unbind()
	{
		DqbhTaskBeeListFragment target = this.target;
		// A null target means unbind already ran; failing here stops a double unbind from passing
		// unnoticed.
		if (target == null)
		{
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;
		target.smartRefreshLayout = null;
		target.mRecyclerView = null;

	}
}
