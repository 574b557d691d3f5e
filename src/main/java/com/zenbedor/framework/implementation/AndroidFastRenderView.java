/*
 * Runs the game loop on its own thread: each pass measures the elapsed time, updates and paints
 * the current screen, then stretches the frame buffer bitmap over the surface. resume starts a
 * fresh thread, and pause ends the loop and waits for that thread, so the two calls must
 * alternate, beginning with resume.
 */
package com.zenbedor.framework.implementation;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

public class AndroidFastRenderView extends SurfaceView implements Runnable {
    AndroidGame game;
    Bitmap framebuffer;
    Thread renderThread = null;
    SurfaceHolder holder;
    /**
     * volatile so the loop thread sees the write from pause and leaves its loop.
     */
    volatile boolean running = false;

    public AndroidFastRenderView(AndroidGame game, Bitmap framebuffer) {
        super(game);
        this.game = game;
        this.framebuffer = framebuffer;
        this.holder = getHolder();
    }

    public void resume() {
        running = true;
        renderThread = new Thread(this);
        renderThread.start();
    }

    public void run() {
        Rect dstRect = new Rect();
        long startTime = System.nanoTime();
        while (running) {
            // deltaTime counts hundredths of a second since the last frame.
            float deltaTime = (System.nanoTime() - startTime) / 10000000.000f;
            // With 16 ms between frames deltaTime is 1.6; resetting the start here makes the next
            // delta cover this frame's update, paint and draw.
            startTime = System.nanoTime();

            game.getCurrentScreen().update(deltaTime);
            game.getCurrentScreen().paint(deltaTime);

            // Null while there is no surface: the game still runs, only this drawing is skipped.
            Canvas canvas = holder.lockCanvas();
            if (canvas == null)
                continue;
            // A null source rectangle means the whole frame buffer is scaled into the canvas clip
            // bounds.
            canvas.getClipBounds(dstRect);
            canvas.drawBitmap(framebuffer, null, dstRect, null);
            holder.unlockCanvasAndPost(canvas);
        }
    }

    public void pause() {
        running = false;
        // Keeps joining through interrupts, so pause returns only after the loop thread has ended
        // and no update or paint can still be running.
        while (true) {
            try {
                renderThread.join();
                break;
            } catch (InterruptedException e) {
                // retry
            }
        }
    }
}
