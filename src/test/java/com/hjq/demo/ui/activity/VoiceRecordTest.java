package com.hjq.demo.ui.activity;

import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.hjq.demo.R;
import com.iflytek.cloud.SpeechRecognizer;
import com.jalviren.cashbook.AppDriver;
import com.jalviren.cashbook.AppTest;

import java.nio.charset.StandardCharsets;

import org.junit.Test;

/** J21: a long press on the centre button takes a spoken withdrawal through the speech stand-in, opens it prefilled and saves it. */
public class VoiceRecordTest extends AppTest {

    @Test
    public void aSpokenWithdrawalOpensPrefilledAndIsSaved() throws Exception {
        AppDriver app = new AppDriver();
        app.firstRun(R.id.ll_brush, screen -> { });
        app.waitFor(MainSettingActivity.class, 3000).finish();
        app.waitFor(HomeActivity.class, 3000);
        HomeActivity home = app.signIn("13800002121");
        home.findViewById(R.id.rl_main_bottom_center).performLongClick();
        app.idle(300);
        app.clickText("允许");
        app.follow();
        home.findViewById(R.id.rl_main_bottom_center).performLongClick();
        app.idle(500);
        View button = app.popup().findViewById(R.id.iv_iat_button);
        long t = SystemClock.uptimeMillis();
        button.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        java.lang.reflect.Field field = home.popWindow.getClass().getDeclaredField("recognizer");
        field.setAccessible(true);
        byte[] speech = "京东本金200元".getBytes(StandardCharsets.UTF_8);
        ((SpeechRecognizer) field.get(home.popWindow)).writeAudio(speech, 0, speech.length);
        button.dispatchTouchEvent(MotionEvent.obtain(t, t + 1500, MotionEvent.ACTION_UP, 10, 10, 0));
        app.idle(1000);
        app.waitFor(KeepAccountTxActivity.class, 3000);
        app.until(() -> app.texts().containsAll(java.util.Arrays.asList("京东", "200.00", "京东本金200元")), 10000);
        assertTrue(app.current() + " " + app.texts(), app.texts().containsAll(java.util.Arrays.asList("京东", "200.00", "京东本金200元")));
        app.click(R.id.tv_brush_bottom_right);
        app.waitFor(HomeActivity.class, 5000);
        app.until(() -> app.texts().contains("本月提现200.00元，来自1个平台"), 10000);
        assertTrue(app.current() + " " + app.texts(), app.texts().contains("本月提现200.00元，来自1个平台"));
    }
}
