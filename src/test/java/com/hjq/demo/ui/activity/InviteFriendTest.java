package com.hjq.demo.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;

import com.hjq.demo.R;
import com.jalviren.cashbook.AppDriver;
import com.jalviren.cashbook.AppTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * J71: the user shares the invite link to WeChat from the invite screen; a friend signs up
 * through that link, and the invite screen counts the friend and lists them among the friends
 * who have not recorded yet; the task hall's team lists the friend too, and its invite page shows no
 * friend counts.
 */
public class InviteFriendTest extends AppTest {

    @Test
    public void aFriendWhoSignsUpThroughTheLinkIsListed() throws Exception {
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
        AppDriver app = new AppDriver();
        app.firstRun(R.id.ll_normal, screen -> { });
        app.signIn("13800007101");
        app.click(R.id.rl_main_bottom_mine);
        app.click(R.id.ll_mine_setting_invite);
        InviteActivity invite = app.waitFor(InviteActivity.class, 5000);
        app.idle(1000);
        // The poster share opens the picture dialog once the poster is drawn with the link's code.
        app.until(() -> {
            invite.findViewById(R.id.tv_share_pic).performClick();
            return app.dialog() != null;
        }, 10000);
        assertNotNull(app.current() + " " + app.texts(), app.dialog());
        app.dialog().dismiss();
        app.idle(300);

        app.click(R.id.tv_share_link);
        app.clickText("微信");
        Intent shared = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.tencent.mm", shared.getPackage());
        String text = shared.getStringExtra(Intent.EXTRA_TEXT);
        String link = text.substring(text.indexOf("http"));
        assertEquals("13800007101", Uri.parse(link).getQueryParameter("inviter"));

        // The friend signs up on their own phone through the link.
        String friend = "13900007101";
        AppDriver.call("GET", "code/sms?mobile=" + friend, null);
        AppDriver.call("POST", "authentication/mobile", "{\"mobile\":\"" + friend + "\",\"smsCode\":\""
                + AppDriver.server().lastSmsCode(friend) + "\",\"inviter\":\"" + Uri.parse(link).getQueryParameter("inviter") + "\"}");

        invite.finish();
        app.follow();
        app.click(R.id.ll_mine_setting_invite);
        app.waitFor(InviteActivity.class, 5000);
        app.until(() -> java.util.Objects.equals("1", ((android.widget.TextView) app.current().findViewById(R.id.tv_total_count)).getText().toString()), 10000);
        assertEquals("1", ((android.widget.TextView) app.current().findViewById(R.id.tv_total_count)).getText().toString());
        app.click(R.id.ll_invite_inactive);
        app.waitFor(InviteListActivity.class, 5000);
        app.until(() -> String.join(" ", app.texts()).contains("7101"), 10000);
        assertTrue(app.current() + " " + app.texts(), String.join(" ", app.texts()).contains("7101"));

        // The friend is in the task hall's team too.
        app.current().finish();
        app.follow().finish();
        app.follow();
        app.click(R.id.ll_mine_setting_task);
        app.waitFor(DqbhMainActivity.class, 5000);
        app.click(R.id.ll_invite);
        app.waitFor(DqbhInviteActivity.class, 5000);
        app.until(() -> String.join(" ", app.texts()).contains("7101"), 10000);
        assertTrue(app.current() + " " + app.texts(), String.join(" ", app.texts()).contains("7101"));
        // The team's invite page shares the posters without the app's friend counts, which it does not load.
        ((DqbhInviteActivity) app.current()).onRightClick(null);
        InviteActivity teamInvite = app.waitFor(InviteActivity.class, 5000);
        assertFalse(teamInvite.findViewById(R.id.ll_invite_active).isShown());
        assertFalse(teamInvite.findViewById(R.id.ll_invite_inactive).isShown());
    }
}
