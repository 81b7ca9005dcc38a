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
            // The crash-report library posts to its vendor by default; here it posts to this machine.
            com.tencent.bugly.crashreport.CrashReport.setServerUrl(server.baseUrl() + "bugly");
        }
        return server;
    }

    private final List<ActivityController<? extends Activity>> controllers = new ArrayList<>();
    private Activity current;
    /** Screens paused because another opened over them; each resumes when it is on top again. */
    private final java.util.Set<Activity> paused = new java.util.HashSet<>();

    /** Starts the launcher activity the way the home screen would. */
    public <T extends Activity> T launch(Class<T> launcher) {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setClass(RuntimeEnvironment.getApplication(), launcher);
        return start(launcher, intent);
    }

    private <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<? extends Activity> running = singleTaskInstance(type);
        if (current != null && !current.isFinishing() && (running == null || current != running.get())
                && paused.add(current)) {
            controllerOf(current).pause();
        }
        if (running != null) {
            // A singleTask screen that runs already is brought to the front with the new intent.
            for (int i = controllers.size() - 1; controllers.get(i) != running; i--) {
                controllers.get(i).get().finish();
            }
            running.newIntent(intent);
            current = running.get();
            release();
            if (paused.remove(current)) {
                running.resume();
            }
            idle(200);
            return type.cast(current);
        }
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        controllers.add(controller);
        current = controller.get();
        idle(200);
        return controller.get();
    }


    private ActivityController<? extends Activity> singleTaskInstance(Class<? extends Activity> type) {
        try {
            android.content.pm.ActivityInfo info = RuntimeEnvironment.getApplication().getPackageManager()
                    .getActivityInfo(new android.content.ComponentName(RuntimeEnvironment.getApplication(), type), 0);
            if (info.launchMode != android.content.pm.ActivityInfo.LAUNCH_SINGLE_TASK) {
                return null;
            }
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            return null;
        }
        for (ActivityController<? extends Activity> c : controllers) {
            if (c.get().getClass() == type && !c.get().isFinishing()) {
                return c;
            }
        }
        return null;
    }

    /** The screen on top: the last one started that has not finished. */
    private Activity top() {
        for (int i = controllers.size() - 1; i >= 0; i--) {
            if (!controllers.get(i).get().isFinishing()) {
                return controllers.get(i).get();
            }
        }
        return current;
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
        drawFrame();
    }

    /** Draws the current screen once, as the display would, so that scrolls and animations in flight settle. */
    private void drawFrame() {
        if (current == null || current.isFinishing() || current.getWindow() == null) {
            return;
        }
        View root = current.getWindow().getDecorView();
        if (root.getWidth() > 0 && root.getHeight() > 0) {
            root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The screens of other apps (settings, browser) that follow passed over. */
    public final List<Intent> outside = new ArrayList<>();

    /** Follows the activity the app started last, if any, and returns the screen now on top. */
    @SuppressWarnings("unchecked")
    public Activity follow() {
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (next.getComponent() == null) {
                if ("android.content.pm.action.REQUEST_PERMISSIONS".equals(next.getAction())) {
                    grantRequestedPermissions(next);
                } else {
                    outside.add(next);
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
        Activity top = top();
        boolean handedBack = top != current && current.isFinishing();
        if (handedBack) {
            handBackResult(current, top);
        }
        current = top;
        release();
        if (paused.remove(current)) {
            controllerOf(current).resume();
        }
        if (handedBack) {
            // as on a device, the result comes just before the screen resumes, and its work runs after
            idle(100);
            if (current.isFinishing()) {
                // the screen closed on the result (a detail page after its edit): the one under it is on top
                return follow();
            }
        }
        return current;
    }

    private ActivityController<? extends Activity> controllerOf(Activity activity) {
        for (ActivityController<? extends Activity> c : controllers) {
            if (c.get() == activity) {
                return c;
            }
        }
        throw new IllegalStateException("not started here: " + activity);
    }

    /** Destroys the screens that finished, as the system does. */
    private void release() {
        for (java.util.Iterator<ActivityController<? extends Activity>> i = controllers.iterator(); i.hasNext(); ) {
            ActivityController<? extends Activity> c = i.next();
            if (c.get().isFinishing()) {
                if (!paused.remove(c.get())) {
                    c.pause();
                }
                c.stop().destroy();
                i.remove();
            }
        }
    }

    /**
     * The user leaves the app for the given time (home button: every screen stops) and comes back
     * to the screen on top; the screens under it start again behind it, paused.
     */
    public void background(long millis) {
        for (int i = controllers.size() - 1; i >= 0; i--) {
            if (!paused.remove(controllers.get(i).get())) {
                controllers.get(i).pause();
            }
            controllers.get(i).stop();
        }
        idle(millis);
        controllerOf(current).restart().resume();
        for (ActivityController<? extends Activity> c : controllers) {
            if (c.get() != current) {
                c.restart();
                paused.add(c.get());
            }
        }
        idle(200);
    }

    /** Hands the result of a screen that finished to the screen that started it for a result. */
    private void handBackResult(Activity done, Activity caller) {
        // as on a device, the result reaches the caller parcelled: a copy, not the objects the finished screen holds
        Intent result = shadowOf(done).getResultIntent();
        if (result != null) {
            android.os.Parcel parcel = android.os.Parcel.obtain();
            result.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            result = Intent.CREATOR.createFromParcel(parcel);
            result.setExtrasClassLoader(caller.getClassLoader());
            parcel.recycle();
        }
        try {
            shadowOf(caller).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), result);
        } catch (RuntimeException notForResult) {
            // started without asking for a result
        }
    }

    /** Answers the system's permission dialog as a user who allows. */
    public void grantRequestedPermissions(Intent request) {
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

    /**
     * Calls the backend stand-in as the signed-in user does from another device (with the app's
     * token) and returns the reply's body; fails on a reply that is not result 0.
     */
    public static com.google.gson.JsonElement call(String method, String path, String json) throws IOException {
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(server().baseUrl() + path).openConnection();
        c.setRequestMethod(method);
        c.setRequestProperty("authorization", com.hjq.demo.other.UserPrefs.getInstance().getToken());
        if (json != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            c.getOutputStream().write(json.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        }
        String reply = new String(c.getInputStream().readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        com.google.gson.JsonObject o = com.google.gson.JsonParser.parseString(reply).getAsJsonObject();
        if (o.get("result").getAsInt() != 0) {
            throw new AssertionError(method + " " + path + ": " + reply);
        }
        return o.get("body");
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

    /**
     * A user with the given mobile logs in by SMS code from the Home screen: the Mine tab opens the
     * login screen, "手机号登录" opens the SMS form, the code is requested and read from the server,
     * entered and committed. Returns the Home screen the app goes back to.
     */
    public HomeActivity signIn(String mobile) {
        click(R.id.rl_main_bottom_mine);
        waitFor(com.hjq.demo.ui.activity.LoginActivity.class, 5000);
        click(R.id.btn_login_change);
        clickText("手机号登录");
        waitFor(com.hjq.demo.ui.activity.LoginChangeActivity.class, 5000);
        enter(R.id.et_login_change_mobile, mobile);
        click(R.id.cv_login_change_countdown);
        enter(R.id.et_login_change_sms_code, smsCode(mobile));
        click(R.id.btn_login_change_commit);
        HomeActivity home = waitFor(HomeActivity.class, 15000);
        idle(1000);
        return home;
    }

    /**
     * Lets the app run until the condition holds, or until maxMillis of app time and half as much
     * real time have passed (a busy machine answers the app's requests later in app time).
     */
    public void until(java.util.function.BooleanSupplier condition, long maxMillis) {
        long end = System.currentTimeMillis() + maxMillis / 2;
        for (long t = 0; (t < maxMillis || System.currentTimeMillis() < end) && !condition.getAsBoolean(); t += 100) {
            idle(100);
        }
    }

    /**
     * Waits (up to maxMillis of app time) for the app to start an activity, such as another app's
     * page, and returns its intent without following it.
     */
    public Intent nextStarted(long maxMillis) {
        until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null, maxMillis);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Waits (up to 10 s of app time) for the SMS code the app asked the server to send to mobile. */
    public String smsCode(String mobile) {
        for (int t = 0; t < 100 && server().lastSmsCode(mobile) == null; t++) {
            idle(100);
        }
        if (server().lastSmsCode(mobile) == null) {
            throw new AssertionError("no SMS code sent to " + mobile);
        }
        return server().lastSmsCode(mobile);
    }

    /** Clicks the view showing exactly this text in the dialog on top, or else on the current screen. */
    public void clickText(String text) {
        until(() -> shownWithText(text) != null, 10000);
        View view = shownWithText(text);
        if (view == null) {
            throw new AssertionError("no view with text " + text + " on " + current + ": " + texts());
        }
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        idle(300);
    }

    /** The view showing exactly this text in the dialog on top, or else on the current screen. */
    private View shownWithText(String text) {
        Dialog dialog = dialog();
        View view = dialog != null ? withText(dialog.getWindow().getDecorView(), text) : null;
        return view != null ? view : withText(current.getWindow().getDecorView(), text);
    }

    private static View withText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(String.valueOf(((TextView) view).getText()).trim())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = withText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Types text into the view with the given id in the dialog on top, or else on the current screen. */
    public void enter(int id, String text) {
        Dialog dialog = dialog();
        View view = dialog != null ? dialog.findViewById(id) : null;
        if (view == null) {
            view = current.findViewById(id);
        }
        if (!(view instanceof TextView)) {
            throw new AssertionError("no text field " + id + " on " + current);
        }
        ((TextView) view).setText(text);
        idle(100);
    }

    /** Types text into the first text field of the dialog on top. */
    public void enterInDialog(String text) {
        android.widget.EditText field = firstField(dialog().getWindow().getDecorView());
        if (field == null) {
            throw new AssertionError("no text field in the dialog on " + current);
        }
        field.setText(text);
        idle(100);
    }

    private static android.widget.EditText firstField(View view) {
        if (view instanceof android.widget.EditText && view.getVisibility() == View.VISIBLE) {
            return (android.widget.EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                android.widget.EditText found = firstField(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The content of the pop-up window showing last (a keypad, a picker), or null. */
    public View popup() {
        android.widget.PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return window != null && window.isShowing() ? window.getContentView() : null;
    }

    /** Scrolls the screen as a user does until the view with the given id is on screen, and returns it. */
    public View scrollTo(int id) {
        View view = current.findViewById(id);
        if (view == null) {
            throw new AssertionError("no view " + id + " on " + current);
        }
        view.requestRectangleOnScreen(new android.graphics.Rect(0, 0, view.getWidth(), view.getHeight()), true);
        idle(300);
        return view;
    }

    /** The text the view with the given id shows on the current screen. */
    public String text(int id) {
        return ((TextView) current.findViewById(id)).getText().toString();
    }

    /** The text of the last toast the app showed, or null. */
    public String lastToast() {
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        return toast.getView() instanceof TextView ? ((TextView) toast.getView()).getText().toString()
                : org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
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

    /** The last screen found without texts (said once on the error stream, to tell why). */
    private Activity blankReported;

    /** The texts a user sees on the screen (and its dialog), in order. */
    public List<String> texts() {
        List<String> out = new ArrayList<>();
        View decor = current.getWindow().getDecorView();
        collect(decor, out);
        if (out.isEmpty() && blankReported != current) {
            blankReported = current;
            System.err.println("no texts on " + current + ": finishing " + current.isFinishing() + ", destroyed " + current.isDestroyed()
                    + ", decor visibility " + decor.getVisibility() + ", size " + decor.getWidth() + "x" + decor.getHeight()
                    + ", attached " + decor.isAttachedToWindow() + ", window visibility " + decor.getWindowVisibility());
        }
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
