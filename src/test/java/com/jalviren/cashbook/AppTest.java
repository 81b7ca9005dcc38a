package com.jalviren.cashbook;

import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Base of the tests that run the app against the backend stand-in. Each test class runs in a JVM
 * of its own (pom.xml), as the app keeps process-wide state.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @BeforeClass
    public static void startServer() {
        AppDriver.server();
    }
}
