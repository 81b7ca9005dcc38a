package com.hjq.demo.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.hjq.demo.R;
import com.hjq.demo.entity.MainNormalSectionItem;
import com.hjq.demo.helper.CashbookDatabase;
import com.hjq.demo.model.params.RecordParams;
import com.jalviren.cashbook.AppDriver;
import com.jalviren.cashbook.AppTest;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** J13: a new user records an expense from the centre button; an empty amount is refused first. */
public class RecordExpenseTest extends AppTest {

    @Test
    public void anExpenseRecordedFromTheCentreButtonShowsOnHome() throws Exception {
        AppDriver app = new AppDriver();
        app.firstRun(R.id.ll_normal, screen -> { });
        app.click(R.id.rl_main_bottom_center);
        CategoryListActivity record = app.waitFor(CategoryListActivity.class, 5000);
        ViewPager pager = record.findViewById(R.id.viewPager);
        View page = ((Fragment) pager.getAdapter().instantiateItem(pager, 0)).getView();
        RecyclerView grid = page.findViewById(R.id.rv);
        press(app, grid.getChildAt(0));
        press(app, page.findViewById(R.id.btnSave));
        assertFalse("an empty amount is refused", record.isFinishing());

        press(app, page.findViewById(R.id.tvFive));
        press(app, page.findViewById(R.id.tvZero));
        // a photo taken for the record stays when the date picker opened next is left with back
        File photo = takePhoto(app, page.findViewById(R.id.cl_fragment_category_list_photo), "");
        press(app, page.findViewById(R.id.tv_fragment_category_list_date));
        app.waitFor(TimeSelectActivity.class, 5000).onBackPressed();
        app.waitFor(CategoryListActivity.class, 5000);
        assertTrue(photo.exists());
        // a gallery photo added next joins the one taken
        pickPhoto(app, page.findViewById(R.id.cl_fragment_category_list_photo));
        app.until(() -> "2".equals(app.text(R.id.tv_fragment_category_list_photo_count)), 5000);
        assertEquals("2", app.text(R.id.tv_fragment_category_list_photo_count));
        press(app, page.findViewById(R.id.btnSave));
        app.waitFor(HomeActivity.class, 5000);
        app.idle(500);

        RecordParams all = new RecordParams();
        all.setRecordType(2);
        List<MainNormalSectionItem> stored = CashbookDatabase.listRecords(all);
        assertEquals(1, stored.size());
        assertEquals("pay", stored.get(0).getCategoryType());
        assertTrue(app.texts().contains("50.00"));

        // the month's detail heads the day with its expense under the expense label
        app.click(R.id.ll_fragment_main_more_detail);
        app.waitFor(RecordDetailActivity.class, 5000);
        app.until(() -> app.texts().contains("50.00"), 5000);
        List<String> detail = app.texts();
        int pay = detail.indexOf("支出：");
        assertTrue(detail.toString(), pay >= 0 && "50.00".equals(detail.get(pay + 1)) && !detail.contains("收入："));
    }

    /**
     * Takes a photo from the photo box by the picker's camera entry (shown with the given text, blank on
     * some screens) with the device's camera app, which saves it where the screen asked; returns the photo.
     */
    static File takePhoto(AppDriver app, View photoBox, String cameraEntry) throws Exception {
        // as on a device, the public folders (DCIM) lie in the external storage the file provider shares
        org.robolectric.shadows.ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.android.camera";
        camera.activityInfo.name = "com.android.camera.Camera";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        press(app, photoBox);
        app.clickText(cameraEntry);
        Intent shot = app.nextStarted(5000);
        // the camera writes where the screen's content Uri points: the file provider's "external" root is the external storage
        File photo = new File(Environment.getExternalStorageDirectory(), shot.<android.net.Uri>getParcelableExtra(MediaStore.EXTRA_OUTPUT).getPath().substring("/external".length()));
        Files.write(photo.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        shadowOf(app.current()).receiveResult(shot, Activity.RESULT_OK, null);
        app.idle(1000);
        return photo;
    }

    /** Adds one photo of the device's gallery from the photo box by the picker's second entry, the gallery. */
    static void pickPhoto(AppDriver app, View photoBox) throws Exception {
        File album = new File(RuntimeEnvironment.getApplication().getCacheDir(), "album.jpg");
        Files.write(album.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        AvatarTest.Gallery.photo = album.getPath();
        Robolectric.setupContentProvider(AvatarTest.Gallery.class, MediaStore.AUTHORITY);
        Activity screen = app.current();
        press(app, photoBox);
        android.view.ViewGroup entries = (android.view.ViewGroup) firstText(app.dialog().getWindow().getDecorView()).getParent();
        entries.getChildAt(1).performClick();
        AvatarTest.choosePhoto(app);
        app.waitFor(screen.getClass(), 5000);
        app.idle(1000);
    }

    private static android.widget.TextView firstText(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof android.widget.TextView) {
            return (android.widget.TextView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                android.widget.TextView found = firstText(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void press(AppDriver app, View key) {
        key.performClick();
        app.idle(100);
    }
}
