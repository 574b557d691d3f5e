/*
 * Builds the pattern from the Conductor's current stroke rows and shares its tile list with the
 * Conductor. Each frame it turns released touches into control actions and lets the Conductor
 * advance while playing. paint redraws everything from scratch: background, tiles with their
 * stroke marks, the pick and the controls. The playing flag is the state that the update, paint,
 * back and pause paths all read or change.
 */
package com.zenbedor.rushsjguitar;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Paint;

import com.zenbedor.framework.Game;
import com.zenbedor.framework.Graphics;
import com.zenbedor.framework.Image;
import com.zenbedor.framework.Input.TouchEvent;
import com.zenbedor.framework.Screen;

import java.util.List;

/**
 * The trainer: the pattern's note tiles with their marks, the pick, the tempo and the controls,
 * all within the top-left 800 x 800 of the frame buffer, so either orientation fits. update runs
 * on the render thread; what shows a dialog or starts an activity is handed to the UI thread.
 */
public class GameScreen extends Screen {
    /**
     * Baseline y of the tile row; each note adds its own tile y offset to it.
     */
    static final int TILE_Y = 40;
    /**
     * Mark rows start at MARK_Y and sit MARK_STEP apart: direction at 104, trip at 128, cut or
     * mute at 152, strong at 176, tie at 200.
     */
    static final int MARK_Y = 104;
    static final int MARK_STEP = 24;
    /**
     * Passed to setTempo as a signed change, negative for MINUS and positive for PLUS.
     */
    static final int TEMPO_STEP = 10;

    // Controls as {x, y, width, height}.
    static final int[] PLAY = {40, 620, 160, 80};
    static final int[] MINUS = {240, 620, 80, 80};
    static final int[] PLUS = {440, 620, 80, 80};
    static final int[] RATE = {40, 710, 160, 60};
    static final int[] SHARE = {240, 710, 160, 60};
    /**
     * PREMIUM is 80 high like PLAY, so it reaches y 790, just inside the 800 square.
     */
    static final int[] PREMIUM = {440, 710, 160, 80};

    /**
     * Given to the Conductor at construction; paint draws it at whatever position it holds.
     */
    Pick pick = new Pick();
    Conductor conductor = new Conductor(pick);
    Pattern pattern;
    /**
     * volatile because backButton runs from the activity's onBackPressed on the UI thread, while
     * update and paint read it on the render thread.
     */
    volatile boolean playing = false;
    /**
     * Shared 32-pixel, centered, antialiased paints: white for the tempo and the dark-button
     * labels, black for the white buttons and Rate.
     */
    Paint lightText = newPaint(Color.WHITE);
    Paint darkText = newPaint(Color.BLACK);

    public GameScreen(Game game) {
        super(game);
        // Pattern lays out tiles for the Conductor's current id, sequence and stroke rows; handing
        // its tile list back lets the Conductor and paint work on one list.
        pattern = new Pattern(conductor.getPatternId(), conductor.getPatternInstSeq(), 0,
                conductor.getM_aStrokePattern(), 0);
        conductor.setNoteTileArray(pattern.getNoteTileArray());
    }

    private static Paint newPaint(int color) {
        Paint paint = new Paint();
        paint.setColor(color);
        paint.setTextSize(32);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setAntiAlias(true);
        return paint;
    }

    @Override
    public void update(float deltaTime) {
        // Drained every frame even when ignored, so touches made while the in-app flag is set are
        // not replayed afterwards.
        List<TouchEvent> touchEvents = game.getInput().getTouchEvents();
        // Touches are dropped while a purchase is waiting.
        if (!game.isInApp()) {
            for (TouchEvent event : touchEvents) {
                // Only releases count, at the release point, so a tap acts once, where the finger
                // lifts.
                if (event.type == TouchEvent.TOUCH_UP) {
                    touched(event);
                }
            }
        }
        // Called every frame while playing and not at all when stopped, so stopping freezes the
        // current row.
        if (playing) {
            conductor.Play();
        }
    }

    private void touched(TouchEvent event) {
        // The cast needs the Game to be an Activity; it is used only to reach the UI thread.
        Activity activity = (Activity) game;
        // No two control rectangles overlap, so at most one matches; a release outside all of them
        // does nothing.
        if (inBounds(event, PLAY)) {
            if (!playing) {
                // Starts again from the first row.
                conductor.setM_aStrokePattern(conductor.getM_aStrokePattern());
            }
            playing = !playing;
        } else if (inBounds(event, MINUS)) {
            // With a step of 10, a tempo of 60 becomes 50.
            conductor.setTempo(-TEMPO_STEP);
        } else if (inBounds(event, PLUS)) {
            conductor.setTempo(TEMPO_STEP);
        } else if (inBounds(event, RATE)) {
            // runOnUiThread only queues the work from the render thread, so update returns at once
            // and the dialog appears later.
            activity.runOnUiThread(new Runnable() {
                public void run() {
                    AppRater.showRateDialog();
                }
            });
        } else if (inBounds(event, SHARE)) {
            activity.runOnUiThread(new Runnable() {
                public void run() {
                    game.onShareButtonClicked();
                }
            });
        } else if (inBounds(event, PREMIUM)) {
            activity.runOnUiThread(new Runnable() {
                public void run() {
                    game.onUpgradeAppButtonClicked();
                }
            });
        }
    }

    private boolean inBounds(TouchEvent event, int[] r) {
        // Right and bottom edges are exclusive: PLAY spans x 40 to 199 and y 620 to 699, so a
        // release at x 200 misses it.
        return event.x >= r[0] && event.x < r[0] + r[2] && event.y >= r[1] && event.y < r[1] + r[3];
    }

    @Override
    public void paint(float deltaTime) {
        Graphics g = game.getGraphics();
        // The full-frame background drawn first at 0, 0 covers the previous frame; a different
        // image marks the stopped state.
        g.drawImage(playing ? Assets.background : Assets.backgroundStop, 0, 0);
        g.drawImage(Assets.window_pattern, 80, 20);

        // Row layout as in Conductor: [0] direction, [1] trip, [3] volume, [4] cut or mute, [6] tie.
        int[][] rows = conductor.getM_aStrokePattern();
        List tiles = pattern.getNoteTileArray();
        // Tiles and rows are matched by index, so the rows array needs at least as many entries as
        // the tile list.
        for (int i = 0; i < tiles.size(); i++) {
            Note note = (Note) tiles.get(i);
            int x = (int) note.getTileX();
            int[] row = rows[i];
            // The highlight sits 14 pixels above the tile row and is drawn before the tile, so the
            // tile shows on top of it; a muted row, row[4] equal to 2, gets the mute highlight.
            if (playing && i == conductor.getM_nCurrentNote()) {
                g.drawImage(row[4] == 2 ? Assets.current_mute : Assets.current_note, x, TILE_Y - 14);
            }
            g.drawImage(note.getNoteImage(), x, TILE_Y + (int) note.getTileY());
            // Directions 1 and 4 show the up mark; every other value shows the down mark.
            g.drawImage(row[0] == 1 || row[0] == 4 ? Assets.note_up : Assets.note_down, x, MARK_Y);
            // Trip 0 is one way; any other value is two way.
            g.drawImage(row[1] == 0 ? Assets.trip_one_way : Assets.trip_two_way, x, MARK_Y + MARK_STEP);
            // Cut and mute share the third mark row; any other value leaves it empty.
            if (row[4] == 1 || row[4] == 2) {
                g.drawImage(row[4] == 1 ? Assets.note_cut : Assets.note_mute, x, MARK_Y + 2 * MARK_STEP);
            }
            if (row[3] == 1) {
                g.drawImage(Assets.note_strong, x, MARK_Y + 3 * MARK_STEP);
            }
            if (row[6] == 1) {
                g.drawImage(Assets.note_continue, x, MARK_Y + 4 * MARK_STEP);
            }
        }

        // Drawn after the tiles, so the pick shows over them.
        g.drawImage(Assets.pick, pick.getX(), pick.getY());

        drawControl(g, playing ? Assets.button_pushed : Assets.button, playing ? "Stop" : "Play", PLAY, lightText);
        drawControl(g, Assets.button_white, "-", MINUS, darkText);
        // Centered at x 380, midway between MINUS ending at 320 and PLUS starting at 440, level
        // with their labels.
        g.drawString(String.valueOf(conductor.getTempo()), 380, 672, lightText);
        drawControl(g, Assets.button_white, "+", PLUS, darkText);
        drawControl(g, Assets.rate, "Rate", RATE, darkText);
        drawControl(g, Assets.shareSNS, "Share", SHARE, lightText);
        drawControl(g, Assets.button, "Premium", PREMIUM, lightText);
    }

    private void drawControl(Graphics g, Image image, String word, int[] r, Paint paint) {
        g.drawImage(image, r[0], r[1]);
        // The CENTER alignment centers the label on the box's middle x, and the +11 drops the
        // baseline so 32-pixel text sits about mid-height: the PLAY label lands at 120, 671.
        g.drawString(word, r[0] + r[2] / 2, r[1] + r[3] / 2 + 11, paint);
    }

    @Override
    public void pause() {
        // resume does nothing, so after a pause playback stays off until Play is tapped again.
        playing = false;
    }

    @Override
    public void resume() {
    }

    @Override
    public void dispose() {
    }

    /**
     * Stops playing; when already stopped, closes the activity.
     */
    @Override
    public void backButton() {
        if (playing) {
            playing = false;
        } else {
            ((Activity) game).finish();
        }
    }
}
