/*
 * Checks that ResourceHelper looks up a resource id by type and name in the running application's
 * package, and that the id gives the same app_name text the R classes name.
 */
package com.valmevik.cattaskcore.h5game;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A plain Application is configured, so the app's own startup code does not run before the lookup.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResourceHelperTest {
    @Test
    public void findsTheAppsOwnResourcesByName() {
        Context context = RuntimeEnvironment.getApplication();
        int id = ResourceHelper.getResourceId(context, "string", "app_name");
        assertEquals(com.jalviren.cashbook.R.string.app_name, id);
        assertEquals(context.getString(com.hjq.demo.R.string.app_name), context.getString(id));
    }
}
