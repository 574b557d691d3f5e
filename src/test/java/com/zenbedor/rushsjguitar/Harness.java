package com.zenbedor.rushsjguitar;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import codemaster.CodeMasterServer;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/** Launches SampleGame as the app runs in its host, against the code-master stand-in. */
public class Harness {
    static CodeMasterServer server;
    static Path data;
    static ActivityController<SampleGame> controller;

    static {
        // AndroidAudio leaves each sound's file descriptor open, as SoundPool allows: no stack
        // trace for each one.
        dalvik.system.CloseGuard.setEnabled(false);
    }

    /** Starts the code-master stand-in once, on a copy of its data, before AndroidGame loads. */
    static void startServer() throws Exception {
        if (server == null) {
            data = Files.createTempFile("code_master", ".tsv");
            serveVersion(null);
            server = new CodeMasterServer(0, data);
            GlobalVariable.gIpAddress = "127.0.0.1:" + server.getPort() + "/nearshow3";
        }
    }

    /** Serves the shipped rows, with APP_VERSION_NAME set to version unless it is null. */
    static void serveVersion(String version) throws Exception {
        String rows = new String(Files.readAllBytes(Paths.get(CodeMasterServer.DATA)), StandardCharsets.UTF_8);
        if (version != null) {
            rows = rows.replaceAll("APP_VERSION_NAME\t.*", "APP_VERSION_NAME\t" + version);
        }
        Files.write(data, rows.getBytes(StandardCharsets.UTF_8));
    }

    /** Launches the app and waits until GameScreen shows. */
    public static SampleGame launch() throws Exception {
        startServer();
        controller = Robolectric.buildActivity(SampleGame.class).setup();
        final SampleGame game = controller.get();
        waitFor(() -> game.getCurrentScreen() instanceof GameScreen);
        awaitSettings();
        return game;
    }

    public static void close() {
        if (controller != null) {
            controller.pause().stop().destroy();
            controller = null;
        }
    }

    static GameScreen screen(SampleGame game) {
        return (GameScreen) game.getCurrentScreen();
    }

    /** Idles the main looper until condition holds, while the render thread runs. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Moves the main looper's clock, which the render thread's time follows, on by duration. */
    static void advance(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    /** Waits until the settings request of LoadAllOrders has been answered and handled. */
    static void awaitSettings() throws InterruptedException {
        final CountDownLatch latch = new CountDownLatch(1);
        AsyncTask.SERIAL_EXECUTOR.execute(latch::countDown);
        latch.await(10, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A touch down and up on the render view at frame-buffer x, y (a portrait frame buffer). */
    public static void tap(SampleGame game, int x, int y) {
        View view = game.getRenderView();
        float viewX = x * game.getWindowManager().getDefaultDisplay().getWidth() / 800f;
        float viewY = y * game.getWindowManager().getDefaultDisplay().getHeight() / 1280f;
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, viewX, viewY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, viewX, viewY, 0));
    }

    /** A tap in the middle of a GameScreen control. */
    static void tap(SampleGame game, int[] control) {
        tap(game, control[0] + control[2] / 2, control[1] + control[3] / 2);
    }

    /** Taps a control and waits for the dialog that it shows. */
    static AlertDialog tapForDialog(SampleGame game, int[] control) throws InterruptedException {
        final AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        tap(game, control);
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != before);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** Clicks a button of a dialog; its listener runs on the main looper. */
    static void click(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
