package com.zenbedor.rushsjguitar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.PowerManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPowerManager;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @After
    public void tearDown() {
        Harness.close();
    }

    @Test
    public void startEndsOnGameScreenWithAssetsLoadedAndLaunchCounted() throws Exception {
        Assets.splash = null;
        Assets.ks_s7 = null;
        Assets.cpgsm = null;
        SampleGame game = Harness.launch();
        assertTrue(game.getCurrentScreen() instanceof GameScreen);
        assertNotNull(Assets.splash);
        assertNotNull(Assets.ks_s7);
        assertNotNull(Assets.cpgsm);
        assertFalse(game.isFinishing());
        // The first launch is counted and kept.
        assertEquals(1, GlobalVariable.pf.getLong("launch_count", 0));
    }

    @Test
    public void pauseStopsRenderingAndWakeLockAndResumeRestartsThem() throws Exception {
        final SampleGame game = Harness.launch();
        final GameScreen screen = Harness.screen(game);
        Harness.tap(game, GameScreen.PLAY);
        Harness.waitFor(() -> screen.playing);
        PowerManager.WakeLock wakeLock = ShadowPowerManager.getLatestWakeLock();
        assertTrue(wakeLock.isHeld());

        Harness.controller.pause();
        assertFalse(screen.playing);
        assertFalse(wakeLock.isHeld());
        // No frame runs while paused, so a tap waits.
        Harness.tap(game, GameScreen.PLAY);
        Thread.sleep(200);
        assertFalse(screen.playing);

        Harness.controller.resume();
        assertTrue(wakeLock.isHeld());
        Harness.waitFor(() -> screen.playing);
    }
}
