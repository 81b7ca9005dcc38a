package com.jalviren.cashbook;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.hjq.demo.R;
import com.hjq.demo.ui.activity.CashbookDefaultSelectActivity;
import com.hjq.demo.ui.activity.GuideActivity;
import com.hjq.demo.ui.activity.HomeActivity;
import com.hjq.demo.ui.activity.SplashActivity;
import com.jalviren.cashbook.server.StandInServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * Plays the host's part for the app under Robolectric: starts the backend stand-in, launches the
 * activities the app asks for, lets time pass, and reads what each screen shows.
 */
public final class AppDriver {

    private static StandInServer server;

    /** Starts the backend stand-in once and points the app's server settings at it. */
    public static synchronized StandInServer server() {
        if (server == null) {
            try {
                server = StandInServer.start(0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("cashbook.server", server.baseUrl());
            System.setProperty("cattaskcore.server", server.baseUrl());
        }
        return server;
    }

    private final List<ActivityController<? extends Activity>> controllers = new ArrayList<>();
    private Activity current;

    /** Starts the launcher activity the way the home screen would. */
    public <T extends Activity> T launch(Class<T> launcher) {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setClass(RuntimeEnvironment.getApplication(), launcher);
        return start(launcher, intent);
    }

    private <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        controllers.add(controller);
        current = controller.get();
        idle(200);
        return controller.get();
    }

    /** Lets the app's clock run for the given time, with its background threads. */
    public void idle(long millis) {
        long step = 50;
        for (long t = 0; t <= millis; t += step) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(step));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /** Follows the activity the app started last, if any, and returns the screen now on top. */
    @SuppressWarnings("unchecked")
    public Activity follow() {
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (next.getComponent() == null) {
                if ("android.content.pm.action.REQUEST_PERMISSIONS".equals(next.getAction())) {
                    grantRequestedPermissions(next);
                }
                continue;
            }
            try {
                Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
                start(type, next);
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
        return current;
    }

    /** Answers the system's permission dialog as a user who allows. */
    private void grantRequestedPermissions(Intent request) {
        String[] names = request.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(names);
        Intent result = new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[names.length]);
        shadowOf(current).receiveResult(request, Activity.RESULT_OK, result);
        idle(100);
    }

    /** Waits until the app opens the given screen, following every screen it opens on the way. */
    public <T extends Activity> T waitFor(Class<T> type, long maxMillis) {
        for (long t = 0; t < maxMillis; t += 100) {
            follow();
            if (type.isInstance(current)) {
                return type.cast(current);
            }
            idle(100);
        }
        throw new AssertionError("not reached: " + type.getSimpleName() + ", on " + current);
    }

    public Activity current() {
        return current;
    }

    /** The dialog on top of the current screen, if one shows. */
    public Dialog dialog() {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            Dialog dialog = dialogs.get(i);
            if (dialog.isShowing() && owner(dialog) == current) {
                return dialog;
            }
        }
        return null;
    }

    private static Activity owner(Dialog dialog) {
        android.content.Context context = dialog.getContext();
        while (context instanceof android.content.ContextWrapper && !(context instanceof Activity)) {
            context = ((android.content.ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }

    /** Clicks the view with the given id in the dialog on top, or else on the current screen. */
    public void click(int id) {
        Dialog dialog = dialog();
        View view = dialog != null ? dialog.findViewById(id) : null;
        if (view == null) {
            view = current.findViewById(id);
        }
        if (view == null) {
            throw new AssertionError("no view " + id + " on " + current);
        }
        view.performClick();
        idle(300);
    }

    /**
     * A new user's first run: agrees to the privacy terms, pages through the guide, picks the book
     * type with the given option and starts, then closes the home screen's guides. Each screen is
     * handed to onScreen with a name before the user acts on it.
     */
    public HomeActivity firstRun(int bookOption, java.util.function.Consumer<String> onScreen) {
        launch(SplashActivity.class);
        onScreen.accept("1-privacy");
        click(R.id.tv_dialog_protocol_confirm);
        GuideActivity guide = waitFor(GuideActivity.class, 15000);
        onScreen.accept("2-guide");
        ViewPager pager = guide.findViewById(R.id.vp_guide);
        pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
        idle(300);
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).hasOnClickListeners()) {
                pager.getChildAt(i).performClick();
            }
        }
        waitFor(CashbookDefaultSelectActivity.class, 5000);
        onScreen.accept("3-book-type");
        click(bookOption);
        click(R.id.tv_start);
        HomeActivity home = waitFor(HomeActivity.class, 15000);
        idle(2000);
        ViewGroup decor = (ViewGroup) home.getWindow().getDecorView();
        for (int mask = 1; mask <= 5; mask++) {
            View top = decor.getChildAt(decor.getChildCount() - 1);
            if (!"MaskView".equals(top.getClass().getSimpleName())) {
                break;
            }
            onScreen.accept("4-home-guide-" + mask);
            tap(top);
        }
        onScreen.accept("5-home");
        return home;
    }

    /** Taps the middle of a view with a finger. */
    public void tap(View view) {
        long time = android.os.SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        idle(1000);
    }

    /** The texts a user sees on the screen (and its dialog), in order. */
    public List<String> texts() {
        List<String> out = new ArrayList<>();
        collect(current.getWindow().getDecorView(), out);
        Dialog dialog = dialog();
        if (dialog != null) {
            collect(dialog.getWindow().getDecorView(), out);
        }
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE || !view.getGlobalVisibleRect(new android.graphics.Rect())) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                out.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /** Saves a picture of the current screen (and its dialog) under target/start. */
    public File snapshot(String name) throws IOException {
        View root = current.getWindow().getDecorView();
        Dialog dialog = dialog();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        if (dialog != null) {
            View dialogRoot = dialog.getWindow().getDecorView();
            canvas.save();
            canvas.translate((root.getWidth() - dialogRoot.getWidth()) / 2f, (root.getHeight() - dialogRoot.getHeight()) / 2f);
            dialogRoot.draw(canvas);
            canvas.restore();
        }
        File file = new File("target/start/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
