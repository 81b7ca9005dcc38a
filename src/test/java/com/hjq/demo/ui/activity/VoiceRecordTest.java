package com.hjq.demo.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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

/** J21: a long press on the centre button takes a spoken withdrawal (or order) through the speech stand-in, opens it prefilled and saves it. */
public class VoiceRecordTest extends AppTest {

    @Test
    public void aSpokenWithdrawalOpensPrefilledAndIsSaved() throws Exception {
        AppDriver app = new AppDriver();
        app.firstRun(R.id.ll_brush, screen -> { });
        app.waitFor(MainSettingActivity.class, 3000).finish();
        app.waitFor(HomeActivity.class, 3000);
        HomeActivity home = app.signIn("13800002121");
        app.click(R.id.tv_main_tab_tx);
        home.findViewById(R.id.rl_main_bottom_center).performLongClick();
        app.idle(300);
        app.clickText("允许");
        app.follow();
        speak(app, home, "京东本金200元", 10);
        app.waitFor(KeepAccountTxActivity.class, 3000);
        app.until(() -> app.texts().containsAll(java.util.Arrays.asList("京东", "200.00", "京东本金200元")), 10000);
        assertTrue(app.current() + " " + app.texts(), app.texts().containsAll(java.util.Arrays.asList("京东", "200.00", "京东本金200元")));
        // a photo taken for the record stays when the platform list opened next is left with back
        java.io.File photo = RecordExpenseTest.takePhoto(app, app.current().findViewById(R.id.cl_brush_photos), "");
        app.click(R.id.ll_brush_platform);
        app.waitFor(PlatformListActivity.class, 5000).onBackPressed();
        app.waitFor(KeepAccountTxActivity.class, 5000);
        assertTrue(photo.exists());
        app.click(R.id.tv_brush_bottom_right);
        app.waitFor(HomeActivity.class, 5000);
        app.until(() -> app.texts().contains("本月提现200.00元，来自1个平台"), 10000);
        assertTrue(app.current() + " " + app.texts(), app.texts().contains("本月提现200.00元，来自1个平台"));

        // on the order tab a spoken order fills principal and commission
        app.click(R.id.tv_main_tab_wz);
        speak(app, home, "淘宝本金100佣金8", 10);
        KeepAccountBrushActivity order = app.waitFor(KeepAccountBrushActivity.class, 3000);
        assertEquals("100.00", BrushOrderTest.field(order, "本金数额").getText().toString());
        assertEquals("8.00", BrushOrderTest.field(order, "佣金数额").getText().toString());
        app.click(R.id.tv_brush_bottom_right);
        app.waitFor(HomeActivity.class, 5000);
        app.until(() -> app.texts().contains("单量：1 异常单：0"), 10000);
        // the header's 未返款 follows the server's summary of the order, not returned yet
        android.widget.TextView unreturned = home.findViewById(R.id.tv_fragment_main_part_one_second_amount);
        app.until(() -> "100.00".contentEquals(unreturned.getText()), 5000);
        assertEquals("100.00", unreturned.getText().toString());
        assertEquals("8.00", ((android.widget.TextView) home.findViewById(R.id.tv_fragment_main_part_two_second_amount)).getText().toString());

        // letting go after sliding up cancels: the spoken order opens no record screen
        speak(app, home, "淘宝本金100佣金8", -200);
        assertEquals(null, app.nextStarted(5000));
    }

    /** Holds the centre button's voice key, says the text into the speech stand-in and lets go at releaseY. */
    private static void speak(AppDriver app, HomeActivity home, String text, int releaseY) throws Exception {
        home.findViewById(R.id.rl_main_bottom_center).performLongClick();
        app.idle(500);
        View button = app.popup().findViewById(R.id.iv_iat_button);
        long t = SystemClock.uptimeMillis();
        button.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // sliding up over the key hides the listening prompt (letting go there cancels), sliding back shows it
        View prompt = app.popup().findViewById(R.id.tv_iat_title);
        button.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 10, -200, 0));
        assertFalse(prompt.isShown());
        button.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_MOVE, 10, 10, 0));
        assertTrue(prompt.isShown());
        java.lang.reflect.Field field = home.popWindow.getClass().getDeclaredField("recognizer");
        field.setAccessible(true);
        byte[] speech = text.getBytes(StandardCharsets.UTF_8);
        ((SpeechRecognizer) field.get(home.popWindow)).writeAudio(speech, 0, speech.length);
        button.dispatchTouchEvent(MotionEvent.obtain(t, t + 1500, MotionEvent.ACTION_UP, 10, releaseY, 0));
        app.idle(1000);
    }
}
