/*
 * Follows one goods item from the shopping home into its detail page, then into its shop and back,
 * then into the share screen. Shared intents are read from Robolectric's started-activity queue.
 * The album check compares file counts before and after saving. The shop step waits for the shop's
 * link to load before firing the title bar's right action directly through onRightClick.
 */
package com.hjq.demo.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hjq.demo.R;
import com.hjq.demo.helper.AppInstallHelper;
import com.hjq.demo.helper.ClipboardHelper;
import com.jalviren.cashbook.AppDriver;
import com.jalviren.cashbook.AppTest;

import java.io.File;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * J80, J81: from a goods page the user visits its shop (only that seller's goods, its link shared)
 * and shares the goods with a text whose link is the user's own rebate link, and its picture: saved
 * to the album and handed to WeChat Moments.
 */
public class ShopShareTest extends AppTest {

    @Test
    public void theShopListsItsOwnGoodsAndTheSharedTextCarriesTheUsersRebateLink() {
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        // Registering a package named com.tencent.mm makes WeChat appear installed to the app.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
        AppDriver app = new AppDriver();
        app.firstRun(R.id.ll_normal, screen -> { });
        app.signIn("13800000801");
        app.click(R.id.rl_main_bottom_taobaoke);
        TaoBaoKeMainActivity shop = app.waitFor(TaoBaoKeMainActivity.class, 5000);
        app.idle(1000);
        ViewGroup decor = (ViewGroup) shop.getWindow().getDecorView();
        app.tap(decor.getChildAt(decor.getChildCount() - 1));
        app.clickText("数码");
        app.idle(1500);
        app.clickText("无线蓝牙耳机 长续航");
        TaoBaoKeGoodDetailActivity detail = app.waitFor(TaoBaoKeGoodDetailActivity.class, 5000);
        app.idle(1500);

        app.click(R.id.tvGoShop);
        TaoBaoKeGoodShopActivity store = app.waitFor(TaoBaoKeGoodShopActivity.class, 5000);
        // The title bar offers "去淘宝店铺" once the shop's link has come.
        app.until(() -> app.texts().containsAll(Arrays.asList("无线蓝牙耳机 长续航", "去淘宝店铺")) && !app.texts().contains("纯棉四件套 1.8米床"), 10000);
        assertTrue(app.current() + " " + app.texts(), app.texts().contains("无线蓝牙耳机 长续航"));
        assertFalse(app.current() + " " + app.texts(), app.texts().contains("纯棉四件套 1.8米床"));
        // Calls the title bar's right-click handler directly with a null view instead of tapping
        // it.
        store.onRightClick(null);
        Intent shared = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The started intent wraps the actual send intent under EXTRA_INTENT, and that intent's
        // EXTRA_TEXT must end with the shop's path.
        Intent text = shared.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(String.valueOf(text), text.getStringExtra(Intent.EXTRA_TEXT).endsWith("/taoke/shop/S03"));
        store.finish();
        app.waitFor(TaoBaoKeGoodDetailActivity.class, 5000);

        app.click(R.id.ll_share);
        TaoBaoKeShareActivity share = app.waitFor(TaoBaoKeShareActivity.class, 5000);
        // (?s) lets . cross the newlines of the multi-line text, and matches() needs the whole
        // string to match. So the rebate link, with relationId R followed by digits, must close
        // the text.
        app.until(() -> (((TextView) share.findViewById(R.id.tv_text)).getText().toString()).startsWith("无线蓝牙耳机 长续航\n券后价 109.00 元\n") && (((TextView) share.findViewById(R.id.tv_text)).getText().toString()).matches("(?s).*/taoke/item/100003\\?relationId=R\\d+"), 10000);
        String content = ((TextView) share.findViewById(R.id.tv_text)).getText().toString();
        assertTrue(content, content.startsWith("无线蓝牙耳机 长续航\n券后价 109.00 元\n") && content.matches("(?s).*/taoke/item/100003\\?relationId=R\\d+"));
        app.click(R.id.tv_copy_tkl);
        assertEquals("淘口令复制成功", app.lastToast());
        assertEquals(content, ClipboardHelper.getText().toString());

        // The goods picture, selected first, becomes the poster: 保存 writes it to the album, 朋友圈 hands it to WeChat.
        File[] before = new File(AppInstallHelper.getAlbumDir()).listFiles();
        app.click(R.id.ll_share_xz);
        app.until(() -> "已保存到相册".equals(app.lastToast()), 10000);
        assertEquals("已保存到相册", app.lastToast());
        assertNull(app.dialog());
        assertEquals(before.length + 1, new File(AppInstallHelper.getAlbumDir()).listFiles().length);
        app.click(R.id.ll_share_pyq);
        // nextStarted waits up to ten seconds for the Moments intent, which must target WeChat's
        // package and carry an image stream.
        Intent moments = app.nextStarted(10000);
        assertEquals("com.tencent.mm", moments.getPackage());
        assertEquals("image/*", moments.getType());
        assertNotNull(moments.getParcelableExtra(Intent.EXTRA_STREAM));
        assertEquals("分享成功", app.lastToast());
        // After sharing, no dialog is left open.
        assertNull(app.dialog());
    }
}
