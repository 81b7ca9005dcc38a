package com.hjq.demo.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.hjq.demo.R;
import com.jalviren.cashbook.AppDriver;
import com.jalviren.cashbook.AppTest;

import org.junit.Test;

/**
 * J74: the service screen lists the server's H5 entries and the H5 games; an entry opens its page
 * in the app's web screen, and a game opens its signed game page for this user. Home's service
 * tab runs the same list, and claims a task tapped in its task list. With the games taken off, the
 * service screen shows no games.
 */
public class ServiceMenuTest extends AppTest {

    @Test
    public void entriesAndGamesOpenTheirPages() throws Exception {
        AppDriver app = new AppDriver();
        app.firstRun(R.id.ll_normal, screen -> { });
        app.signIn("13800007401");
        app.click(R.id.rl_main_bottom_mine);
        app.click(R.id.ll_mine_setting_batch);
        ServiceActivity service = app.waitFor(ServiceActivity.class, 5000);
        app.until(() -> app.texts().contains("帮助中心"), 10000);
        assertTrue(app.current() + " " + app.texts(), app.texts().contains("帮助中心"));
        assertEquals("服务", ((com.hjq.bar.TitleBar) service.findViewById(R.id.title_bar)).getTitle().toString());

        app.clickText("帮助中心");
        H5Activity page = app.waitFor(H5Activity.class, 5000);
        assertEquals(AppDriver.server().baseUrl() + "api/help/v1/center", page.getIntent().getStringExtra("url"));
        page.finish();
        app.waitFor(ServiceActivity.class, 5000);

        RecyclerView games = service.findViewById(R.id.rv_service_game2);
        app.scrollTo(R.id.rv_service_game2);
        assertTrue(app.texts().toString(), app.texts().contains("消消乐"));
        android.widget.TextView play = games.getChildAt(0).findViewById(R.id.tv_item_service_game_status);
        assertEquals("开始游戏", play.getText().toString());
        play.performClick();
        String url = app.waitFor(H5Activity.class, 5000).getIntent().getStringExtra("url");
        assertTrue(url, url.contains("&phone=13800007401&sign=") && url.endsWith("&gid=1001"));
        app.current().finish();
        service.finish();

        // Home's service tab, reached by swiping to it, runs the same list.
        HomeActivity home = app.waitFor(HomeActivity.class, 5000);
        ((ViewPager) home.findViewById(R.id.vp_home_pager)).setCurrentItem(2);
        app.until(() -> app.texts().contains("帮助中心"), 10000);
        assertTrue(app.current() + " " + app.texts(), app.texts().contains("帮助中心"));
        RecyclerView tabGames = home.findViewById(R.id.rv_service_game2);
        // The lists above the games may still grow while they load: the user scrolls on to the games.
        app.until(() -> { app.scrollTo(R.id.rv_service_game2); return app.texts().contains("消消乐"); }, 10000);
        assertTrue(app.texts().toString(), app.texts().contains("消消乐"));
        tabGames.getChildAt(0).findViewById(R.id.tv_item_service_game_status).performClick();
        H5Activity page2 = app.waitFor(H5Activity.class, 5000);
        url = page2.getIntent().getStringExtra("url");
        assertTrue(url, url.startsWith("https://www.shandw.com/auth/?channel=14819&") && url.endsWith("&gid=1001"));
        page2.finish();
        app.waitFor(HomeActivity.class, 5000);

        // With nothing in progress, a tapped task is claimed and opens in its detail.
        app.scrollTo(R.id.rv_service_task);
        app.clickText("下载并注册应用");
        app.clickText("继续");
        app.waitFor(DqbhTaskDetailActivity.class, 5000).finish();
        assertEquals(1, AppDriver.call("GET", "jbh/v1/task/orders/processing/0", null).getAsJsonArray().size());
        app.waitFor(HomeActivity.class, 5000);

        app.scrollTo(R.id.rv_service_red_envelope);
        RedEnvelopeTest.takeDailyEnvelope(app);
        assertEquals("0.10", AppDriver.call("GET", "jbh/v1/user/balance", null).getAsJsonObject().get("totalRedPacket").getAsString());

        // The operator takes the games off: the list answers with none, and the service screen shows no games.
        AppDriver.server().offerGames(false);
        app.click(R.id.rl_main_bottom_mine);
        app.click(R.id.ll_mine_setting_batch);
        ServiceActivity again = app.waitFor(ServiceActivity.class, 5000);
        app.until(() -> again.findViewById(R.id.ll_service_game2_rv).getVisibility() == android.view.View.GONE, 10000);
        assertEquals(android.view.View.GONE, again.findViewById(R.id.ll_service_game2_rv).getVisibility());
    }
}
