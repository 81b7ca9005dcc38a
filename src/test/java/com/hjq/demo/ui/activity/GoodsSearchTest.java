package com.hjq.demo.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hjq.demo.R;
import com.jalviren.cashbook.AppDriver;
import com.jalviren.cashbook.AppTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * J77, J78, J79: search goods, open one, keep it as a favourite and buy it through the rebate link;
 * each platform's tab searches that platform, its goods are bought through that platform's link
 * and app, and the tabs keep working when the user goes back and forth between them; the
 * favourites list deletes the goods the user selects; the footprints stand under the day they
 * were viewed.
 */
public class GoodsSearchTest extends AppTest {

    @Test
    public void searchedGoodsOpensItsDetailBecomesAFavouriteAndBuysWithTheRebateLink() throws Exception {
        for (String name : new String[]{"com.jingdong.app.mall", "com.xunmeng.pinduoduo"}) {
            PackageInfo platformApp = new PackageInfo();
            platformApp.packageName = name;
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(platformApp);
        }
        AppDriver app = new AppDriver();
        app.firstRun(R.id.ll_normal, screen -> { });
        app.signIn("13800000771");
        app.click(R.id.rl_main_bottom_taobaoke);
        TaoBaoKeMainActivity shop = app.waitFor(TaoBaoKeMainActivity.class, 5000);
        app.idle(1000);
        ViewGroup decor = (ViewGroup) shop.getWindow().getDecorView();
        app.tap(decor.getChildAt(decor.getChildCount() - 1));
        app.click(R.id.tv_search);
        TaoBaoKeSearchActivity search = app.waitFor(TaoBaoKeSearchActivity.class, 5000);
        app.enter(R.id.et_input, "耳机");
        app.click(R.id.tv_search);
        app.until(() -> app.texts().contains("无线蓝牙耳机 长续航"), 10000);
        assertTrue(app.current() + " " + app.texts(), app.texts().contains("无线蓝牙耳机 长续航"));

        app.clickText("无线蓝牙耳机 长续航");
        TaoBaoKeGoodDetailActivity detail = app.waitFor(TaoBaoKeGoodDetailActivity.class, 5000);
        app.until(() -> java.util.Objects.equals("无线蓝牙耳机 长续航", ((TextView) detail.findViewById(R.id.tv_title)).getText().toString().trim()) && app.texts().contains("109.00"), 10000);
        assertEquals("无线蓝牙耳机 长续航", ((TextView) detail.findViewById(R.id.tv_title)).getText().toString().trim());
        assertTrue(app.current() + " " + app.texts(), app.texts().contains("109.00"));
        // The coupon shows its dates; the description pictures start folded and unfold on a tap.
        String today = new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.CHINA).format(new java.util.Date());
        assertTrue(((TextView) detail.findViewById(R.id.tv_date)).getText().toString().matches("使用时间：" + today + " - \\d{4}-\\d{2}-\\d{2}"));
        assertEquals("展开", ((TextView) detail.findViewById(R.id.tv_picture)).getText().toString());
        app.click(R.id.tv_picture);
        assertEquals("收起", ((TextView) detail.findViewById(R.id.tv_picture)).getText().toString());

        app.click(R.id.tvCollectionState);
        app.until(() -> java.util.Objects.equals("已收藏", ((TextView) detail.findViewById(R.id.tvCollectionState)).getText().toString()), 10000);
        assertEquals("已收藏", ((TextView) detail.findViewById(R.id.tvCollectionState)).getText().toString());
        assertTrue(AppDriver.call("POST", "taoke/v2/memberGoodsApi/userGoodsList", "{\"memberType\":\"F\"}").toString().contains("\"100003\""));

        app.click(R.id.ll_buy);
        Intent buy = app.nextStarted(10000);
        assertEquals(Intent.ACTION_VIEW, buy.getAction());
        assertTrue(buy.getDataString(), buy.getDataString().matches(".*/taoke/item/100003\\?relationId=R\\d+"));
        detail.finish();
        app.waitFor(TaoBaoKeSearchActivity.class, 5000);

        app.clickText("京东");
        buy = searchAndBuy(app, "大米", "东北大米 10斤装");
        assertEquals("com.jingdong.app.mall", buy.getPackage());
        assertTrue(buy.getDataString(), buy.getDataString().matches(".*/taoke/item/300001\\?pid=\\d+"));
        app.clickText("拼多多");
        buy = searchAndBuy(app, "红糖", "手工红糖 1000克");
        assertEquals("com.xunmeng.pinduoduo", buy.getPackage());
        assertTrue(buy.getDataString(), buy.getDataString().matches(".*/taoke/item/200001\\?pid=\\d+"));
        // back on the first tab, whose page the pager let go meanwhile
        app.clickText("淘宝");
        app.enter(R.id.et_input, "耳机");
        app.click(R.id.tv_search);
        app.until(() -> app.texts().contains("无线蓝牙耳机 长续航"), 10000);
        assertTrue(app.current() + " " + app.texts(), app.texts().contains("无线蓝牙耳机 长续航"));

        // The favourites list shows the goods; its title bar's 管理 opens the selection, and the
        // selected goods are deleted.
        search.finish();
        app.waitFor(TaoBaoKeMainActivity.class, 5000);
        app.click(R.id.rl_taobaoke_main_bottom_mine);
        app.click(R.id.ll_mine_collect);
        app.waitFor(TaoBaoKeMineFavoritesActivity.class, 5000);
        app.until(() -> app.texts().contains("无线蓝牙耳机 长续航"), 10000);
        assertTrue(app.current() + " " + app.texts(), app.texts().contains("我的收藏") && !app.texts().contains("删除"));
        app.clickText("管理");
        app.click(R.id.rb_check_all);
        app.click(R.id.tv_delete);
        app.clickText("确认");
        app.until(() -> app.texts().contains("暂无数据"), 10000);
        assertEquals("[]", AppDriver.call("POST", "taoke/v2/memberGoodsApi/userGoodsList", "{\"memberType\":\"F\"}").toString());

        // The footprints stand under one heading, the day the three goods were viewed.
        app.current().finish();
        app.waitFor(TaoBaoKeMainActivity.class, 5000);
        app.click(R.id.ll_mine_footprint);
        TaoBaoKeMineFootprintActivity footprints = app.waitFor(TaoBaoKeMineFootprintActivity.class, 5000);
        app.until(() -> app.texts().contains("手工红糖 1000克"), 10000);
        assertEquals(app.texts().toString(), 1, java.util.Collections.frequency(app.texts(), today));
        // one heading and the three goods under it
        assertEquals(4, ((androidx.recyclerview.widget.RecyclerView) footprints.findViewById(R.id.rv)).getAdapter().getItemCount());
    }

    /** Searches the shown tab for keyword, opens the goods with this title and buys it; returns the link the app opens. */
    private static Intent searchAndBuy(AppDriver app, String keyword, String title) {
        app.enter(R.id.et_input, keyword);
        app.idle(1000); // the suggestions come up under the field; searching closes them
        app.click(R.id.tv_search);
        app.until(() -> app.texts().contains(title), 10000);
        assertTrue(app.current() + " " + app.texts(), app.texts().contains(title));
        app.clickText(title);
        TaoBaoKeGoodDetailActivity detail = app.waitFor(TaoBaoKeGoodDetailActivity.class, 5000);
        app.until(() -> title.equals(((TextView) detail.findViewById(R.id.tv_title)).getText().toString().trim()), 10000);
        app.click(R.id.ll_buy);
        Intent buy = app.nextStarted(10000);
        detail.finish();
        app.waitFor(TaoBaoKeSearchActivity.class, 5000);
        return buy;
    }
}
