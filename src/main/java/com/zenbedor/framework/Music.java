/*
 * Marker type for music playback; it declares no operations.
 */
package com.zenbedor.framework;

public interface Music {
}
