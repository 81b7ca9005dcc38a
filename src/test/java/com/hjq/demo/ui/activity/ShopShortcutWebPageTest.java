/*
 * Opens the shopping home, pins its shortcut and opts out of the explanation dialog. It then opens
 * a server-listed web page and calls the bridge object that Robolectric's shadow WebView holds
 * under the name shengqianapp. Each bridge call is checked by what it starts or finishes:
 * peekNextStartedActivity looks without consuming, while getNextStartedActivity consumes. A last
 * page is started directly with a foreign URL to check what it receives.
 */
package com.hjq.demo.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.hjq.demo.R;
import com.hjq.demo.other.AndroidInterface;
import com.jalviren.cashbook.AppDriver;
import com.jalviren.cashbook.AppTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * J86: the shopping home's title-bar button pins a shortcut to the shopping home and offers its
 * explanation until the user opts out; an operator's web page opened from the shopping home
 * answers its script through the app's bridge (window.shengqianapp); a page of another site gets
 * neither the user's token nor the bridge.
 */
public class ShopShortcutWebPageTest extends AppTest {

    @Test
    public void shortcutIsPinnedAndAWebPageDrivesTheAppThroughItsBridge() {
        AppDriver app = new AppDriver();
        app.firstRun(R.id.ll_normal, screen -> { });
        app.signIn("13800000862");
        // Adds a page titled 省钱攻略 at that server path, which the shopping home must then show as
        // an entry.
        AppDriver.server().addShopPage("省钱攻略", "api/help/v1/tbk/center");
        app.click(R.id.rl_main_bottom_taobaoke);
        TaoBaoKeMainActivity shop = app.waitFor(TaoBaoKeMainActivity.class, 5000);
        app.idle(1000);
        ViewGroup decor = (ViewGroup) shop.getWindow().getDecorView();
        app.tap(decor.getChildAt(decor.getChildCount() - 1));

        ViewGroup titleBar = shop.findViewById(R.id.title_bar);
        // The title bar's third child is the button that pins the shortcut. The shortcut is read
        // back from ShortcutManager's pinned list.
        titleBar.getChildAt(2).performClick();
        app.idle(300);
        List<ShortcutInfo> pinned = shop.getSystemService(ShortcutManager.class).getPinnedShortcuts();
        assertEquals(1, pinned.size());
        assertEquals(TaoBaoKeMainActivity.class.getName(), pinned.get(0).getIntent().getComponent().getClassName());
        assertNotNull(app.current() + " " + app.texts(), app.dialog());
        // Ticking the check box before opening the detail is what makes the second tap show no
        // dialog.
        app.click(R.id.cb_check);
        app.click(R.id.tv_detail);
        TaoBaoKeShortCutDetailActivity detail = app.waitFor(TaoBaoKeShortCutDetailActivity.class, 5000);
        detail.onBackPressed();
        app.waitFor(TaoBaoKeMainActivity.class, 5000);
        titleBar.getChildAt(2).performClick();
        app.idle(300);
        assertNull("opted out of the explanation", app.dialog());

        app.until(() -> app.texts().contains("省钱攻略"), 5000);
        app.clickText("省钱攻略");
        TaoBaoKeWebViewActivity page = app.waitFor(TaoBaoKeWebViewActivity.class, 5000);
        WebView web = page.findViewById(R.id.webview);
        assertTrue(shadowOf(web).getLastLoadedUrl(),
                shadowOf(web).getLastLoadedUrl().startsWith(AppDriver.server().baseUrl() + "api/help/v1/tbk/center?userId="));
        AndroidInterface bridge = (AndroidInterface) shadowOf(web).getJavascriptInterface("shengqianapp");
        bridge.callLogin();
        // When signed in, callLogin starts no activity; peeking leaves the queue untouched for the
        // next check.
        assertNull("signed in: no login screen", shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        String item = AppDriver.server().baseUrl() + "taoke/item/1";
        bridge.callByUrl(item);
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(item, opened.getDataString());
        // finishPage finishes the web activity, and the shop becomes the current screen again.
        bridge.finishPage();
        assertTrue(page.isFinishing());
        assertEquals(shop, app.follow());

        // a page of another site, as a banner or icon may name, opens without the token or the bridge
        shop.startActivity(new Intent(shop, TaoBaoKeWebViewActivity.class).putExtra("url", "https://shop.example.com/item?id=1"));
        WebView other = app.waitFor(TaoBaoKeWebViewActivity.class, 5000).findViewById(R.id.webview);
        // The foreign URL loads unchanged, with no query added.
        assertEquals("https://shop.example.com/item?id=1", shadowOf(other).getLastLoadedUrl());
        assertNull(shadowOf(other).getJavascriptInterface("shengqianapp"));
    }
}
