/*
 * Paints one cell's fill, comment mark and borders within a sheet layout. The row painter gives
 * the vertical bounds and row number, the column cache gives x, width and column index, and the
 * cell state gives the format. paintCell is the entry point for the fill and comment mark, and
 * paintBorders draws the edges; both skip merged cells. A merged cell that the layout has not
 * recorded in paintedCells makes paintCell throw. Subclasses can change the painted extent through
 * getCellWidth and getEndX, and the owner can turn off the right border with setShowRightEdge.
 */
package com.tf.cvcalc.view;

import java.awt.Color;
import java.awt.Graphics;

import com.tf.cvcalc.base.format.BorderConstants;
import com.tf.cvcalc.base.format.BorderRenderer;
import com.tf.cvcalc.base.format.CellFormat;
import com.tf.cvcalc.base.format.ColorConstants;
import com.tf.cvcalc.base.format.ColorTable;
import com.tf.cvcalc.base.format.FormatConstants;
import com.tf.cvcalc.base.format.FormatFlags;
import com.tf.cvcalc.doc.BorderUtil;
import com.tf.cvcalc.doc.Sheet;
import com.tf.xcom.pattern.PatternConstants;
import com.tf.xcom.pattern.PatternPainter;

/**
 * Paints a cell's background and borders.
 */
public class CellPainter implements FormatConstants, BorderConstants, ColorConstants, PatternConstants, FormatFlags {
	SheetCellPainter cellPosition;
	SheetViewLayout context;
	CellState format;
	ColumnCache cellLocation;
	/**
	 * Starts as true; while false, paintBorders treats this cell's right border style as none.
	 */
	boolean showRightEdge;
	
	CellPainter(SheetViewLayout context, SheetCellPainter cellPosition, ColumnCache cellLocation, CellState format) {
		this.context = context;
		this.cellPosition = cellPosition;
		this.cellLocation = cellLocation;
		this.format = format;
		
		showRightEdge = true;
	}
	
	public final boolean isShowRightEdge() {
		return showRightEdge;
	}

	final void setShowRightEdge(boolean showRightEdge) {
		this.showRightEdge = showRightEdge;
	}
	
	/** 
	 * The method that is called by concrete classes to paint background stuff.
	 */
	protected void paintCell(Graphics g) {
		int row = cellPosition.cellBounds.row;
		int column = cellLocation.index;
		boolean merged = format.style.isMerged();
		// A merged cell reaching this point must already be listed in the layout's paintedCells;
		// otherwise InvalidCellException is thrown and nothing is painted.
		if(merged && !context.paintedCells.contains(row, column)) {
			throw new InvalidCellException(row, column);
		}
		if(!merged) {
			paintBackground(g);
			Sheet sheet = context.sheet;
			if(!sheet.getViewOptions().isCommentsHidden()) {
				// The comment mark appears here only for unmerged cells that have a comment, and
				// only while comments are shown; MergedCellPainter marks merged regions.
				if(sheet.getMergeTable().getMergedRange(row, column) == null) {
					if(sheet.getComments().getComment(row, column) != null) {
						paintCommentMark(g, cellLocation.x + cellLocation.width - 1, cellPosition.cellBounds.y);
					}
				}
			}
		}
	}
	
	/**
	 * Draws a red triangle in the cell's top-right corner as five rows starting one pixel below y,
	 * each ending at rightEdge while its start moves right by one; with rightEdge 100 the rows
	 * span 96 to 100, 97 to 100, and so on down to 100 alone.
	 */
	static void paintCommentMark(Graphics g, int rightEdge, int y) {
		Color currCol = Color.red;
		
		g.setColor(currCol);
		
		int xStart = rightEdge - 4;
		int yStart = y + 1;
		
		int pixelSize = 5;
		pixelSize += yStart;
		
		for(int j = yStart; j < pixelSize; j++, xStart++) {
			g.drawLine(xStart, j, rightEdge, j);
		}
	}
	
	protected void paintBackground(Graphics g) {
		ColorTable colors = context.colorTable;
		CellBounds cellBounds = cellPosition.cellBounds;
		// The fill below is one pixel wider and taller than the cell, so it reaches the boundary
		// shared with the next cell.
		int cw = getCellWidth();
		// View mode 3 means the context is a SplitSheetLayout; cells outside its visible ranges
		// get a flat light gray fill and no pattern.
		if (context.viewMode == 3) {
			SplitSheetLayout splt = (SplitSheetLayout) context;
			if (!splt.visibleRanges.contains(cellBounds.row, cellLocation.index)) {
				g.setColor(Color.LIGHT_GRAY);
				g.fillRect(cellLocation.x, cellBounds.y, cw + 1, cellBounds.height + 1);
				return;
			}
		}
		CellFormat fi = format.style;
		int fg = colors.getColor(fi.getForegroundColor());
		byte pattern = fi.getPattern();
		int bg = colors.getColor(fi.getBackgroundColor());
		PatternPainter.paint(g, context.zoom, bg, fg, pattern, cellLocation.x, cellBounds.y, cw + 1, cellBounds.height + 1);
	}
	
	/**
	 * Overridable width for the background fill only; getEndX reads the column width directly.
	 */
	protected int getCellWidth() {
		return cellLocation.width;
	}
	
	/**
	 * Gets the right edge of the cell.
	 * @param column not used here
	 * @param startX left X of the cell
	 * @return Right X boundary of the cell. A boundary actually starts
	 *         at this X point.
	 */
	protected int getEndX(int column, int startX) {
		int width = cellLocation.width;
		return startX + width;
	}
	
	/** Paints the borders if any.
	 */
	void paintBorders(Graphics g, boolean showLeftEdge) {
		CellFormat format = this.format.style;
		if(format.isMerged()) {
			return;
		}
		CellBounds cellBounds = cellPosition.cellBounds;
		
		ColorTable colors = context.colorTable;		 
		
		int startX = cellLocation.x;
		// endX and endY are the first pixel of the next cell, so the right and bottom lines sit on
		// the shared boundary.
		int endX = getEndX(-1, startX);
		int startY = cellBounds.y;
		int endY = startY + cellBounds.height;
		
		byte leftStyle = showLeftEdge ? format.getLeftBorderStyle() : 0x0;
		byte topStyle = format.getTopBorderStyle();
		byte rightStyle = showRightEdge ? format.getRightBorderStyle() : 0x0;
		byte bottomStyle = format.getBottomBorderStyle();
		
		// When the cell above has a bottom border that BorderUtil.overrides ranks over this top
		// border, this top is dropped and the neighbour's line wins.
		if((topStyle != 0) && (cellPosition.cellBounds.row > 0)) {
			Sheet workBook = context.sheet;
			CellFormat topFmt = workBook.getCellFormat(cellPosition.cellBounds.row - 1, cellLocation.index);
			if(topFmt.hasBorders()) {
				byte topBottomStyle = topFmt.getBottomBorderStyle();
				if(BorderUtil.overrides(topBottomStyle, topStyle)) {
					topStyle = 0;
				}
			}
		}
		
		// Same rule for the left edge against the right border of the cell before.
		if((leftStyle != 0) && (cellLocation.index > 0)) {
			Sheet workBook = context.sheet;
			CellFormat leftFmt = workBook.getCellFormat(cellPosition.cellBounds.row, cellLocation.index - 1);
			if(leftFmt.hasBorders()) {
				byte leftRightStyle = leftFmt.getRightBorderStyle();
				if(BorderUtil.overrides(leftRightStyle, leftStyle)) {
					leftStyle = 0;
				}
			}
		}

		// The pane's first row and column also draw the borders of the cells above and before them, which lie in another pane or off the view.
		byte topColor = format.getTopBorderColor();
		// The first row is found by identity with context.rows[0], and the copy takes the
		// neighbour's colour as well as its style; it also runs when the override step above
		// cleared the top, so that neighbour's border is still drawn.
		if (topStyle == 0 && cellPosition == context.rows[0] && cellPosition.cellBounds.row > 0) {
			CellFormat above = context.sheet.getCellFormat(cellPosition.cellBounds.row - 1, cellLocation.index);
			topStyle = above.getBottomBorderStyle();
			topColor = above.getBottomBorderColor();
		}
		byte leftColor = format.getLeftBorderColor();
		if (leftStyle == 0 && this == cellPosition.cellItems[0] && cellLocation.index > 0) {
			CellFormat before = context.sheet.getCellFormat(cellPosition.cellBounds.row, cellLocation.index - 1);
			leftStyle = before.getRightBorderStyle();
			leftColor = before.getRightBorderColor();
		}

		// when the pattern type is no fill, draw the border lines in white first
		if (format.getPattern() == 0) {
			// Only visible styles get this white underlay, which BorderRenderer then paints over.
			if(g.getColor() != Color.WHITE)
				g.setColor(Color.white);
			if (RedrawUtils.isVisibleStyle(leftStyle))
				g.drawLine(startX, startY, startX, endY);
			if (RedrawUtils.isVisibleStyle(topStyle))
				g.drawLine(startX, startY, endX, startY);
			if (RedrawUtils.isVisibleStyle(rightStyle))
				g.drawLine(endX, startY, endX, endY);
			if (RedrawUtils.isVisibleStyle(bottomStyle))
				g.drawLine(startX, endY, endX, endY);
		}
		
		// Bottom, right and diagonal use this cell's own colours; top and left use the colours
		// chosen above, which may come from a neighbouring cell.
		BorderRenderer.drawBorders(g, context.zoom,
				 startX, startY, endX, endY, topStyle, colors.getBorderColor(topColor), bottomStyle, colors.getBorderColor(format.getBottomBorderColor()),
				 leftStyle, colors.getBorderColor(leftColor), rightStyle, colors.getBorderColor(format.getRightBorderColor()), format.getDiagonalStyle(), 
				 colors.getBorderColor(format.getDiagonalColor()), format.getDiagonalType());
	}
}
