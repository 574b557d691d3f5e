/*
 * A loaded sound that plays at a given volume and can be stopped.
 */
package com.zenbedor.framework;

public interface Sound {
    public void play(float volume);

    public void stop();
}
