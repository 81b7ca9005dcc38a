package com.hjq.demo.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.hjq.demo.R;
import com.jalviren.cashbook.AppDriver;
import com.jalviren.cashbook.AppTest;

import org.junit.Test;

/**
 * J88: a campaign the operator set up for the Mine tab pops up once the user signs in; tapping its
 * button opens the message it carries, the answer is reported and the campaign shows no more.
 */
public class CampaignPopupTest extends AppTest {

    @Test
    public void aCampaignShowsOnMineUntilAnswered() throws Exception {
        AppDriver.server().addCampaign("my", "新人福利", "完成首笔记账领会员", "text://记一笔即可领取");
        AppDriver app = new AppDriver();
        app.firstRun(R.id.ll_normal, screen -> { });
        app.signIn("13800008801");
        app.click(R.id.rl_main_bottom_mine);
        app.until(() -> app.texts().contains("新人福利") && app.texts().contains("完成首笔记账领会员"), 10000);
        assertTrue(app.current() + " " + app.texts(), app.texts().contains("新人福利"));
        assertTrue(app.current() + " " + app.texts(), app.texts().contains("完成首笔记账领会员"));

        // its button is the picture the campaign names
        android.widget.ImageView button = app.dialog().findViewById(R.id.iv_button_left);
        app.until(() -> button.getDrawable() != null, 10000);
        assertNotNull(button.getDrawable());
        app.click(R.id.iv_button_left);
        assertTrue(app.texts().toString(), app.texts().contains("记一笔即可领取"));
        assertEquals(0, AppDriver.call("GET", "api/dialog/findByPosition?position=my", null).getAsJsonObject().get("show").getAsInt());
    }
}
