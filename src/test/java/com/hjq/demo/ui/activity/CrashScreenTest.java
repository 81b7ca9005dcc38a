package com.hjq.demo.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.google.gson.JsonObject;
import com.hjq.demo.R;
import com.jalviren.cashbook.AppDriver;
import com.jalviren.cashbook.AppTest;

import java.security.Permission;

import org.junit.Test;

/** The app's main thread throws: the crash screen opens, reports the crash and restarts the app at Home. */
public class CrashScreenTest extends AppTest {

    /** The crash handlers end the process once they are done; here that ends in an exception the test catches. */
    private static void endingTheProcess(Runnable action) {
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("process ended: " + status);
            }
        });
        try {
            action.run();
            throw new AssertionError("the process was not ended");
        } catch (SecurityException ended) {
            // the process would end here; the activities it started live on
        } finally {
            System.setSecurityManager(null);
        }
    }

    @Test
    public void aCrashOpensTheCrashScreenWhichReportsItAndRestartsHome() {
        AppDriver app = new AppDriver();
        app.firstRun(R.id.ll_normal, screen -> { });
        Thread main = Looper.getMainLooper().getThread();
        endingTheProcess(() -> Thread.getDefaultUncaughtExceptionHandler()
                .uncaughtException(main, new IllegalStateException("test crash")));
        app.waitFor(CrashActivity.class, 5000);
        app.until(() -> !AppDriver.server().crashReports().isEmpty(), 10000);
        assertEquals(app.current() + " " + app.texts(), 1, AppDriver.server().crashReports().size());
        JsonObject report = AppDriver.server().crashReports().get(0);
        assertTrue(report.toString(), report.get("exception").getAsString().contains("java.lang.IllegalStateException: test crash"));
        endingTheProcess(() -> app.click(R.id.btn_crash_restart));
        app.waitFor(HomeActivity.class, 10000);
    }
}
