/*
 * Checks that a gallery photo becomes the user's avatar. The test writes a 200×200 red PNG to the
 * cache directory and stores its path in Gallery.photo. It then registers Gallery under
 * MediaStore's authority, so the app's picker finds that one photo. After sign-in it goes to
 * personal data, chooses 选择图片 and uses choosePhoto. It then waits until the server's avatar field
 * equals the locally stored user's avatar and downloads that URL. Finally it takes a photo with
 * RecordExpenseTest.takePhoto, opens the album, backs out, and checks that the photo file still
 * exists.
 */
package com.hjq.demo.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.recyclerview.widget.RecyclerView;

import com.hjq.demo.R;
import com.hjq.demo.other.UserPrefs;
import com.jalviren.cashbook.AppDriver;
import com.jalviren.cashbook.AppTest;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** J6 avatar: a signed-in user picks a gallery photo as avatar; it is uploaded and the server's user gets its URL. */
public class AvatarTest extends AppTest {

    /** The device's picture gallery (the system media store), holding one photo. */
    /** In the app's photo picker, chooses the gallery's one photo and confirms. */
    static void choosePhoto(AppDriver app) {
        // The picker must list exactly the one row that Gallery returns before that row is tapped.
        // The floating button then confirms the choice.
        PhotoActivity gallery = app.waitFor(PhotoActivity.class, 5000);
        RecyclerView photos = gallery.findViewById(R.id.rv_photo_list);
        app.until(() -> photos.getChildCount() == 1, 5000);
        photos.getChildAt(0).performClick();
        app.idle(300);
        app.click(R.id.fab_photo_floating);
    }

    /**
     * Stands in for the media store as a read-only provider: every query returns a one-row cursor.
     * insert returns null, and delete and update report 0 rows. The static photo field links the
     * test to the provider instance that Robolectric creates, and it must be set before the picker
     * queries.
     */
    public static final class Gallery extends ContentProvider {
        static String photo;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // Every query, whatever its uri, projection or selection, gets a single DATA column
            // holding the path in photo.
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            cursor.addRow(new Object[]{photo});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // Every uri reports image/png, which matches the PNG file the test writes.
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void aGalleryPhotoBecomesTheAvatar() throws Exception {
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "me.png");
        Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // PNG is lossless, so the quality value of 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Gallery.photo = photo.getPath();
        // Registering Gallery under MediaStore.AUTHORITY sends the app's media store queries to
        // this provider.
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);

        String mobile = "13800006767";
        AppDriver app = new AppDriver();
        app.firstRun(R.id.ll_normal, screen -> { });
        app.signIn(mobile);
        app.click(R.id.rl_main_bottom_mine);
        app.click(R.id.iv_mine_icon);
        app.waitFor(PersonalDataActivity.class, 5000);
        app.click(R.id.sb_person_avatar);
        app.clickText("选择图片");
        choosePhoto(app);
        app.waitFor(PersonalDataActivity.class, 5000);

        // The upload is complete once the server has an avatar and it matches the avatar in
        // UserPrefs, so both conditions are polled together.
        app.until(() -> AppDriver.server().userField(mobile, "avatar") != null
                && AppDriver.server().userField(mobile, "avatar").equals(UserPrefs.getInstance().getUser().getAvatar()), 10000);
        String url = AppDriver.server().userField(mobile, "avatar");
        // The URL ends with the picked file's name, me.png.
        assertTrue(url, url != null && url.endsWith("/me.png"));
        assertEquals(url, UserPrefs.getInstance().getUser().getAvatar());
        // Reading the URL's bytes shows that the server actually serves the uploaded image.
        assertTrue(new URL(url).openStream().readAllBytes().length > 0);

        // a photo taken as the avatar stays when the album opened next is left with back
        File shot = RecordExpenseTest.takePhoto(app, app.current().findViewById(R.id.sb_person_avatar), "拍照");
        app.click(R.id.sb_person_avatar);
        app.clickText("选择图片");
        // Leaving the album with back picks nothing, so the avatar shot taken just before must
        // still be on disk.
        app.waitFor(PhotoActivity.class, 5000).onBackPressed();
        app.waitFor(PersonalDataActivity.class, 5000);
        assertTrue(shot.exists());
    }
}
