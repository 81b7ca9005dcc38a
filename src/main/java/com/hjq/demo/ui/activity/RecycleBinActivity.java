/*
 * Shows the recycle-bin entry list, or, when opened with a nonzero "id" extra, a two-page bin for
 * one brush-type cashbook. In list mode initView builds an adapter over rows, and initData fills
 * rows with the logged-in user's cashbooks followed by two fixed rows. books stays index-aligned
 * with the first rows, so a click position maps back to a book. Tapping a brush cashbook reopens
 * this activity with that book's id and name, other cashbooks open RecycleBinNormalActivity, and
 * the fixed rows open the task-account and platform-account bins. In brush mode the list is
 * hidden, and a pager with a title indicator shows that cashbook's two fragments.
 */
package com.hjq.demo.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.blankj.utilcode.util.SizeUtils;
import com.hjq.base.BaseFragmentAdapter;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.common.TitleBarFragment;
import com.hjq.demo.entity.AccountBookItem;
import com.hjq.demo.enums.CashBookTypeEnum;
import com.hjq.demo.helper.CashbookDatabase;
import com.hjq.demo.other.UserPrefs;
import com.hjq.demo.ui.fragment.RecycleBinBrushTxFragment;
import com.hjq.demo.ui.fragment.RecycleBinBrushWzFragment;

import java.util.ArrayList;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView;

/**
 * 回收站入口：列出用户的账本（进入该账本的回收站），以及已删除的任务账号、平台账号。
 * 网赚账本的回收站由本页以 "title"/"id" 再次打开，分网赚、提现两页
 */
public final class RecycleBinActivity extends MyActivity {

    @BindView(R.id.rv_recycle_bin)
    RecyclerView mRv;
    @BindView(R.id.mi_recycle_bin)
    MagicIndicator mMagicIndicator;
    @BindView(R.id.vp_recycle_bin)
    ViewPager mViewPager;

    /** 网赚账本ID，0 为入口列表 */
    private int brushCashbookId;

    /** 账本之后的两行 */
    private static final String ROW_TASK_ACCOUNT = "任务账号";
    private static final String ROW_PLATFORM_ACCOUNT = "平台账号";

    /**
     * books.get(i) is the cashbook shown in rows.get(i); rows also has two trailing fixed entries
     * with no book.
     */
    private final ArrayList<AccountBookItem> books = new ArrayList<>();
    /**
     * The adapter is built over this list; it is changed in place and never replaced, so
     * notifyDataSetChanged sees the new contents.
     */
    private final ArrayList<String> rows = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recycle_bin;
    }

    @Override
    protected void initView() {
        // getIntExtra falls back to 0 when the extra is absent, which selects list mode.
        brushCashbookId = getIntent().getIntExtra("id", 0);
        if (brushCashbookId != 0) {
            initBrushPages();
            // Returning here leaves mRv without an adapter; initData's matching early return keeps
            // it from calling notifyDataSetChanged on null.
            return;
        }
        mRv.setLayoutManager(new LinearLayoutManager(this));
        BaseQuickAdapter<String, BaseViewHolder> adapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_recycle_bin, rows) {
            @Override
            protected void convert(@NonNull BaseViewHolder helper, String item) {
                helper.setText(R.id.tv_item_recycle_bin, item);
            }
        };
        // Example: with two books, rows is [book0, book1, task, platform]; position 1 opens book1,
        // 2 is the task row, and 3 falls to the platform branch. Because position is checked
        // before names, a book named like a fixed row still opens as a book.
        adapter.setOnItemClickListener((a, view, position) -> {
            if (position < books.size()) {
                AccountBookItem book = books.get(position);
                // Brush-type books reopen this same activity, whose initView then sees the nonzero
                // id and builds the pages.
                Intent intent = new Intent(this, CashBookTypeEnum.TYPE_ACCOUNT_BOOK_BRUSH.getCode().equals(book.getTypeCode())
                        ? RecycleBinActivity.class : RecycleBinNormalActivity.class);
                intent.putExtra("title", book.getName());
                intent.putExtra("id", book.getId().intValue());
                startActivity(intent);
            } else if (ROW_TASK_ACCOUNT.equals(rows.get(position))) {
                startActivity(RecycleBinTaskAccountActivity.class);
            } else {
                startActivity(RecycleBinPlatformAccountActivity.class);
            }
        });
        mRv.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        if (brushCashbookId != 0) {
            return;
        }
        // Clearing first keeps repeated calls from appending duplicates.
        books.clear();
        rows.clear();
        // When logged out no cashbooks are listed and only the two fixed rows remain, so every
        // click lands on a fixed-row branch.
        if (UserPrefs.getInstance().isLogin()) {
            for (AccountBookItem book : CashbookDatabase.listCashbooks()) {
                books.add(book);
                rows.add(book.getName());
            }
        }
        rows.add(ROW_TASK_ACCOUNT);
        rows.add(ROW_PLATFORM_ACCOUNT);
        // Relies on initView having installed the adapter; in brush mode there is none, which the
        // early return above guards.
        mRv.getAdapter().notifyDataSetChanged();
    }

    /**
     * 网赚账本的回收站：网赚记录与提现记录两页，与批量刷新页同样排列
     */
    private void initBrushPages() {
        setTitle(getIntent().getStringExtra("title"));
        mRv.setVisibility(View.GONE);
        mMagicIndicator.setVisibility(View.VISIBLE);
        mViewPager.setVisibility(View.VISIBLE);

        BaseFragmentAdapter<TitleBarFragment> pagerAdapter = new BaseFragmentAdapter<>(this);
        pagerAdapter.addFragment(RecycleBinBrushWzFragment.newInstance(brushCashbookId));
        pagerAdapter.addFragment(RecycleBinBrushTxFragment.newInstance(brushCashbookId));
        mViewPager.setAdapter(pagerAdapter);
        // The limit equals the page count (2), so both fragments stay alive when the user switches
        // tabs.
        mViewPager.setOffscreenPageLimit(pagerAdapter.getCount());

        ArrayList<String> pageTitles = new ArrayList<>();
        pageTitles.add("网赚记账");
        pageTitles.add("提现记账");
        CommonNavigator navigator = new CommonNavigator(this);
        // Adjust mode spreads the two titles across the indicator's width.
        navigator.setAdjustMode(true);
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return pageTitles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                ClipPagerTitleView titleView = new ClipPagerTitleView(context);
                titleView.setText(pageTitles.get(index));
                // ClipPagerTitleView takes the size in pixels, hence the dp conversion.
                titleView.setTextSize(SizeUtils.dp2px(13.0F));
                titleView.setTextColor(getResources().getColor(R.color.color_C4C7CC));
                titleView.setClipColor(getResources().getColor(R.color.textColorBlack));
                // Tapping a title moves the pager; ViewPagerHelper.bind below carries pager swipes
                // back to the indicator.
                titleView.setOnClickListener(v -> mViewPager.setCurrentItem(index));
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // No indicator line is drawn; the selected page shows only through the title's
                // clip color.
                return null;
            }
        });
        mMagicIndicator.setNavigator(navigator);
        ViewPagerHelper.bind(mMagicIndicator, mViewPager);
    }
}
