package com.hjq.demo.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import com.hjq.demo.R;
import com.jalviren.cashbook.AppDriver;
import com.jalviren.cashbook.AppTest;

import org.junit.Test;

/** J89: the ongoing quick-record notification opens the record screens from its buttons. */
public class QuickRecordNotificationTest extends AppTest {

    @Test
    public void incomeButtonOfTheNotificationOpensTheIncomeCategories() {
        AppDriver app = new AppDriver();
        HomeActivity home = app.firstRun(R.id.ll_normal, screen -> { });
        NotificationManager manager = (NotificationManager) home.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(manager).size());
        Notification shown = shadowOf(manager).getAllNotifications().get(0);
        assertTrue((shown.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        assertNotNull(shown.contentView);
        // The user taps "收入" (income) in the notification bar.
        // The system bar sends a button's intent as the app that made it; the app's receiver routes it.
        View bar = shown.contentView.apply(home, new FrameLayout(home), (view, intent, response) -> {
            try {
                intent.send();
            } catch (android.app.PendingIntent.CanceledException e) {
                throw new AssertionError(e);
            }
            return true;
        });
        bar.findViewById(R.id.ll_two).performClick();
        app.idle(300);
        CategoryListActivity record = app.waitFor(CategoryListActivity.class, 5000);
        app.idle(1000);
        ViewPager pager = record.findViewById(R.id.viewPager);
        assertEquals(1, pager.getCurrentItem());
    }
}
