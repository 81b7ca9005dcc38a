package com.hjq.demo.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.hjq.demo.R;
import com.jalviren.cashbook.AppDriver;
import com.jalviren.cashbook.AppTest;

import org.junit.Test;

/**
 * J74: the service screen lists the server's H5 entries and the H5 games; an entry opens its page
 * in the app's web screen, and a game opens its signed game page for this user.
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

        app.clickText("帮助中心");
        H5Activity page = app.waitFor(H5Activity.class, 5000);
        assertEquals(AppDriver.server().baseUrl() + "api/help/v1/center", page.getIntent().getStringExtra("url"));
        page.finish();
        app.waitFor(ServiceActivity.class, 5000);

        RecyclerView games = service.findViewById(R.id.rv_service_game2);
        app.scrollTo(R.id.rv_service_game2);
        assertTrue(app.texts().toString(), app.texts().contains("消消乐"));
        games.getChildAt(0).findViewById(R.id.tv_item_service_game_status).performClick();
        String url = app.waitFor(H5Activity.class, 5000).getIntent().getStringExtra("url");
        assertTrue(url, url.contains("&phone=13800007401&sign=") && url.endsWith("&gid=1001"));
    }
}
