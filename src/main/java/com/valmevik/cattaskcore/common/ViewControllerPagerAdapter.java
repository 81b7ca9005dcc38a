/*
 * Serves a fixed list of ViewController views as ViewPager pages and uses each view itself as the
 * page key. No page is created here: instantiateItem attaches the existing instance and
 * destroyItem only detaches it, so the same instance comes back when its page returns.
 */
package com.valmevik.cattaskcore.common;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.valmevik.cattaskcore.ui.task.view.ViewController;

import java.util.List;

/**
 * 以 ViewController 为页面的 ViewPager adapter
 */
public class ViewControllerPagerAdapter extends PagerAdapter {

    private final List<? extends ViewController> viewList;

    public ViewControllerPagerAdapter(List<? extends ViewController> viewList) {
        this.viewList = viewList;
    }

    @Override
    public int getCount() {
        return viewList == null ? 0 : viewList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ViewController view = viewList.get(position);
        // A view can have only one parent; detaching it first keeps addView from throwing when the
        // instance is still attached elsewhere.
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
