package com.jalviren.cashbook;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (README): starts the backend stand-in, then runs the app from its launcher
 * through the first-run flow to the home screen, printing the texts of each screen it reaches and
 * saving a picture of it under target/start.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTest {

    @Test
    public void start() {
        AppDriver app = new AppDriver();
        app.firstRun(com.hjq.demo.R.id.ll_normal, name -> {
            try {
                System.out.println("== " + app.current().getClass().getSimpleName() + " -> " + app.snapshot(name));
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
            for (String text : app.texts()) {
                System.out.println("   " + text);
            }
        });
    }
}
