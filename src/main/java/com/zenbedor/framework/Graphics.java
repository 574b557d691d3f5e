/*
 * Loads images from named files and draws images and text at integer positions; RGB565 is the only
 * image format declared.
 */
package com.zenbedor.framework;

import android.graphics.Paint;

public interface Graphics {
    public static enum ImageFormat {
        RGB565
    }

    public Image newImage(String fileName, ImageFormat format);

    public void drawImage(Image image, int x, int y);

    public void drawString(String text, int x, int y, Paint paint);
}
