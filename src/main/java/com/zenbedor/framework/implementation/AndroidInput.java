/*
 * Collects touch presses and releases from a view on the UI thread and hands them to the game in
 * batches. onTouch appends scaled events to a buffer and getTouchEvents copies it and then empties
 * it, both under this object's lock, so neither sees the list half changed.
 */
package com.zenbedor.framework.implementation;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.zenbedor.framework.Input;

import java.util.ArrayList;
import java.util.List;

public class AndroidInput implements Input, View.OnTouchListener {
    List<TouchEvent> touchEventsBuffer = new ArrayList<TouchEvent>();
    /**
     * Multiplied into raw view coordinates to give frame-buffer coordinates; with scaleX 0.5 a
     * touch at x 600 becomes 300.
     */
    float scaleX;
    float scaleY;

    public AndroidInput(Context context, View view, float scaleX, float scaleY) {
        view.setOnTouchListener(this);
        this.scaleX = scaleX;
        this.scaleY = scaleY;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        synchronized (this) {
            TouchEvent touchEvent = new TouchEvent();
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    touchEvent.type = TouchEvent.TOUCH_DOWN;
                    break;
                case MotionEvent.ACTION_UP:
                    touchEvent.type = TouchEvent.TOUCH_UP;
                    break;
                // Moves, cancels and extra pointers are consumed but not queued.
                default:
                    return true;
            }
            touchEvent.x = (int) (event.getX() * scaleX);
            touchEvent.y = (int) (event.getY() * scaleY);
            touchEventsBuffer.add(touchEvent);
            return true;
        }
    }

    @Override
    public List<TouchEvent> getTouchEvents() {
        synchronized (this) {
            // The copy goes to the caller, so the buffer can be cleared and refilled while the
            // caller still reads its batch.
            List<TouchEvent> touchEvents = new ArrayList<TouchEvent>(touchEventsBuffer);
            touchEventsBuffer.clear();
            return touchEvents;
        }
    }
}
