/*
 * Marker type for file access; it declares no operations.
 */
package com.zenbedor.framework;

public interface FileIO {
}
