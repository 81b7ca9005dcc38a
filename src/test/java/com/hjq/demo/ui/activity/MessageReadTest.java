package com.hjq.demo.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.hjq.demo.R;
import com.jalviren.cashbook.AppDriver;
import com.jalviren.cashbook.AppTest;

import org.junit.Test;

/** J61: the user opens the message centre from Mine, reads the welcome message, and it counts as read. */
public class MessageReadTest extends AppTest {

    @Test
    public void systemMessageOpensItsDetailAndIsMarkedRead() throws Exception {
        AppDriver app = new AppDriver();
        app.firstRun(R.id.ll_normal, screen -> { });
        app.signIn("13800009006");
        assertEquals("1", AppDriver.call("GET", "api/message/v1/user/unread", null).getAsJsonObject().get("total").getAsString());

        app.click(R.id.rl_main_bottom_mine);
        // the message icon, badged with its unread count, keeps its word beside it
        assertTrue(app.texts().toString(), app.texts().contains("消息"));
        app.click(R.id.iv_mine_message);
        app.waitFor(MessageCenterActivity.class, 5000);
        app.until(() -> app.texts().contains("欢迎使用"), 10000);
        assertTrue(app.current() + " " + app.texts(), app.texts().contains("欢迎使用"));

        app.clickText("欢迎使用");
        app.waitFor(MessageDetailActivity.class, 5000);
        assertTrue(app.texts().toString(), app.texts().contains("账号已创建，开始记账吧。"));
        assertEquals("0", AppDriver.call("GET", "api/message/v1/user/unread", null).getAsJsonObject().get("total").getAsString());
    }
}
