/*
 * Plays one SoundPool sound and remembers the stream of its latest play, so stop ends only that
 * stream.
 */
package com.zenbedor.framework.implementation;

import android.media.SoundPool;

import com.zenbedor.framework.Sound;

public class AndroidSound implements Sound {
    int soundId;
    int streamId;
    SoundPool soundPool;

    public AndroidSound(SoundPool soundPool, int soundId) {
        this.soundId = soundId;
        this.soundPool = soundPool;
    }

    @Override
    public void play(float volume) {
        // Same volume left and right, priority 0, no loop, normal rate.
        streamId = soundPool.play(soundId, volume, volume, 0, 0, 1);
    }

    @Override
    public void stop() {
        soundPool.stop(streamId);
    }
}
