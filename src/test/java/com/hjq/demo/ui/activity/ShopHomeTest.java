/*
 * Walks the shopping home from its bottom tab through five steps: the first list, a category
 * switch, leaving and reopening, closing the notice, and a pull to refresh, all on a fixed 360×800
 * dp screen. Lists are polled through app.texts() with app.until, since loads finish
 * asynchronously. The pull is built from raw MotionEvents sent to the swipe-refresh view found
 * inside nested fragments.
 */
package com.hjq.demo.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.hjq.demo.R;
import com.hjq.demo.ui.fragment.TaoBaoKeMainListIndexFragment;
import com.jalviren.cashbook.AppDriver;
import com.jalviren.cashbook.AppTest;

import org.junit.Test;
import org.robolectric.annotation.Config;

/**
 * J75, J76: the shopping home lists the goods of the first bar; a category bar lists its own; the
 * shopping home opens again after the user left it; its notice closes when tapped, and a pull
 * to refresh lists the first page again.
 */
@Config(qualifiers = "w360dp-h800dp")
public class ShopHomeTest extends AppTest {

    @Test
    public void shoppingHomeListsGoodsAndACategoryBarListsItsOwn() {
        AppDriver app = new AppDriver();
        app.firstRun(R.id.ll_normal, screen -> { });
        app.signIn("13800000751");
        app.click(R.id.rl_main_bottom_taobaoke);
        TaoBaoKeMainActivity shop = app.waitFor(TaoBaoKeMainActivity.class, 5000);
        app.idle(2000);
        ViewGroup decor = (ViewGroup) shop.getWindow().getDecorView();
        // Taps the decor view's last child, the one drawn on top of its siblings, before the list
        // is read.
        app.tap(decor.getChildAt(decor.getChildCount() - 1));
        assertTrue(app.texts().toString(), app.texts().contains("原味坚果礼盒 500克"));
        // The sort bar names each order.
        assertEquals("综合 券后价 销量", ((TextView) shop.findViewById(R.id.tv_filter_total)).getText() + " "
                + ((TextView) shop.findViewById(R.id.tv_filter_coupon)).getText() + " " + ((TextView) shop.findViewById(R.id.tv_filter_volume)).getText());
        app.clickText("数码");
        // Waits until the category list has replaced the first one: the new goods present and the
        // old goods gone.
        app.until(() -> app.texts().contains("无线蓝牙耳机 长续航") && !app.texts().contains("原味坚果礼盒 500克"), 10000);
        assertTrue(app.current() + " " + app.texts(), app.texts().contains("无线蓝牙耳机 长续航"));
        assertFalse(app.current() + " " + app.texts(), app.texts().contains("原味坚果礼盒 500克"));

        shop.onBackPressed();
        app.waitFor(HomeActivity.class, 5000);
        app.click(R.id.rl_main_bottom_taobaoke);
        TaoBaoKeMainActivity again = app.waitFor(TaoBaoKeMainActivity.class, 5000);
        app.until(() -> app.texts().contains("原味坚果礼盒 500克"), 5000);
        // again != shop proves the reopened screen is a fresh activity, not the one that was
        // backed out of.
        assertTrue(app.current() + " " + app.texts(), again != shop && app.texts().contains("原味坚果礼盒 500克"));

        // The notice closes on its close icon; a pull to refresh lists the first page again.
        assertEquals(View.VISIBLE, again.findViewById(R.id.ll_notice).getVisibility());
        app.click(R.id.iv_notice_close);
        assertEquals(View.GONE, again.findViewById(R.id.ll_notice).getVisibility());

        View list = null;
        // The list fragment sits one level down, as a child fragment of a page fragment. The loop
        // keeps the last match, and list stays null if there is none.
        for (Fragment page : again.getSupportFragmentManager().getFragments()) {
            for (Fragment child : page.getChildFragmentManager().getFragments()) {
                if (child instanceof TaoBaoKeMainListIndexFragment) {
                    list = child.getView().findViewById(R.id.srl);
                }
            }
        }
        // The pull distance is 200 dp in pixels, e.g. 400 px at a density of 2.
        float pull = 200 * again.getResources().getDisplayMetrics().density;
        long t = android.os.SystemClock.uptimeMillis();
        // Each pair is {action, y}, and x stays at 10. t += 50 makes each event 50 ms later than
        // the one before, so the gesture goes down at 10, moves to 60, then to the pull depth, and
        // lifts there.
        for (float[] e : new float[][]{{MotionEvent.ACTION_DOWN, 10}, {MotionEvent.ACTION_MOVE, 60}, {MotionEvent.ACTION_MOVE, pull}, {MotionEvent.ACTION_UP, pull}}) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t += 50, (int) e[0], 10, e[1], 0));
        }
        app.idle(2000);
        assertTrue(app.current() + " " + app.texts(), app.texts().contains("原味坚果礼盒 500克"));
    }
}
