package com.jalviren.cashbook;

import java.lang.reflect.Method;

import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.AndroidSandbox;
import org.robolectric.internal.bytecode.Sandbox;

/**
 * Base of the tests that run the app against the backend stand-in. Each test class runs in a JVM
 * of its own (pom.xml), as the app keeps process-wide state.
 */
@RunWith(AppTest.ProcessStart.class)
public abstract class AppTest {

    /** Starts the app's process as the system does: the manifest's content providers are created before the application. */
    public static final class ProcessStart extends RobolectricTestRunner {
        public ProcessStart(Class<?> testClass) throws InitializationError {
            super(testClass);
        }

        @Override
        protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod) throws Throwable {
            Object environment = ((AndroidSandbox) sandbox).getTestEnvironment();
            environment.getClass().getMethod("setInstallContentProviders", boolean.class).invoke(environment, true);
            super.beforeTest(sandbox, method, bootstrappedMethod);
        }
    }

    @BeforeClass
    public static void startServer() {
        AppDriver.server();
    }
}
