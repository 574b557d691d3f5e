/*
 * Pairs a note action table with its placement on a page. The table is a two-dimensional int array
 * with one row per note. From it the code builds a list of Note tiles whose x positions accumulate
 * each previous row's spacing. The list is rebuilt on construction and whenever setNoteActionArray
 * supplies a new table. The y position follows patternPagePosY at 230 pixels per step.
 */
package com.zenbedor.rushsjguitar;

import com.zenbedor.framework.Image;

import java.util.ArrayList;

public class Pattern {
	
	private ArrayList noteTileArray;
	private String patternInstSeq = "";
	private int patternId;
	private int patternPagePosY;
	private int x, y, width, height;
	private int patternPage;
	private int[][] noteActionArray;
	
    /**
     * Keeps noteActArray by reference. Later edits to the caller's array change getNoteActionValue
     * results, but they do not move the tiles until refleshNoteTileArray runs again.
     */
    public Pattern(int patternId, String patternInst, int patternPage, int[][] noteActArray, int pagePosY) {
    	noteTileArray = new ArrayList();
    	
    	noteActionArray = noteActArray;
    	
    	this.patternId = patternId;
    	this.patternPage = patternPage;
    	this.patternInstSeq = patternInst;
    	this.patternPagePosY = pagePosY;
    	
    	refleshNoteTileArray();
    	
    	x = 100;
    	// y is derived from pagePosY at 230 per step; for example, pagePosY 2 gives y 460.
    	// setPatternPagePosY repeats this formula so the two stay in sync.
    	y = pagePosY * 230;
    	width = 800;
    	height = 100;
    }
    
    /**
     * Rebuilds all tiles into a freshly assigned list, so a list taken earlier from
     * getNoteTileArray keeps the old tiles. Every row needs at least seven columns, or an
     * ArrayIndexOutOfBoundsException escapes. An empty table yields an empty list.
     */
    public void refleshNoteTileArray(){
        noteTileArray = new ArrayList();
		
    	int tileArrayLength = noteActionArray.length;
    	int tileX = 100;
    	for(int i = 0; i < tileArrayLength; i++){
    		int beforeTiePlus= ( i > 0) ? noteActionArray[i - 1][6] : 0;
    		if(i > 0){
    			// a tied previous note advances 1.5 times as far
    			if(beforeTiePlus == 0){
    				// Takes the previous row's column 2, multiplies by 1.4 and truncates. For
    				// example, a previous value of 100 moves the next tile from 100 to 240, or to
    				// 310 when column 6 of that row is nonzero.
    				tileX += (int) (noteActionArray[i - 1][2] * (1.0) * 1.4);
    			}else{
    				tileX += (int) (noteActionArray[i - 1][2] * (1.5) * 1.4);
    			}
    		}
    		
        	// Column 5 of the current row selects the image through GlobalVariable.getNoteImage.
        	// Every tile gets tileY 0 and type 4, whatever the row holds.
        	Image tempImg = GlobalVariable.getNoteImage(noteActionArray[i][5]);
        	
			noteTileArray.add(new Note(tileX, 0, 4, tempImg));
    	}
    }
    
    public String getPatternInstSeq(){
    	return patternInstSeq;
    }
    public void setPatternInstSeq(String patternInstSeq){
    	this.patternInstSeq = patternInstSeq;
    }
    
    public int[][] getNoteActionArray(){
    	return noteActionArray;
    }
    
    public void setNoteActionArray(int[][] noteActionArray){
    	this.noteActionArray = noteActionArray;
    	
    	refleshNoteTileArray();
    }
    
    /**
     * An out-of-range index or a null table is logged and reported as 0, which callers cannot tell
     * apart from a stored 0.
     */
    public int getNoteActionValue(int row, int col){
    	int noteAction = 0;
    	try{
    		noteAction = noteActionArray[row][col];
    	}catch(Exception ex){
    		GlobalVariable.xtrace("XX ERR 274", ex.toString());
    	}
    	
    	return noteAction;
    }
    
    public int getPatternPage() {
		return patternPage;
	}
    
    public void setPatternPage(int page){
    	patternPage = page;
    }

    public int getPatternId(){
    	return patternId;
    }
    
    public int getPatternPagePosY(){
    	return patternPagePosY;
    }
    
	public void setPatternPagePosY(int pagePosY) {
		this.patternPagePosY = pagePosY;
		this.y = pagePosY * 230;
	}
	    
    /**
     * Forwards update to each tile in list order; Note.update has an empty body.
     */
    public void update() {
        for (int i = 0; i < noteTileArray.size(); i++)
        {
            Note note = (Note)noteTileArray.get(i);
            note.update();
        }   
    }

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	public ArrayList getNoteTileArray() {
		return noteTileArray;
	}

};
