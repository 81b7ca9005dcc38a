/*
 * Shows five guide pages in a ViewPager; tapping the last page records that the guide was seen and
 * opens CashbookDefaultSelectActivity. initView inflates all pages up front into pageViews. An
 * inline PagerAdapter then adds and removes those same view objects as the pager asks for
 * positions.
 */
package com.hjq.demo.ui.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.other.UserPrefs;

import java.util.ArrayList;

public final class GuideActivity extends MyActivity{
    @BindView(R.id.vp_guide)
    ViewPager mViewPager;

    /**
     * Holds the pages in display order; the adapter's count and positions are indices into this
     * list.
     */
    private ArrayList<View> pageViews;

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        pageViews = new ArrayList<>();

        LayoutInflater inflater = getLayoutInflater();

        LayoutInflater inflaterFromThis = LayoutInflater.from(this);

        View guide1TView = inflaterFromThis.inflate(R.layout.layout_guide1, null);
        View guide2TView = inflaterFromThis.inflate(R.layout.layout_guide2, null);
        View guide3TView = inflaterFromThis.inflate(R.layout.layout_guide3, null);
        View guide4TView = inflaterFromThis.inflate(R.layout.layout_guide4, null);
        View guide5TView = inflaterFromThis.inflate(R.layout.layout_guide5, null);

        // Only the fifth page reacts to taps, and the flag is stored through UserPrefs before the
        // next activity starts.
        guide5TView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UserPrefs.getInstance().setGuideActivity(true);
                startActivity(CashbookDefaultSelectActivity.class);
            }
        });

        pageViews.add(guide1TView);
        pageViews.add(guide2TView);
        pageViews.add(guide3TView);
        pageViews.add(guide4TView);
        pageViews.add(guide5TView);


        PagerAdapter pagerAdapter = new PagerAdapter() {
            @Override
            public int getCount() {
                return pageViews.size();
            }

            @Override
            public Object instantiateItem(ViewGroup viewGroup, int i) {
                //将一个view添加到viewGroup中，i为当前的position
                viewGroup.addView(pageViews.get(i));
                // Returning the page view itself is what lets isViewFromObject compare by
                // identity.
                return pageViews.get(i);
            }

            @Override
            public void destroyItem(ViewGroup viewGroup, int i, Object object) {
                // A view can have only one parent, so the page must be removed here before
                // instantiateItem can add it again.
                viewGroup.removeView(pageViews.get(i));
            }

            //作用：判断当前要显示的view是否是自己想要加载的view
            //返回值：如果符合自己想要加载的view的话，就返回true,就会加载这个当前position下的view
            @Override
            public boolean isViewFromObject(View view, Object o) {
                return view == o;
            }
        };

        // The adapter is set last, so pageViews is fully filled when the pager first asks for
        // getCount.
        mViewPager.setAdapter(pagerAdapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_guide;
    }

}
