package com.valmevik.cattaskcore.ui.sevice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.valmevik.cattaskcore.common.helper.FloatHelper;
import com.valmevik.cattaskcore.floatview.FloatTipController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * §18: the try-task float window is told what to show by FloatHelper's broadcast, which the
 * running MonitorService, a foreground service, hands on to the float controller.
 */
@RunWith(RobolectricTestRunner.class)
public class MonitorServiceTest {

    @Test
    public void theFloatTakesTheTypeAndRankingFloatHelperSends() {
        MonitorService service = Robolectric.buildService(MonitorService.class).create().get();
        // FloatHelper starts it as a foreground service, which the system stops unless it shows its notification.
        assertNotNull(shadowOf(service).getLastForegroundNotification());
        FloatHelper.INSTANCE.showFloatWindowTypy1("", "12", 60_000L);
        shadowOf(Looper.getMainLooper()).idle();

        FloatTipController floatTip = FloatTipController.getInstance();
        assertEquals(1, floatTip.getMode());
        assertEquals("12", floatTip.getRank());
    }
}
