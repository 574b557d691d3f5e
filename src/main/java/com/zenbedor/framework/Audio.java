/*
 * Abstracts sound loading: createSound turns an asset file name into a playable Sound.
 */
package com.zenbedor.framework;

public interface Audio {
    public Sound createSound(String file);
}
