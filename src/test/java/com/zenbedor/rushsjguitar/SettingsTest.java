package com.zenbedor.rushsjguitar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;

import codemaster.CodeMasterServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @After
    public void tearDown() throws Exception {
        Harness.close();
        Harness.serveVersion(null);
        Locale.setDefault(Locale.US);
    }

    @Test
    public void settingsFillVariablesAndNewerVersionOffersUpdate() throws Exception {
        Locale.setDefault(Locale.KOREA);
        SampleGame game = Harness.launch();
        assertEquals("7.2", GlobalVariable.DB_VARIABLES.get("APP_VERSION_NAME"));
        assertEquals("http://127.0.0.1/rsjguitar/manual_ko.html", GlobalVariable.userManualUrl);
        assertEquals("http://127.0.0.1/rsjguitar/video_ko", GlobalVariable.youTubeUrl);

        AlertDialog update = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(game.getString(R.string.view_opening_noti), shadowOf(update).getTitle().toString());
        Harness.click(update, AlertDialog.BUTTON_POSITIVE);
        Intent store = shadowOf(game).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.zenbedor.rushsjguitar", store.getDataString());
        assertTrue(game.isFinishing());
    }

    @Test
    public void noUpdateForSameOrOlderOrUnreadableVersion() throws Exception {
        for (String version : new String[] {"7.1", "6.9", "seven"}) {
            Harness.serveVersion(version);
            SampleGame game = Harness.launch();
            assertEquals(version, GlobalVariable.DB_VARIABLES.get("APP_VERSION_NAME"));
            assertNull(ShadowAlertDialog.getLatestAlertDialog());
            Harness.close();
        }
    }

    @Test
    public void noUpdateAndNoCrashWhenServerDoesNotAnswer() throws Exception {
        Harness.startServer();
        int port = Harness.server.getPort();
        Harness.server.stop();
        try {
            SampleGame game = Harness.launch();
            assertTrue(GlobalVariable.DB_VARIABLES.isEmpty());
            assertNull(ShadowAlertDialog.getLatestAlertDialog());
            assertTrue(game.getCurrentScreen() instanceof GameScreen);
        } finally {
            Harness.server = new CodeMasterServer(port, Harness.data);
        }
    }
}
