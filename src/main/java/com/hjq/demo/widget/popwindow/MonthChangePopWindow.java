/*
 * Shows a drop-down month picker as a popup: a ViewPager with one page per year from 1970 to 2120,
 * each page a six-column grid of the twelve months. onCreateContentView supplies the pager and
 * arrow views, the constructor fills yearMonths, attaches YearPagerAdapter and moves to the
 * starting year, and each page change updates selectedYear and the arrows. Tapping a month reports
 * selectedYear and that month through MonthSelectListener and closes the popup. The cell matching
 * currentYear and currentMonth is drawn highlighted.
 */
package com.hjq.demo.widget.popwindow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.demo.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.TranslationConfig;

public class MonthChangePopWindow extends BasePopupWindow implements View.OnClickListener {

    private Context context;
    private TextView titleView;

    /**
     * Keyed by year, each value the list 1 to 12; its size sets the page count, and page index
     * equals year minus 1970.
     */
    private HashMap<Integer, ArrayList<Integer>> yearMonths = new HashMap<>();
    private int currentYear;
    private int currentMonth;
    /**
     * Year of the page now shown; the arrows and the month click handler both read it.
     */
    private int selectedYear;
    private ViewPager viewPager;
    private MonthSelectListener listener;
    private ImageView leftArrow;
    private ImageView rightArrow;


    /**
     * The pager and arrow fields used below are assigned only in onCreateContentView, so this body
     * relies on super(context) having built the content view first.
     */
    public MonthChangePopWindow(Context context, FragmentManager supportFragmentManager, int currentYear, int currentMonth, MonthSelectListener listener) {
        super(context);
        this.context = context;
        this.currentYear = currentYear;
        this.currentMonth = currentMonth;
        this.titleView = titleView;
        this.listener = listener;

        // Must run before the adapter is made, because getCount is the map size: 151 years, 1970
        // through 2120.
        fillYearMonths();

        viewPager.setAdapter(new YearPagerAdapter(yearMonths));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Page index maps back to a year, e.g. page 54 gives 2024.
                selectedYear = position+1970;
                listener.onYearSelected(selectedYear);
                // Each arrow is hidden at its end of the range, so the arrows are not offered past
                // page 0 or page 150.
                if (selectedYear == 1970) {
                    leftArrow.setVisibility(View.GONE);
                } else {
                    leftArrow.setVisibility(View.VISIBLE);
                }
                if(selectedYear == 2120) {
                    rightArrow.setVisibility(View.GONE);
                }else{
                    rightArrow.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


        // For 2024 this asks for page 54; moving off page 0 runs onPageSelected, which sets
        // selectedYear and the arrows.
        viewPager.setCurrentItem(currentYear - 1970);
        if (currentYear == 1970) {
            // Page 0 is already current, so onPageSelected does not run for it.
            selectedYear = 1970;
            leftArrow.setVisibility(View.GONE);
        }

    }

    /**
     * Changes only the fields bindMonth compares against; month cells bound after this call use
     * the new values.
     */
    public void setSelectedDate(int newYear,int newMonth) {
        this.currentYear =newYear;
        this.currentMonth = newMonth;
    }


    @Override
    protected Animation onCreateShowAnimation() {
        // Slides in from the top; the dismiss animation below slides back up.
        return razerdp.util.animation.AnimationHelper.asAnimation().withTranslation(TranslationConfig.FROM_TOP).toShow();
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return razerdp.util.animation.AnimationHelper.asAnimation().withTranslation(TranslationConfig.TO_TOP).toDismiss();
    }

    @Override
    public View onCreateContentView() {
        // Looks up the pager and both arrows and makes this window their click handler; the
        // constructor reads these fields.
        View v = createPopupById(R.layout.layout_month_change);

        viewPager = (ViewPager) v.findViewById(R.id.vp);
        leftArrow = (ImageView)v.findViewById(R.id.iv_left);
        rightArrow = (ImageView)v.findViewById(R.id.iv_right);
        leftArrow.setOnClickListener(this);
        rightArrow.setOnClickListener(this);
        return v;
    }

    private void fillYearMonths() {
        // Both ends are inclusive; changing them also means changing the 1970 and 2120 checks and
        // offsets used for page indexes.
        for (int i = 1970; i <= 2120; i++) {
            ArrayList<Integer> newYear = new ArrayList<>();
            for (int month = 1; month <= 12; month++) {
                newYear.add(month);
            }
            yearMonths.put(i, newYear);

        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.iv_left:
                // Moves one page either way from the selected year, which onPageSelected sets, or
                // the constructor when the pop-up opens on 1970.
                viewPager.setCurrentItem(selectedYear - 1 - 1970, true);
                break;
            case R.id.iv_right:
                // Example: selectedYear 2024 asks for page 55, which is 2025; the animated move
                // then fires onPageSelected.
                viewPager.setCurrentItem(selectedYear + 1 - 1970, true);
                break;
        }

    }


    /**
     * onYearSelected fires on every page change; onMonthSelected receives the month as 1 to 12.
     */
    public interface MonthSelectListener {
        void onYearSelected(int newYear);
        void onMonthSelected(int currentYear, int newMonth);
    }

    /**
     * Inflates one grid page per year and keeps the views removed in destroyItem in recycledViews
     * for reuse.
     */
    class YearPagerAdapter extends PagerAdapter {


        HashMap<Integer, ArrayList<Integer>> yearMonths;
        private LinkedList<View> recycledViews;

        public YearPagerAdapter(HashMap<Integer, ArrayList<Integer>> v) {
            this.yearMonths = v;
            recycledViews = new LinkedList<>();
        }

        @Override
        public int getCount() {
            return yearMonths.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }


        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            PageHolder pageHolder;
            View recycledView;
            // Reuse a removed page when one is queued; the PageHolder tag saves a second
            // findViewById.
            if (recycledViews.size() == 0) {
                pageHolder = new PageHolder();
                recycledView = LayoutInflater.from(context).inflate(R.layout.layout_month_change_rv, null);
                pageHolder.recyclerView = (RecyclerView) recycledView.findViewById(R.id.rv);
                recycledView.setTag(pageHolder);

            } else {
                recycledView = recycledViews.removeFirst();
                pageHolder = (PageHolder) recycledView.getTag();
            }
            // Six columns lay the twelve months out as two rows; a new layout manager and adapter
            // are set on every bind, whether the view is new or reused.
            pageHolder.recyclerView.setLayoutManager(new GridLayoutManager(context, 6));//设置 RecyclerView 布局
            // month holds position plus 1970, the year key for this page, e.g. position 0 gives
            // 1970.
            int month = position + 1970;
            MonthItemAdapter adapter = new MonthItemAdapter(month, yearMonths.get(month));
            pageHolder.recyclerView.setAdapter(adapter);//设置 Adapter
            // newMonth is the clicked position, 0 to 11, so position 2 reports month 3; the year
            // passed is selectedYear, the page on screen.
            adapter.setOnItemClickListener((adapter1, view, newMonth) -> {
                listener.onMonthSelected(selectedYear,newMonth+1);
                dismiss();
            });

            container.addView(recycledView);
            return recycledView;

        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            View view = (View) object;
            container.removeView(view);
            // The removed view is queued for instantiateItem to take again.
            recycledViews.add(view);
        }

        public final class PageHolder {
            public RecyclerView recyclerView;
        }


    }

    /**
     * Binds one month cell; year is the page's year, compared with currentYear to find the
     * highlighted cell.
     */
    class MonthItemAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {
        private Integer year;

        public MonthItemAdapter(Integer year, @Nullable List<Integer> months) {
            super(R.layout.item_month_change, months);
            this.year = year;
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, Integer month) {
            bindMonth(helper, month);
        }


        protected void bindMonth(@NonNull BaseViewHolder helper, Integer month) {
            // Only the cell whose page year and month equal currentYear and currentMonth gets the
            // selected background and white text; both branches set the style, so a reused cell
            // never keeps an old highlight.
            if (currentYear == year && currentMonth == month) {
                helper.getView(R.id.tv_item_month_change).setBackground(context.getResources().getDrawable(R.drawable.bg_month_change_select));
                helper.setTextColor(R.id.tv_item_month_change, context.getResources().getColor(R.color.white));
            } else {
                helper.getView(R.id.tv_item_month_change).setBackground(context.getResources().getDrawable(R.drawable.bg_month_change));
                helper.setTextColor(R.id.tv_item_month_change, context.getResources().getColor(R.color.textColorBlack));
            }
            // Shows the number with the 月 suffix, e.g. 3 becomes 3月.
            helper.setText(R.id.tv_item_month_change, month + "月");
        }
    }


}
