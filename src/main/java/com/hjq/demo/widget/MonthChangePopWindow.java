/*
 * Shows a year and month picker that drops down from the top. A ViewPager holds one page per year
 * from 1970 to 2120 (151 pages, with page index = year - 1970), and each page is a 6-column grid
 * of months 1 to 12. Changing the page updates currentYear, reports it through onYearChanged, and
 * hides the left arrow at 1970 and the right arrow at 2120; the arrows move one page. Tapping a
 * month reports currentYear and that month, then dismisses. The highlighted cell comes from
 * selectedYear and selectedMonth, which are read when each month cell binds.
 */
package com.hjq.demo.widget;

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
import com.jalviren.cashbook.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class MonthChangePopWindow extends BasePopupWindow implements View.OnClickListener {

    private Context context;
    /**
     * Maps each year to its months 1 to 12; its size sets the adapter's page count.
     */
    private HashMap<Integer, ArrayList<Integer>> yearMonthMap = new HashMap<>();
    private ViewPager pager;
    /**
     * Set only by onPageSelected or by the 1970 case in the constructor; read by the arrows and by
     * month taps.
     */
    private int currentYear;    // 大pager中当前年份
    private int selectedYear;    // 当前选中的日期
    private int selectedMonth;    // 当前选中的日期
    private YearMonthListener listener;

    public MonthChangePopWindow(Context context, FragmentManager fragmentManager, int selectedYear, int selectedMonth, YearMonthListener listener) {
        super(context);
        this.context = context;
        this.selectedYear = selectedYear;
        this.selectedMonth = selectedMonth;
        this.titleView = titleView;
        this.listener = listener;

        // Must run before the adapter is set, because getCount reads the map's size.
        initYearMonthData();

        // pager and both arrows must already be bound by onCreateContentView when the constructor
        // body runs.
        pager.setAdapter(new YearPagerAdapter(yearMonthMap));
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Example: position 55 gives 2025.
                currentYear = position + 1970;
                listener.onYearChanged(currentYear);
                if (currentYear == 1970) {
                    leftArrow.setVisibility(View.GONE);
                } else {
                    leftArrow.setVisibility(View.VISIBLE);
                }
                if (currentYear == 2120) {
                    rightArrow.setVisibility(View.GONE);
                } else {
                    rightArrow.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Example: 2024 gives page 54. Moving off page 0 fires onPageSelected, which sets
        // currentYear and the arrows.
        pager.setCurrentItem(selectedYear - 1970);
        if (selectedYear == 1970) {
            // Page 0 is already current, so onPageSelected does not run for it.
            currentYear = 1970;
            leftArrow.setVisibility(View.GONE);
        }
    }

    private TextView titleView;

    /**
     * Only updates the fields; cells that are already bound keep their old highlight until their
     * page is rebuilt by instantiateItem.
     */
    public void setSelectedDate(int selectedYear, int selectedMonth) {
        this.selectedYear = selectedYear;
        this.selectedMonth = selectedMonth;
    }

    @Override
    protected Animation onCreateShowAnimation() {
        // Slides in from above over 200 ms and leaves the same way.
        return getTranslateVerticalAnimation(-1.0F, 0.0F, 200);
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return getTranslateVerticalAnimation(0.0F, -1.0F, 200);
    }

    @Override
    public View onCreateContentView() {
        View inflate = createPopupById(R.layout.layout_month_change);
        pager = inflate.findViewById(R.id.vp);
        leftArrow = inflate.findViewById(R.id.iv_left);
        rightArrow = inflate.findViewById(R.id.iv_right);
        leftArrow.setOnClickListener(this);
        rightArrow.setOnClickListener(this);
        return inflate;
    }

    private ImageView leftArrow;
    private ImageView rightArrow;

    /**
     * 初始化数据
     */

    private void initYearMonthData() {
        // Fills 151 years with 12 months each, matching the 1970 and 2120 bounds used by the
        // arrows and page math.
        for (int year = 1970; year <= 2120; year++) {
            ArrayList<Integer> monthList = new ArrayList<>();
            for (int i = 1; i <= 12; i++) {
                monthList.add(i);
            }
            yearMonthMap.put(year, monthList);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left:
                // Example: currentYear 2000 gives page 29, which is 1999. The left arrow is hidden
                // at 1970, so the index does not go below 0 through it.
                pager.setCurrentItem(currentYear - 1 - 1970, true);
                break;
            case R.id.iv_right:
                pager.setCurrentItem(currentYear + 1 - 1970, true);
                break;
        }
    }

    /**
     * pager的数据适配器
     */
    class YearPagerAdapter extends PagerAdapter {

        HashMap<Integer, ArrayList<Integer>> yearMonths;

        /**
         * Pages removed in destroyItem are kept here and reused by instantiateItem instead of
         * being inflated again.
         */
        private LinkedList<View> recycledViews;

        public YearPagerAdapter(HashMap<Integer, ArrayList<Integer>> yearMonths) {
            this.yearMonths = yearMonths;
            recycledViews = new LinkedList<>();
        }

        @Override
        public int getCount() {
            return yearMonths.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view;
            YearViewHolder holder;
            if (recycledViews.size() == 0) {
                holder = new YearViewHolder();
                view = LayoutInflater.from(context).inflate(R.layout.layout_month_change_rv, null);
                holder.recyclerView = view.findViewById(R.id.rv);
                view.setTag(holder);
            } else {
                view = recycledViews.removeFirst();
                holder = (YearViewHolder) view.getTag();
            }
            // The layout manager and adapter are set on every instantiation, so a recycled page
            // shows its new year.
            holder.recyclerView.setLayoutManager(new GridLayoutManager(context, 6));
            // 该年当前页面对应的年份（从1970年开始的第position个年份）
            int viewYear = position + 1970;
            MonthItemAdapter adapter = new MonthItemAdapter(viewYear, yearMonths.get(viewYear));
            holder.recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Reports currentYear, the page on screen, and turns the zero-based grid
                    // position into a month number, so position 0 becomes month 1.
                    listener.onMonthPicked(currentYear, position + 1);
                    dismiss();
                }
            });
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            View v = (View) object;
            container.removeView(v);
            recycledViews.add(v);
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // instantiateItem returns the page view itself, so identity with the view identifies
            // the page.
            return view == o;
        }

        public final class YearViewHolder {
            public RecyclerView recyclerView;
        }
    }

    /**
     * Adapter
     */
    class MonthItemAdapter extends BaseQuickAdapter {

        private Integer year;

        public MonthItemAdapter(Integer year, @Nullable List<Integer> data) {
            super(R.layout.item_month_change, data);
            this.year = year;
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, Object item) {
            bindMonthItem(helper, (Integer) item);
        }

        protected void bindMonthItem(@NonNull BaseViewHolder helper, Integer item) {
            // year is an Integer and selectedYear an int, so == unboxes and compares values; the
            // same holds for item and selectedMonth.
            if (selectedYear == year && selectedMonth == item) {    // 如果当前选中的item
                helper.getView(R.id.tv_item_month_change).setBackground(context.getResources().getDrawable(R.drawable.bg_month_change_select));
                helper.setTextColor(R.id.tv_item_month_change, context.getResources().getColor(R.color.white));
            } else {
                helper.getView(R.id.tv_item_month_change).setBackground(context.getResources().getDrawable(R.drawable.bg_month_change));
                helper.setTextColor(R.id.tv_item_month_change, context.getResources().getColor(R.color.textColorBlack));
            }
            helper.setText(R.id.tv_item_month_change, item + "月");
        }
    }

    /**
     * 回调接口
     */
    public interface YearMonthListener {
        /**
         * 年份改变回调
         */
        void onYearChanged(int currentYear);

        /**
         * 月份(日期)点击回调
         */
        void onMonthPicked(int pickedYear, int pickedMonth);
    }
}
