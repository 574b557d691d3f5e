/*
 * Drives GameScreen through the launched app with taps on the control rectangles and checks
 * playback order, tempo limits, tile layout, rating, sharing, the Korean upgrade path and the back
 * key. Sounds are swapped for recorders that append their names to the played list. tearDown
 * closes the harness and restores the US default locale for the next test.
 */
package com.zenbedor.rushsjguitar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.zenbedor.framework.Sound;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class GameScreenTest {
    /**
     * Synchronized because the recorders append from the render thread while assertions read on
     * the test thread.
     */
    final List<String> played = Collections.synchronizedList(new ArrayList<String>());

    @After
    public void tearDown() {
        Harness.close();
        Locale.setDefault(Locale.US);
    }

    Sound recording(final String name) {
        return new Sound() {
            // Records only the name; volume is ignored and stop does nothing.
            public void play(float volume) {
                played.add(name);
            }

            public void stop() {
            }
        };
    }

    @Test
    public void playStepsThroughRowsMovingPickAndPlayingStrokes() throws Exception {
        SampleGame game = Harness.launch();
        final GameScreen screen = Harness.screen(game);
        // Assets fields are replaced after launch but before Play, so even the first strokes use
        // the recorders.
        Assets.metroSoundHead = recording("head");
        Assets.downA = recording("downA");
        Assets.upA = recording("upA");
        Assets.downBm = recording("downBm");
        Assets.cutSound = recording("cut");

        Harness.tap(game, GameScreen.PLAY);
        // Two sounds at the first row: the metronome head and the first down stroke.
        Harness.waitFor(() -> screen.conductor.getM_nCurrentNote() == 0 && played.size() == 2);
        assertEquals("DOWN", screen.pick.getDirection());
        // 600 ms into the 1000 ms first row the pick has turned up, the row is unchanged, and the
        // pick stays between its top and bottom.
        Harness.advance(Duration.ofMillis(600));
        Harness.waitFor(() -> "UP".equals(screen.pick.getDirection()));
        assertEquals(0, screen.conductor.getM_nCurrentNote());
        assertTrue(screen.pick.getY() >= screen.pick.getM_nYTop() && screen.pick.getY() <= screen.pick.getM_nYBottom());

        // Rows last 1000, 500, 500, 250 and 250 ms at tempo 60; the second pass plays Bm.
        long[] rows = {401, 501, 501, 251, 251};
        // Each advance slightly exceeds what remains of its row: 600 + 401 = 1001 ms ends the
        // first, then 501, 501, 251 and 251 end the rest.
        for (int i = 0; i < rows.length; i++) {
            Harness.advance(Duration.ofMillis(rows[i]));
            // After the fifth row the expected index wraps back to 0.
            final int next = (i + 1) % rows.length;
            Harness.waitFor(() -> screen.conductor.getM_nCurrentNote() == next);
        }
        Harness.waitFor(() -> played.size() == 8);
        // Eight sounds for one pass plus the wrap: head and downA, two more downA, cut, upA, then
        // head and downBm as row 0 starts again.
        assertEquals(List.of("head", "downA", "downA", "downA", "cut", "upA", "head", "downBm"), played);

        // Tapping Play again stops; two more seconds must then neither move the row nor play
        // anything.
        Harness.tap(game, GameScreen.PLAY);
        Harness.waitFor(() -> !screen.playing);
        Harness.advance(Duration.ofMillis(2000));
        // The real sleep gives the render thread frames in which a still-running conductor would
        // have acted.
        Thread.sleep(100);
        assertEquals(0, screen.conductor.getM_nCurrentNote());
        assertEquals(8, played.size());
    }

    @Test
    public void tempoStepsStayWithin10And190() throws Exception {
        SampleGame game = Harness.launch();
        final GameScreen screen = Harness.screen(game);
        // 60 + 13 steps of 10 reach 190; the 14th is ignored, so one minus gives 180.
        for (int i = 0; i < 14; i++) {
            Harness.tap(game, GameScreen.PLUS);
        }
        Harness.tap(game, GameScreen.MINUS);
        // Taps are handled on the render thread, so the test polls for the final tempo.
        Harness.waitFor(() -> screen.conductor.getTempo() == 180);
        // 17 steps down reach 10; the 18th is ignored, so one plus gives 20.
        for (int i = 0; i < 18; i++) {
            Harness.tap(game, GameScreen.MINUS);
        }
        Harness.tap(game, GameScreen.PLUS);
        Harness.waitFor(() -> screen.conductor.getTempo() == 20);
    }

    @Test
    public void patternTilesStandWherePatternPutsThem() throws Exception {
        GameScreen screen = Harness.screen(Harness.launch());
        int[][] rows = screen.conductor.getM_aStrokePattern();
        List tiles = screen.conductor.getNoteTileArray();
        assertSame(screen.pattern.getNoteTileArray(), tiles);
        // Expected x positions of the starting pattern's five tiles; each tile's image must be the
        // one GlobalVariable maps from column 5 of its row.
        int[] expected = {100, 240, 310, 380, 415};
        for (int i = 0; i < rows.length; i++) {
            Note note = (Note) tiles.get(i);
            assertEquals(expected[i], note.getTileX());
            assertSame(GlobalVariable.getNoteImage(rows[i][5]), note.getNoteImage());
        }
        assertSame(Assets.note_100_1, ((Note) tiles.get(0)).getNoteImage());
        assertSame(Assets.note_25_2, ((Note) tiles.get(4)).getNoteImage());

        // A tied row moves the next one 1.5 times as far: 100 + 50 * 1.5 * 1.4 = 205.
        screen.pattern.setNoteActionArray(new int[][] {{0, 1, 50, 0, 0, 502, 1, 1}, {1, 0, 25, 0, 0, 9999, 0, 1}});
        Note next = (Note) screen.pattern.getNoteTileArray().get(1);
        assertEquals(205, next.getTileX());
        assertSame(Assets.note_16_4, next.getNoteImage());
    }

    @Test
    public void rateNowMarksRatedAndOpensStorePage() throws Exception {
        SampleGame game = Harness.launch();
        // The positive button of the rate dialog must store ratecompleted and start a store view
        // intent.
        Harness.click(Harness.tapForDialog(game, GameScreen.RATE), AlertDialog.BUTTON_POSITIVE);
        assertTrue(GlobalVariable.pf.getBoolean("ratecompleted", false));
        Intent store = shadowOf(game).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.zenbedor.rushsjguitar", store.getDataString());
    }

    @Test
    public void remindLaterAddsDelaysAlsoAfterRating() throws Exception {
        SharedPreferences prefs = org.robolectric.RuntimeEnvironment.getApplication()
                .getSharedPreferences("rsj_pf", Context.MODE_PRIVATE);
        // Prefilled as already rated with 10 extra launches, so the neutral press must still add
        // 10 launches and 3 days, 259200000 ms.
        prefs.edit().putBoolean("ratecompleted", true).putLong("extra_launches", 10).commit();
        SampleGame game = Harness.launch();
        Harness.click(Harness.tapForDialog(game, GameScreen.RATE), AlertDialog.BUTTON_NEUTRAL);
        assertEquals(20, prefs.getLong("extra_launches", 0));
        assertEquals(3L * 24 * 60 * 60 * 1000, prefs.getLong("extra_days", 0));
    }

    @Test
    public void shareSendsStoreLinkThroughChooser() throws Exception {
        SampleGame game = Harness.launch();
        Harness.tap(game, GameScreen.SHARE);
        // The chooser starts from the UI thread some time after the tap, so the test polls until
        // it is queued.
        Harness.waitFor(() -> shadowOf(game).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(game).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The share intent travels inside the chooser as its EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals("https://play.google.com/store/apps/details?id=com.zenbedor.rushsjguitar",
                share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void koreanUpgradeShowsPaymentGuideFirstWhoseOkStartsBilling() throws Exception {
        // Set before launch so the app takes its Korean path from the start.
        Locale.setDefault(Locale.KOREA);
        final SampleGame game = Harness.launch();
        AlertDialog guide = Harness.tapForDialog(game, GameScreen.PREMIUM);
        assertTrue(guide.isShowing());
        // The in-app flag is already set while the guide is showing.
        assertTrue(game.isInApp());

        // Touches are dropped while the purchase waits.
        Harness.tap(game, GameScreen.PLAY);
        // The sleep gives the render thread time to see the touch; Play stays off because the
        // touch was dropped.
        Thread.sleep(200);
        assertFalse(Harness.screen(game).playing);

        // The neutral button closes the guide and starts billing, which ends with no purchase: the
        // flag clears and the user is not premium.
        Harness.click(guide, AlertDialog.BUTTON_NEUTRAL);
        Harness.waitFor(() -> !game.isInApp());
        assertFalse(game.ismIsPremium());
    }

    @Test
    public void backStopsPlayingThenClosesActivity() throws Exception {
        final SampleGame game = Harness.launch();
        final GameScreen screen = Harness.screen(game);
        Harness.tap(game, GameScreen.PLAY);
        Harness.waitFor(() -> screen.playing);
        // Called on the test thread, and backButton changes playing at once, so no wait is needed.
        game.onBackPressed();
        assertFalse(screen.playing);
        assertFalse(game.isFinishing());
        // Now that playback has stopped, the second back finishes the activity.
        game.onBackPressed();
        assertTrue(game.isFinishing());
    }
}
