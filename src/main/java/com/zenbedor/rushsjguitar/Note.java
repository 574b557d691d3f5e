/*
 * Holds one note tile: its position in tile coordinates, a type code and the Image to draw.
 * Pattern creates one per row of its note action table.
 */
package com.zenbedor.rushsjguitar;

import android.graphics.Rect;

import com.zenbedor.framework.Image;

public class Note{
	private int tileX, tileY, speedY;
	public int type;
	private Rect bounds;
	public Image noteImage;
    
    public Note(int x, int y, int type, Image noteImage) {
        tileX = x;
        tileY = y;
        this.type = type;
        bounds = new Rect();
        this.noteImage = noteImage;
    }

    /**
     * Returns the stored int widened to long. The setters accept only int, so the result always
     * fits in an int.
     */
    public long getTileX() {
		return tileX;
	}

	public void setTileX(int tileX) {
		this.tileX = tileX;
	}

	public long getTileY() {
		return tileY;
	}

	public void setTileY(int tileY) {
		this.tileY = tileY;
	}
	
	public Image getNoteImage(){
		return noteImage;
	}
	
    public void update() {
    }
};
