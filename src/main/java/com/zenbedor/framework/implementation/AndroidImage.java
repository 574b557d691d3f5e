/*
 * Wraps a decoded Bitmap so AndroidGraphics can draw it after casting back.
 */
package com.zenbedor.framework.implementation;

import android.graphics.Bitmap;

import com.zenbedor.framework.Image;

public class AndroidImage implements Image {
    Bitmap bitmap;

    public AndroidImage(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
