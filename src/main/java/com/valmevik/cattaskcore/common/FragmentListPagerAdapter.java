/*
 * Supplies a fixed list of fragments, and optional tab titles, to a view pager by position. Both
 * lists are kept as passed rather than copied, so the count and items follow the caller's lists.
 */
package com.valmevik.cattaskcore.common;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class FragmentListPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;
    private List<String> titles;


    public FragmentListPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    public FragmentListPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        if (fragments == null || fragments.size() == 0) {
            // An empty or absent list yields no fragment; getCount reports 0 in the same case.
            return null;
        }
        return fragments.get(position);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        if (titles != null) {
            // Titles use the same positions as fragments, so this list needs at least as many
            // entries as there are fragments.
            return titles.get(position);
        }
        // Without titles, as with the two-argument constructor, no tab label is supplied.
        return null;
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }
}
