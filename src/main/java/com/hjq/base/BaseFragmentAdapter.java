/*
 * Pager adapter backed by an ordered list: getItem returns the fragment at a position and getCount
 * returns the list size, so pages follow the addFragment order. The constructors choose the
 * activity's support fragment manager or a fragment's child fragment manager.
 */
package com.hjq.base;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * ViewPager 的 Fragment 适配器，页面按 addFragment 的顺序排列
 */
public class BaseFragmentAdapter<F extends Fragment> extends FragmentPagerAdapter {

    /** Fragment 集合 */
    private final List<F> fragments = new ArrayList<>();

    public BaseFragmentAdapter(FragmentActivity activity) {
        this(activity.getSupportFragmentManager());
    }

    public BaseFragmentAdapter(Fragment fragment) {
        this(fragment.getChildFragmentManager());
    }

    public BaseFragmentAdapter(FragmentManager manager) {
        super(manager);
    }

    @NonNull
    @Override
    public F getItem(int position) {
        // A position outside 0..size-1 throws IndexOutOfBoundsException from the list.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    /**
     * 添加一个页面
     */
    public void addFragment(F fragment) {
        // The pager learns the new count only after the adapter's data change is signalled.
        fragments.add(fragment);
    }
}
