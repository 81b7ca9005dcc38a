/*
 * Drives a signed-in session that adds the member "妈妈" from settings, then keys 50 on the first
 * category page, picks that member in the member list and saves. It then finds the member's code
 * in the local database and polls a search filtered by record type 2 and that code until a row
 * appears. The row and the server's detail for it must show the amount split evenly. shares
 * flattens the server's member list into one comparable string, and press taps a key and then lets
 * queued work run.
 */
package com.hjq.demo.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;


import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.hjq.demo.R;
import com.hjq.demo.entity.MainNormalSectionItem;
import com.hjq.demo.entity.MemberEntity;
import com.hjq.demo.helper.CashbookDatabase;
import com.hjq.demo.model.params.RecordParams;
import com.jalviren.cashbook.AppDriver;
import com.jalviren.cashbook.AppTest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.robolectric.annotation.Config;

/** J13/J47: a signed-in user adds a member, then records an expense shared between himself and that member. */
@Config(qualifiers = "w360dp-h800dp")
public class RecordMemberTest extends AppTest {

    @Test
    public void anExpensePickedForAMemberIsSavedWithIt() throws Exception {
        AppDriver app = new AppDriver();
        app.firstRun(R.id.ll_normal, screen -> { });
        app.signIn("13800002013");
        app.click(R.id.rl_main_bottom_mine);
        app.click(R.id.iv_mine_setting);
        app.waitFor(SettingActivity.class, 5000);
        app.click(R.id.sb_setting_member);
        app.waitFor(AccountBooksMemberActivity.class, 5000);
        app.click(R.id.tv_bottom_left);
        app.enterInDialog("妈妈");
        app.click(R.id.tv_input_confirm);
        // Waits until the new name is on screen, so the screens are closed only after the add has
        // shown up.
        app.until(() -> app.texts().contains("妈妈"), 10000);
        app.current().finish();
        app.waitFor(SettingActivity.class, 5000).finish();
        app.waitFor(HomeActivity.class, 5000);

        View page = RecordDetailTest.categoryPage(app, 0, 0);
        CategoryListActivity record = (CategoryListActivity) app.current();
        // Keys 5 then 0 for 50; shared by two people this gives the 25.00 each checked at the end.
        press(app, page.findViewById(R.id.tvFive));
        press(app, page.findViewById(R.id.tvZero));
        press(app, page.findViewById(R.id.ll_member));
        app.waitFor(MemberListActivity.class, 5000);
        app.until(() -> app.texts().contains("妈妈"), 10000);
        // The list must offer both the user's own entry and the new member.
        assertTrue(app.current() + " " + app.texts(), app.texts().contains("妈妈") && app.texts().contains("自己"));
        app.clickText("妈妈");
        app.click(R.id.tv_member_list_confirm);
        app.waitFor(CategoryListActivity.class, 5000);
        press(app, page.findViewById(R.id.btnSave));
        // Saving finishes the record screen; this wait can take up to 20 s.
        app.until(record::isFinishing, 20000);
        app.waitFor(HomeActivity.class, 5000);

        // Stays null if no stored member has the name; if several do, the last one listed wins.
        String code = null;
        for (MemberEntity m : CashbookDatabase.listMembers()) {
            if ("妈妈".equals(m.getMemberName())) code = m.getMemberCode();
        }
        RecordParams byMember = new RecordParams();
        byMember.setRecordType(2);
        byMember.setMembers(new ArrayList<>(Collections.singletonList(code)));
        // The save may reach the database later, so this polls before the single count below.
        app.until(() -> !CashbookDatabase.searchRecords(byMember).isEmpty(), 10000);
        List<MainNormalSectionItem> stored = CashbookDatabase.searchRecords(byMember);
        assertEquals(app.current() + " " + app.texts(), 1, stored.size());
        assertEquals(0, stored.get(0).getIsSelf());
        // The record's id from the local row fetches its server detail, whose member list must
        // read self first, then the member, each at 25.00.
        assertEquals("自己=25.00,妈妈=25.00,", shares(AppDriver.call("GET", "api/v1/record/detail?cId=" + stored.get(0).getId(), null)
                .getAsJsonObject().get("memberInfoList")));
    }

    /**
     * Appends "name=amount," for each element in array order, trailing comma included, so two
     * members at 25.00 give "自己=25.00,妈妈=25.00,". An empty array gives "".
     */
    private static String shares(JsonElement members) {
        StringBuilder out = new StringBuilder();
        for (JsonElement m : members.getAsJsonArray()) {
            JsonObject o = m.getAsJsonObject();
            out.append(o.get("memberName").getAsString()).append('=').append(o.get("amount").getAsString()).append(',');
        }
        return out.toString();
    }

    private static void press(AppDriver app, View key) {
        key.performClick();
        // Idling 100 ms lets work posted by the click run before the next key.
        app.idle(100);
    }
}
