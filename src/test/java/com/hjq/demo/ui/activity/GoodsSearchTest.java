package com.hjq.demo.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hjq.demo.R;
import com.jalviren.cashbook.AppDriver;
import com.jalviren.cashbook.AppTest;

import org.junit.Test;

/** J77, J78, J79: search goods, open one, keep it as a favourite and buy it through the rebate link. */
public class GoodsSearchTest extends AppTest {

    @Test
    public void searchedGoodsOpensItsDetailBecomesAFavouriteAndBuysWithTheRebateLink() throws Exception {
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

        app.click(R.id.tvCollectionState);
        app.until(() -> java.util.Objects.equals("已收藏", ((TextView) detail.findViewById(R.id.tvCollectionState)).getText().toString()), 10000);
        assertEquals("已收藏", ((TextView) detail.findViewById(R.id.tvCollectionState)).getText().toString());
        assertTrue(AppDriver.call("POST", "taoke/v2/memberGoodsApi/userGoodsList", "{\"memberType\":\"F\"}").toString().contains("\"100003\""));

        app.click(R.id.ll_buy);
        Intent buy = app.nextStarted(10000);
        assertEquals(Intent.ACTION_VIEW, buy.getAction());
        assertTrue(buy.getDataString(), buy.getDataString().matches(".*/taoke/item/100003\\?relationId=R\\d+"));
    }
}
