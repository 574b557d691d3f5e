/*
 * Launches the game through Harness and replays the space-separated steps from the steps property
 * one by one. After the start and after every step it prints the current screen, each dialog not
 * yet reported with its visible buttons, the activities started since the last report and whether
 * the activity is finishing. At the end it closes the harness and saves the last frame buffer as a
 * PNG.
 */
package com.zenbedor.framework.implementation;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.Button;

import com.zenbedor.rushsjguitar.Harness;
import com.zenbedor.rushsjguitar.SampleGame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;
import java.util.Locale;

/**
 * The start: runs the app in its host, Robolectric, with real drawing, against the code-master
 * stand-in on a loopback port, and prints what it shows. Not part of the plain test run:
 * mvn test -Dtest=RunGame [-Dlang=ko] [-Dsteps="tap:X,Y wait:MS press:positive|negative|neutral"]
 * where X,Y are frame-buffer coordinates.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RunGame {
    /**
     * BUTTONS and WHICH are parallel: a name's index in BUTTONS picks the dialog button constant
     * at the same index in WHICH.
     */
    static final String[] BUTTONS = {"positive", "negative", "neutral"};
    static final int[] WHICH = {AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE, AlertDialog.BUTTON_NEUTRAL};
    /**
     * How many shown dialogs are already printed, so each report prints only those that appeared
     * since the last one.
     */
    int dialogsReported = 0;

    @Test
    public void run() throws Exception {
        String lang = System.getProperty("lang", "");
        if (!lang.isEmpty()) {
            // Set before launch so anything the app reads from the default locale at startup sees
            // it.
            Locale.setDefault(new Locale(lang));
        }
        SampleGame game = Harness.launch();
        report(game, "start");
        // An unset property splits into one empty step, which does nothing but still prints a
        // report under an empty name.
        for (String step : System.getProperty("steps", "").trim().split("\\s+")) {
            // Splits on colon and comma: tap:120,671 gives tap, 120, 671, and press:neutral gives
            // press, neutral.
            String[] words = step.split("[:,]");
            if (words[0].equals("tap")) {
                Harness.tap(game, Integer.parseInt(words[1]), Integer.parseInt(words[2]));
                // 300 ms lets the render thread pick up the touch and the main looper run whatever
                // it posts.
                keepRunning(300);
            } else if (words[0].equals("wait")) {
                keepRunning(Long.parseLong(words[1]));
            } else if (words[0].equals("press")) {
                // A button name not in BUTTONS gives index -1 and an
                // ArrayIndexOutOfBoundsException.
                topDialog().getButton(WHICH[List.of(BUTTONS).indexOf(words[1])]).performClick();
                keepRunning(100);
            } else if (!step.isEmpty()) {
                throw new IllegalArgumentException("unknown step: " + step);
            }
            report(game, step);
        }
        Bitmap frame = game.getRenderView().framebuffer;
        Harness.close();
        // The relative path resolves against the working directory, which under Maven is the
        // project directory.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            frame.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("frame buffer written to target/screen.png");
    }

    /** Keeps the main looper and its clock going in step with the render thread. */
    static void keepRunning(long millis) throws InterruptedException {
        // Runs in 10 ms rounds: a wait of 300 is 30 rounds, each advancing the looper clock 10 ms
        // and sleeping 10 ms of real time. A length that is not a multiple of 10 rounds up: 25
        // gives 3 rounds.
        for (long t = 0; t < millis; t += 10) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
    }

    static AlertDialog topDialog() {
        // Searches from the newest shown dialog backwards and returns the first still showing, so
        // a dialog closed earlier is skipped.
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing()) {
                // Expects the showing dialog to be an AlertDialog; any other kind fails the cast.
                return (AlertDialog) shown.get(i);
            }
        }
        throw new IllegalStateException("no dialog is showing");
    }

    void report(SampleGame game, String step) {
        System.out.println("[" + step + "] screen: " + game.getCurrentScreen().getClass().getSimpleName());
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // Prints only dialogs from index dialogsReported onward; afterwards the field equals the
        // list size.
        for (; dialogsReported < shown.size(); dialogsReported++) {
            AlertDialog dialog = (AlertDialog) shown.get(dialogsReported);
            StringBuilder buttons = new StringBuilder();
            for (int i = 0; i < WHICH.length; i++) {
                Button button = dialog.getButton(WHICH[i]);
                // Buttons a dialog did not set are null or hidden and are left out.
                if (button != null && button.getVisibility() == View.VISIBLE) {
                    buttons.append(' ').append(BUTTONS[i]).append("=\"").append(button.getText()).append('"');
                }
            }
            System.out.println("[" + step + "] dialog: title=\"" + shadowOf(dialog).getTitle() + "\" message=\""
                    + shadowOf(dialog).getMessage() + "\" buttons:" + buttons);
        }
        // getNextStartedActivity removes each intent it returns, so the loop empties the queue and
        // later reports show only new starts.
        for (Intent intent; (intent = shadowOf(game).getNextStartedActivity()) != null; ) {
            System.out.println("[" + step + "] started: " + describe(intent));
        }
        System.out.println("[" + step + "] finished: " + game.isFinishing());
    }

    static String describe(Intent intent) {
        StringBuilder text = new StringBuilder("action=" + intent.getAction() + " data=" + intent.getDataString()
                + " type=" + intent.getType() + " extras={");
        Bundle extras = intent.getExtras();
        if (extras != null) {
            for (String key : extras.keySet()) {
                Object value = extras.get(key);
                // A nested Intent extra, such as a chooser's EXTRA_INTENT, is described
                // recursively inside brackets.
                text.append(' ').append(key).append('=')
                        .append(value instanceof Intent ? "[" + describe((Intent) value) + "]" : value);
            }
        }
        return text.append(" }").toString();
    }
}
