/*
 * Signs a fresh user in on a 360×800 dp screen, opens the member list from settings, and adds a
 * member named 妈妈 through the input dialog after an empty name is refused. It then removes that
 * member from the 管理 screen and confirms the delete. Each step is checked both against the visible
 * texts and against the local database through names(). The steps depend on one another: the
 * delete loop can only find 妈妈 because the earlier add succeeded.
 */
package com.hjq.demo.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hjq.demo.R;
import com.hjq.demo.helper.CashbookDatabase;
import com.hjq.demo.entity.MemberEntity;
import com.jalviren.cashbook.AppDriver;
import com.jalviren.cashbook.AppTest;

import org.junit.Test;
import org.robolectric.annotation.Config;

@Config(qualifiers = "w360dp-h800dp")
public class BookMemberTest extends AppTest {

    /** Settings → 成员: a member is added (an empty name is refused), then removed under 管理. */
    @Test
    public void aMemberIsAddedAndDeleted() {
        AppDriver app = new AppDriver();
        app.firstRun(R.id.ll_normal, screen -> { });
        app.signIn("13800002004");
        app.click(R.id.rl_main_bottom_mine);
        app.click(R.id.iv_mine_setting);
        app.waitFor(SettingActivity.class, 5000);
        app.click(R.id.sb_setting_member);
        app.waitFor(AccountBooksMemberActivity.class, 5000);
        // 自己 is present without being added, so waiting for it shows the member list has loaded
        // before the add button is pressed.
        app.until(() -> app.texts().contains("自己"), 10000);
        assertTrue(app.current() + " " + app.texts(), app.texts().contains("自己"));

        app.click(R.id.tv_bottom_left);
        // Confirming with the dialog's field untouched must produce the empty-name toast rather
        // than a new member.
        app.click(R.id.tv_input_confirm);
        assertEquals("名字不能为空", app.lastToast());
        app.click(R.id.tv_bottom_left);
        app.enterInDialog("妈妈");
        app.click(R.id.tv_input_confirm);
        // The wait covers both the screen and the database, because the two may not be updated at
        // the same moment.
        app.until(() -> app.texts().contains("妈妈") && names().contains("妈妈"), 10000);
        assertTrue(app.current() + " " + app.texts(), app.texts().contains("妈妈"));
        assertTrue(names().contains("妈妈"));

        app.clickText("管理");
        SettingMemberActivity manage = app.waitFor(SettingMemberActivity.class, 5000);
        RecyclerView rows = manage.findViewById(R.id.rv_setting_member);
        // Only rows the RecyclerView has laid out are its children, so 妈妈 must be on screen; a
        // delete button is pressed for each row with that name.
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            if ("妈妈".contentEquals(((TextView) row.findViewById(R.id.tv_item_setting_member_name)).getText())) {
                row.findViewById(R.id.iv_item_setting_member_delete).performClick();
            }
        }
        app.idle(300);
        app.clickText("确认");
        app.until(() -> !app.texts().contains("妈妈") && !names().contains("妈妈"), 10000);
        assertFalse(app.current() + " " + app.texts(), app.texts().contains("妈妈"));
        assertFalse(names().contains("妈妈"));
    }

    private static String names() {
        StringBuilder out = new StringBuilder();
        // With members 自己 and 妈妈 this yields "自己,妈妈,", and contains() then matches any substring
        // of that joined text.
        for (MemberEntity m : CashbookDatabase.listMembers()) out.append(m.getMemberName()).append(',');
        return out.toString();
    }
}
