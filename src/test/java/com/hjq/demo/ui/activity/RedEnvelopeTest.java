package com.hjq.demo.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.hjq.demo.R;
import com.jalviren.cashbook.AppDriver;
import com.jalviren.cashbook.AppTest;

import org.junit.Test;

/**
 * J73: from the service screen the user takes the daily red envelope, watches the rewarded video
 * (the ad stand-in plays it to the end), then claims the envelope and sees it in the balance and
 * its income list, where a masked balance stays masked when it reloads; the envelope counts the
 * user among those who joined it.
 */
public class RedEnvelopeTest extends AppTest {

    @Test
    public void aWatchedVideoEarnsTheRedEnvelope() throws Exception {
        AppDriver app = new AppDriver();
        app.firstRun(R.id.ll_normal, screen -> { });
        app.signIn("13800007301");
        app.click(R.id.rl_main_bottom_mine);
        app.click(R.id.ll_mine_setting_batch);
        app.waitFor(ServiceActivity.class, 5000);
        app.click(R.id.ll_service_red_envelope);
        app.waitFor(RedEnvelopeActivity.class, 5000);
        app.until(() -> app.texts().contains("每日签到红包"), 10000);
        assertTrue(app.current() + " " + app.texts(), app.texts().contains("每日签到红包"));

        assertTrue(app.current() + " " + app.texts(), app.texts().contains("0人已报名") && !app.texts().contains("1人已报名"));

        takeDailyEnvelope(app);
        // The user who took it counts among those who joined today.
        assertTrue(app.current() + " " + app.texts(), app.texts().contains("1人已报名"));
        app.click(R.id.tv_confirm);
        app.until(() -> app.texts().contains("0.10"), 10000);
        assertTrue(app.current() + " " + app.texts(), app.texts().contains("0.10"));
        assertEquals("0.10", AppDriver.call("GET", "jbh/v1/user/balance", null).getAsJsonObject().get("totalRedPacket").getAsString());

        app.click(R.id.ll_red_envelope_amount);
        app.waitFor(RedEnvelopeBalanceActivity.class, 5000);
        app.until(() -> app.texts().contains("每日签到红包"), 10000);
        assertTrue(app.current() + " " + app.texts(), app.texts().contains("每日签到红包"));
        // Before a month is picked, the month picker reads 全部: the list holds every month.
        assertEquals("全部", ((android.widget.TextView) app.current().findViewById(R.id.tv_red_envelope_balance_date)).getText().toString());

        // A masked balance stays masked when a withdrawal reloads it.
        app.click(R.id.iv_red_envelope_balance_show);
        org.greenrobot.eventbus.EventBus.getDefault().post(new com.hjq.demo.other.event.WithdrawUpdateEvent());
        app.until(() -> !"****".equals(app.text(R.id.tv_red_envelope_balance_amount)), 3000);
        assertEquals("****", app.text(R.id.tv_red_envelope_balance_amount));
    }

    /** Takes the daily red envelope on screen: the video plays to its end and the envelope is claimed. */
    static void takeDailyEnvelope(AppDriver app) {
        app.clickText("立即领取（0/1）");
        app.idle(1500);
        app.until(() -> app.texts().contains("任务完成，点击领取奖励"), 10000);
        assertTrue(app.current() + " " + app.texts(), app.texts().contains("任务完成，点击领取奖励"));
        app.click(R.id.tv_confirm);
        app.clickText("领取红包");
        app.until(() -> app.texts().contains("已领取"), 10000);
        assertTrue(app.current() + " " + app.texts(), app.texts().contains("已领取"));
    }
}
