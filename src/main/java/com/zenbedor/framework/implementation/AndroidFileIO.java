/*
 * Holds the Context given to it and adds no file operations.
 */
package com.zenbedor.framework.implementation;

import android.content.Context;

import com.zenbedor.framework.FileIO;

public class AndroidFileIO implements FileIO {
    Context context;

    public AndroidFileIO(Context context) {
        this.context = context;
    }
}
