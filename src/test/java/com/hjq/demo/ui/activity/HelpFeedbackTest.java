/*
 * Opens the privacy terms, a plain web page, and checks that it shows neither the feedback bar nor
 * the customer-service bar. It then opens the help centre, where both appear. Feedback sent empty
 * is refused; it is then sent as a 建议 with text and a photo and read back from the server.
 */
package com.hjq.demo.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.hjq.demo.R;
import com.jalviren.cashbook.AppDriver;
import com.jalviren.cashbook.AppTest;

import org.junit.Test;

/** J62: from the help centre, whose bottom bar a plain page lacks, the user sends feedback; empty feedback is refused. */
public class HelpFeedbackTest extends AppTest {

    @Test
    public void feedbackFromTheHelpCentreReachesTheServer() throws Exception {
        AppDriver app = new AppDriver();
        app.firstRun(R.id.ll_normal, screen -> { });
        app.signIn("13800009011");
        // a plain page, the privacy terms from the settings, has no help bar
        app.click(R.id.rl_main_bottom_mine);
        app.click(R.id.iv_mine_setting);
        app.waitFor(SettingActivity.class, 5000);
        app.click(R.id.sb_setting_privacy);
        app.waitFor(WebActivity.class, 5000);
        assertFalse(app.current().findViewById(R.id.ll_wv_feedback).isShown());
        assertFalse(app.current().findViewById(R.id.ll_wv_custom_service).isShown());
        app.current().finish();
        // Closes the screen under the web page too, so the app is back where the feedback entry
        // can be clicked.
        app.follow().finish();
        app.follow();

        app.click(R.id.ll_mine_setting_feedback);
        app.waitFor(WebActivity.class, 5000);
        assertTrue(app.texts().toString(), app.texts().containsAll(java.util.Arrays.asList("意见反馈", "联系客服")));
        app.click(R.id.ll_wv_feedback);
        FeedbackActivity feedback = app.waitFor(FeedbackActivity.class, 5000);

        app.click(R.id.tv_confirm);
        assertEquals("请输入反馈内容", app.lastToast());
        // 建议 picks the type the server stores as fb_suggest.
        app.clickText("建议");
        ((EditText) feedback.findViewById(R.id.et_feedback_input)).setText("统计页希望能按周查看");
        // a photo taken for the feedback stays when the album opened next is left with back
        java.io.File photo = RecordExpenseTest.takePhoto(app, feedback.findViewById(R.id.iv_photo), "拍照");
        android.view.ViewGroup photos = feedback.findViewById(R.id.rv_feedback);
        // The grid's last cell is tapped to reach 选择图片; leaving the album with back must not drop
        // the photo already taken.
        photos.getChildAt(photos.getChildCount() - 1).findViewById(R.id.iv_photo).performClick();
        app.clickText("选择图片");
        app.waitFor(PhotoActivity.class, 5000).onBackPressed();
        app.waitFor(FeedbackActivity.class, 5000);
        assertTrue(photo.exists());
        app.click(R.id.tv_confirm);
        // The toast and the closing of the screen are polled together because the send finishes
        // later.
        app.until(() -> java.util.Objects.equals("反馈成功", app.lastToast()) && feedback.isFinishing(), 10000);
        assertEquals("反馈成功", app.lastToast());
        assertTrue(feedback.isFinishing());
        // Element 0 of the server's feedback list is taken as this feedback, the only one the test
        // sends.
        com.google.gson.JsonObject sent = AppDriver.call("GET", "api/feedback/v1", null).getAsJsonArray().get(0).getAsJsonObject();
        assertEquals("统计页希望能按周查看", sent.get("content").getAsString());
        assertEquals("fb_suggest", sent.get("type").getAsString());
    }
}
