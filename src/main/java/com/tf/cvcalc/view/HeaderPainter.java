/*
 * Paints the row-side outline header. It turns row heights into pixel positions, draws small level
 * markers and group buttons, and records each clickable rectangle with its OutlineRange in the
 * parent view's hitRects list. getCellSize supplies every vertical position, measured from
 * getFirstIndex(). The paint methods clamp their row ranges to the first and last visible indices.
 */
package com.tf.cvcalc.view;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;

import com.tf.cvcalc.doc.CellInfo;
import com.tf.cvcalc.doc.OutlineRange;
import com.tf.cvcalc.doc.Sheet;

class HeaderPainter
extends RowHeaderPainter {

	/**
	 * Kept with its concrete type so the paint methods can reach hitRects and pass the view to
	 * OutlineHeaderView.drawCellOf.
	 */
	final OutlineHeaderView parentView;

	/**
	 * @param parent the outline header view this painter draws for
	 */
	public HeaderPainter ( OutlineHeaderView parent ) {
		super( parent );
		parentView = parent;
	}

	// Sums the header sizes from start to end; without isEndSide the position
	// is moved back to the middle of the last header
	@Override
	int getCellSize ( Sheet sheet, int start, int end, boolean isEndSide ) {
		int result = 0;
		for ( int i=start; i<=end; i++ ) {
			result += sheet.getRowHeight(i);
		}
		
		// Example: rows 0..1 with heights 20 and 20 sum to 40, and with isEndSide false the result
		// is 40 - (20 - 13) / 2 = 37. The loop adds nothing when start > end.
		if (!isEndSide) {
			int endSizeOfLastRowHeader = sheet.getRowHeight(end);
			result -= (endSizeOfLastRowHeader - 13) / 2;
		}
		
		return result;
	}

	@Override
	void paintGridLines ( Graphics g2, 
						  Sheet sheet, 
						  int x,
						  int from, int to, int level ) {
		int _x = x + 3;
		int _y = 0;
		int y = 0;
		// y starts at the pixel offset of row from, so the loop only has to walk the rows being
		// painted.
		final int offset = getCellSize(sheet, getFirstIndex(), from-1, true);
		y += offset;
		
		CellInfo previousCell = null;
		CellInfo nextCell = null;	
		
		for (int r=from; r<=to; r++) {
			int h = sheet.getRowHeight (r);
			sheet.getCellInfo (r);
			// Zero-height rows add nothing to y; rows without row info get no marker.
			if (h == 0) { // invisible or zero-height cell
				continue;
			}
			
			CellInfo cell = sheet.getCellInfo(r);
			CellInfo cellAfter = sheet.getCellInfo(r+1);
			// y is now the bottom edge of row r. The marker is drawn 2 pixels above the row's
			// middle: with h = 20 and y = 60, the 2x2 square starts at 60 - 10 - 2 = 48.
			y += h;
			
			if (cell != null) {
				int half = h / 2;
				
				// Level -100 matches every row. Otherwise only rows at this outline level whose
				// next row is not one level deeper get a marker.
				if (level == -100 || cell.getOutlineLevel () == level) {
					//current row is level
					if (cellAfter == null || cellAfter.getOutlineLevel () != (level + 1)) {
						//next row is not (level+1)
						g2.fillRect (_x, _y+y-half-2, 2, 2);
					}
				}
				
			}
		}
	}

	@Override
	void paintCell ( Graphics g2, 
					 Sheet sheet, 
					 OutlineRange map, 
					 int index,
					 int col,
					 int level ) {
		g2.setColor ( Color.BLACK );
		// The isSelectable result is held as hidden. When it is true, no bounds rectangle is
		// stored and up is forced true.
		boolean hidden = isSelectable(sheet, index, col);

		int startPos = getCellSize(sheet, getFirstIndex(), index - 1, false);
		int endPos = getCellSize(sheet, getFirstIndex(), col, true);
		// index - 1 > col skips both registrations. Otherwise a range is hit-tested only if it
		// starts at 2 or later (start - 1 > 0).
		if ( index - 1 > col ) {
			//level over
		} else if ( !hidden && map.getStart ()-1 > 0) {
			Rectangle rect = getCellBounds (g2, level, startPos - 1, endPos );
			// The rectangle and the range are added one after the other, so hitRects holds them as
			// pairs in that order.
			parentView.hitRects.add(rect);
			parentView.hitRects.add(map);
		}
		// up is true when the range ends before the first visible index, when hidden is set, or
		// when the range starts at 1 or earlier.
		boolean up = map.getEnd()-1 < getFirstIndex() || hidden || map.getStart()-1 <= 0;
		paintHeader (g2, level, endPos - 2, up);
		
		
		if ( index - 1 > col ) {
			//level over
		} else if ( map.getStart ()-1 > 0 ) {
			// Missing row info is created here, so painting can add row info to the sheet. A
			// hidden row returns before its button is drawn.
			CellInfo cellInfo = sheet.getCellInfo(index-1);
			if ( cellInfo == null ) {
				cellInfo = sheet.getOrCreateCellInfo(index-1);
			}
			
			if (cellInfo.isHidden())	 {
				return;
			}
			
			// The button is placed 13 pixels above startPos - 1, and its bounds are stored as
			// another rectangle-and-range pair.
			Rectangle rect = OutlineHeaderView.drawCellOf (parentView, g2, map, level, startPos - 1 - 13, hidden, sheet.getZoom());
			parentView.hitRects.add(rect);
			parentView.hitRects.add(map);
		}
	}

	@Override
	void paintRange (Graphics g2,
					 Sheet sheet, 
					 OutlineRange map,
					 OutlineRange prevMap,
					 int index,
					 int previndex,
					 int level) 
	{
		g2.setColor ( Color.BLACK );
		// Draws markers from the end of map up to the row before the end of prevMap, both clamped
		// to the visible indices, at prevMap's level.
		paintGridLines (g2, sheet, level,
				 Math.max(map.getEnd(), getFirstIndex()),
				 Math.min(prevMap.getEnd()-1, getLastIndex()),
				 prevMap.getLevel()
				 );
	}

	@Override
	void paintRangeBorder (Graphics g2, 
						   Sheet sheet, 
						   OutlineRange map, 
						   OutlineRange prevMap, 
						   int index,
						   int previndex,
						   int col ) {
		g2.setColor ( Color.BLACK );
		boolean hidden = isSelectable(sheet, index, previndex);

		// Draws markers between the two ranges, from prevMap's start - 1 up to two rows before
		// map's start - 1, clamped to the visible indices.
		paintGridLines (g2, sheet, col, 
				Math.max (prevMap.getStart()-1, getFirstIndex ()), 
				Math.min (map.getStart()-1, getLastIndex ()) - 2, prevMap.getLevel());
		int startPos = getCellSize(sheet, getFirstIndex(), index - 1, false);
		int endPos = getCellSize(sheet, getFirstIndex(), previndex, true);
		
		if ( index - 1 > previndex ) {
			//level over
		} else if ( !hidden && map.getStart ()-1 > 0) {
			Rectangle rect = getCellBounds (g2, col, startPos, endPos);
			parentView.hitRects.add(rect);
			parentView.hitRects.add(map);
		}
		
		// Then draws markers after map's end up to the row before prevMap's end, as paintRange
		// does.
		paintGridLines (g2, sheet, col, 
				Math.max(map.getEnd(), getFirstIndex()),
				Math.min(prevMap.getEnd()-1, getLastIndex()),
				prevMap.getLevel()
				);

		boolean up = map.getEnd()-1 < getFirstIndex() || hidden || map.getStart()-1 <= 0;
		paintHeader (g2, col, endPos - 2, up);
		
		if ( index - 1 > previndex ) {
			//level over
		} else if ( map.getStart ()-1 > 0 ) {
			// As in paintCell, row info for index - 1 is created if absent, and a hidden row
			// returns before its button is drawn.
			CellInfo cellInfo = sheet.getCellInfo(index-1);
			if ( cellInfo == null ) {
				cellInfo = sheet.getOrCreateCellInfo(index-1);
			}
			
			if (cellInfo.isHidden())	 {
				return;
			}
			
			Rectangle rect = OutlineHeaderView.drawCellOf (parentView, g2, map, col, startPos - 1 - 13, hidden, sheet.getZoom());
			parentView.hitRects.add(rect);
			parentView.hitRects.add(map);
		}
		
	}


}
