package com.hjq.demo.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.widget.TextView;

import com.hjq.demo.R;
import com.hjq.demo.ui.activity.ClockInActivity;
import com.jalviren.cashbook.AppDriver;
import com.jalviren.cashbook.AppTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * J87: on the earning book's home the user opens the clock-in card, which shows today's orders and
 * commission, of all platforms or the ones picked in its platform picker, and shares it to WeChat; the share is counted.
 */
public class ClockInShareTest extends AppTest {

    @Test
    public void theClockInCardSharesTodaysFigures() throws Exception {
        AppDriver app = new AppDriver();
        app.firstRun(R.id.ll_brush, screen -> { });
        // The earning book's guide ends on its home settings; the user goes back.
        app.waitFor(com.hjq.demo.ui.activity.MainSettingActivity.class, 5000).finish();
        app.waitFor(com.hjq.demo.ui.activity.HomeActivity.class, 5000);
        app.signIn("13800008701");
        // Orders recorded today: 5.50 commission on 淘宝, 2.00 on 京东.
        AppDriver.call("POST", "api/v1/task/records", "{\"principal\":\"100\",\"commission\":\"5.5\",\"platformCode\":\"QBPT_1\"}");
        AppDriver.call("POST", "api/v1/task/records", "{\"principal\":\"30\",\"commission\":\"2\",\"platformCode\":\"QBPT_2\"}");
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);

        app.click(R.id.rl_main_bottom_main);
        app.click(R.id.iv_fragment_main_title_left_alpha);
        ClockInActivity clock = app.waitFor(ClockInActivity.class, 5000);
        app.idle(1000);
        assertTrue(app.texts().toString(), app.texts().containsAll(java.util.Arrays.asList("今日", "昨天", "今天")) && !app.texts().contains("借入"));
        // The card opens on yesterday, dated so; the user picks today and makes the card again.
        long day = 24 * 3600 * 1000L;
        TextView date = clock.findViewById(R.id.tv_clock_in_card_date);
        assertEquals(new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(System.currentTimeMillis() - day)), date.getText().toString());
        app.click(R.id.tv_clock_in_time_second);
        app.click(R.id.tv_create_clock);
        app.until(() -> java.util.Objects.equals("2", ((TextView) clock.findViewById(R.id.et_clock_in_card_count)).getText().toString()) && java.util.Objects.equals("7.50", ((TextView) clock.findViewById(R.id.et_clock_in_card_income)).getText().toString()), 10000);
        assertEquals("2", ((TextView) clock.findViewById(R.id.et_clock_in_card_count)).getText().toString());
        assertEquals("7.50", ((TextView) clock.findViewById(R.id.et_clock_in_card_income)).getText().toString());
        assertEquals(new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date()), date.getText().toString());

        app.click(R.id.tv_clock_in_share);
        Intent shared = app.nextStarted(10000);
        assertEquals("com.tencent.mm", shared.getPackage());
        String text = shared.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.contains("撸单数:2") && text.contains("撸收入:7.50"));
        assertEquals("1", AppDriver.call("POST", "share/v1/cash/record/summary", "{\"dateType\":\"today\"}")
                .getAsJsonObject().get("shareTimes").getAsString());
        // The user picks 淘宝 in the platform picker and makes the card again: it counts 淘宝's orders alone.
        app.click(R.id.ll_platform);
        app.waitFor(com.hjq.demo.ui.activity.FilterPlatformActivity.class, 5000);
        app.clickText("淘宝");
        app.current().onBackPressed();
        app.waitFor(ClockInActivity.class, 5000);
        app.click(R.id.tv_create_clock);
        app.until(() -> java.util.Objects.equals("1", ((TextView) clock.findViewById(R.id.et_clock_in_card_count)).getText().toString()), 10000);
        assertEquals("淘宝", ((TextView) clock.findViewById(R.id.tv_platform)).getText().toString());
        assertEquals("1", ((TextView) clock.findViewById(R.id.et_clock_in_card_count)).getText().toString());
        assertEquals("5.50", ((TextView) clock.findViewById(R.id.et_clock_in_card_income)).getText().toString());
        // 其他 asks for a start and an end of its own in place of the two ranges; 今日 brings them back.
        app.click(R.id.tv_clock_in_other);
        assertFalse(clock.findViewById(R.id.tv_clock_in_time_first).isShown());
        assertTrue(clock.findViewById(R.id.tv_clock_in_time_first_custom).isShown());
        app.click(R.id.tv_clock_in_day);
        assertTrue(clock.findViewById(R.id.tv_clock_in_time_first).isShown());
        assertFalse(clock.findViewById(R.id.tv_clock_in_time_first_custom).isShown());
        // The card's 设置 opens its custom items: the user adds 早起, listed with its 删除 beside the named count switch.
        app.clickText("设置");
        app.waitFor(com.hjq.demo.ui.activity.ClockInSettingActivity.class, 5000);
        app.clickText("添加打卡项");
        app.enterInDialog("早起");
        app.click(R.id.tv_input_confirm);
        app.until(() -> app.texts().contains("早起"), 10000);
        assertTrue(app.texts().toString(), app.texts().containsAll(java.util.Arrays.asList("打卡设置", "显示打卡次数", "早起", "删除")));
    }
}
