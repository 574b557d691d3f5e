/*
 * Opaque handle to a loaded picture, passed back to Graphics for drawing.
 */
package com.zenbedor.framework;

public interface Image {
}
