/*
 * Robolectric tests of Splash's timed handover to Launcher, using real time because the handover
 * is waited for with sleeps, not looper idling. The first test polls for up to ten seconds for a
 * started Launcher and a finishing splash. The second test leaves one splash with back and
 * destroys it, and recreates another. It then expects exactly one Launcher start, read through the
 * first splash's shadow.
 */
package com.belrobex.yifytorrent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    @Test
    public void startsLauncherAfterTheAnimationAndFinishes() throws Exception {
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        Intent next = null;
        // Polls every 50 ms of real time for up to ten seconds; if no start appears in that time,
        // next stays null and the next line fails.
        for (long end = System.currentTimeMillis() + 10000; next == null && System.currentTimeMillis() < end; Thread.sleep(50)) {
            next = shadowOf(splash).getNextStartedActivity();
        }
        assertEquals(Launcher.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    /** Back during the splash opens nothing; a turned screen opens Launcher once, from the new splash. */
    @Test
    public void leavingOrTurningTheSplashEarly() throws Exception {
        // Only created, so each splash is left well within its three seconds.
        ActivityController<Splash> left = Robolectric.buildActivity(Splash.class).create();
        left.get().onBackPressed();
        left.destroy();
        Robolectric.buildActivity(Splash.class).create().recreate();
        // Four seconds is longer than the three-second splash, so any pending handover has fired
        // by now.
        Thread.sleep(4000);
        Intent next = shadowOf(left.get()).getNextStartedActivity();
        assertEquals(Launcher.class.getName(), next.getComponent().getClassName());
        // A second read gives null, so only one Launcher start was recorded across both splashes.
        assertNull(shadowOf(left.get()).getNextStartedActivity());
    }
}
