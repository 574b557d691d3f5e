package com.zenbedor.rushsjguitar;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @After
    public void tearDown() {
        Harness.close();
    }

    @Test
    public void startEndsOnGameScreenWithAssetsLoaded() throws Exception {
        Assets.splash = null;
        Assets.ks_s7 = null;
        Assets.cpgsm = null;
        SampleGame game = Harness.launch();
        assertTrue(game.getCurrentScreen() instanceof GameScreen);
        assertNotNull(Assets.splash);
        assertNotNull(Assets.ks_s7);
        assertNotNull(Assets.cpgsm);
        assertFalse(game.isFinishing());
    }
}
