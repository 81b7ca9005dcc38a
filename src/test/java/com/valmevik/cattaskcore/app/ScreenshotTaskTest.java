package com.valmevik.cattaskcore.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.hjq.demo.R;
import com.hjq.demo.ui.activity.DqbhMainActivity;
import com.jalviren.cashbook.AppDriver;
import com.jalviren.cashbook.AppTest;
import com.valmevik.cattaskcore.ui.task.view.ScreenshotListItemViewController;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * §15/§18: a screenshot task (task type 2) of the task hall's daily list is taken on the module's
 * server and opens the module's screenshot task screen with the steps the server lists.
 */
public class ScreenshotTaskTest extends AppTest {

    @Test
    public void aScreenshotTaskOpensItsUploadSteps() throws Exception {
        AppDriver app = new AppDriver();
        app.firstRun(R.id.ll_normal, screen -> { });
        app.signIn("13800007302");
        app.click(R.id.rl_main_bottom_mine);
        app.click(R.id.ll_mine_setting_task);
        app.waitFor(DqbhMainActivity.class, 5000);
        app.until(() -> app.texts().contains("截图答题任务"), 5000);

        app.clickText("截图答题任务");
        app.waitFor(TaskScreenShotActivity.class, 5000);
        app.until(() -> app.texts().contains("下载并打开应用"), 5000);
        assertTrue(app.current() + ": " + app.texts(), app.texts().contains("下载并打开应用"));
        assertTrue(app.texts().toString(), app.texts().contains("立即扫码"));

        // The user took storage back in the system settings: allowing it again at the upload tap opens the picker.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        app.clickText("上传");
        Intent request = app.nextStarted(5000);
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", request == null ? null : request.getAction());
        app.grantRequestedPermissions(request);
        Intent next = app.nextStarted(1000);
        assertEquals(Intent.ACTION_GET_CONTENT, next == null ? null : next.getAction());

        // the screenshot chosen for the step that asks one is uploaded to the task server's storage, and the task goes to review
        shadowOf(app.current()).receiveResult(next, Activity.RESULT_CANCELED, null);
        android.view.View step = app.current().findViewById(R.id.vClickToUpload);
        while (!(step instanceof ScreenshotListItemViewController)) step = (android.view.View) step.getParent();
        ((android.view.ViewGroup) step.getParent()).getChildAt(1).findViewById(R.id.vClickToUpload).performClick();
        Intent pick = app.nextStarted(1000);
        assertEquals(Intent.ACTION_GET_CONTENT, pick == null ? null : pick.getAction());
        File shot = new File(RuntimeEnvironment.getApplication().getCacheDir(), "shot.jpg");
        Files.write(shot.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        shadowOf(app.current()).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(shot)));
        app.idle(500);
        app.click(R.id.vBtnSubmitReview);
        app.until(() -> "等待审核".equals(app.text(R.id.vBtnSubmitReview)), 10000);
        assertEquals(app.lastToast(), "等待审核", app.text(R.id.vBtnSubmitReview));
    }
}
