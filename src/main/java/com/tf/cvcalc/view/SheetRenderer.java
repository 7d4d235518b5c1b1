/*
 * Abstract base for painting the headers of an OutlineHeaderView. Subclasses supply the index
 * range, cell sizes and the drawing of headers, cells, ranges and lines. The base clamps a
 * selected outline range to the painted indices, picks a border kind from the owner, and sizes the
 * header from a count with zoom scaling.
 */
package com.tf.cvcalc.view;

import java.awt.Graphics;
import java.awt.Rectangle;

import com.tf.cvcalc.doc.OutlineRange;
import com.tf.cvcalc.doc.Sheet;

public abstract class SheetRenderer {

    final OutlineHeaderView owner;

    /**
     * Creates a new instance of SheetRenderer.
     */
    protected SheetRenderer(OutlineHeaderView owner) {
        this.owner = owner;
    }

    abstract boolean isSelectable(Sheet sheet, int index, int orientation);

    abstract int getFirstIndex();
    abstract int getLastIndex();

    abstract int getCellSize(Sheet sheet, int index, int orientation, boolean pointsCoordinates);

    abstract Rectangle getCellBounds(Graphics g, int index, int selIndex, int orientation);

    abstract void paintHeader(Graphics g, int index, int selIndex, boolean printing);

    abstract void paintBackground(Graphics g, Sheet sheet);

    abstract void paintCell(Graphics g, Sheet sheet, OutlineRange selCells, int index, int selIndex,
            int orientation);

    abstract void paintRange(Graphics g, Sheet sheet, OutlineRange selCells, OutlineRange sel, int index,
            int selIndex, int topLayer);
    abstract void paintRangeBorder(Graphics g, Sheet sheet, OutlineRange selCells, OutlineRange sel, int index, 
            int selIndex, int topLayer);

    abstract void paintGridLines(Graphics g, Sheet sheet, int pos, int from, int to, int level);

    abstract void paintLine(Graphics g, Sheet sheet, int level, OutlineRange range);

    abstract void paint(Graphics g);
    
    int getStartIndex(OutlineRange selCells) {
    	// Ranges are shifted down by one and clamped to the first index. Example: start 5 with
    	// first index 10 gives 10.
    	return Math.max(selCells.getStart() - 1, getFirstIndex());
    }

    int getEndIndex(OutlineRange selCells) {
    	// The end is shifted down by one and clamped to the last painted index.
    	return Math.min(selCells.getEnd() - 1, getLastIndex());
    }

    int getBorderStyle(OutlineRange selCells, OutlineRange sel) {
    	if (selCells == null) {
    		return owner.kindPlain;
    	} else if (selCells.intersects(sel)) {
    		// Intersecting ranges give kindFirst when their ends match (vertical) or their starts
    		// match (horizontal), and kindLast otherwise. Null or disjoint ranges give kindPlain.
    		if (((owner.isHorizontal() == false && selCells.getEnd() == sel.getEnd())) || 
    				(owner.isHorizontal() == true && selCells.getStart() == sel.getStart())) {
    			return owner.kindFirst;
    		} else {
    			return owner.kindLast;
    		}
    	} else {
    		return owner.kindPlain;
    	}
    }

    int getHeaderSize(int num) {
    	int ret = 0;
        float sheetZoom = owner.bookView.getSheet().getZoom();
    	
    	int numSize;
    	// One gives 2 and larger counts give 3 + 13 per extra. Example: 3 gives 29, which zoom 0.5
    	// cuts to 14. Zoom of 1 or more never scales.
    	if (num == 1) {
    		numSize = (num + 1);
    	} else {
    		numSize = 3 + (num - 1)*13;
    	}

        if (sheetZoom < 1) {
            ret = (int)(numSize * sheetZoom);
        } else {
            ret = numSize;
        }
        return ret;
    }
    
}
