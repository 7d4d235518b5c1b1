package com.tf.cvcalc.view;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;

import com.tf.cvcalc.base.format.BorderRenderer;
import com.tf.cvcalc.base.format.CellFormat;
import com.tf.cvcalc.base.format.ColorTable;
import com.tf.cvcalc.base.util.CellTypes;
import com.tf.cvcalc.doc.CellRange;
import com.tf.cvcalc.doc.RangeList;
import com.tf.cvcalc.doc.Sheet;
import com.tf.cvcalc.doc.SheetMetrics;
import com.tf.cvcalc.doc.util.Cell;
import com.tf.xcom.pattern.PatternPainter;

/** Paints the merged regions of a pane as single cells: the top-left cell's fill and text, then the borders. */
class MergedCellPainter {
	private SheetViewLayout layout;

	MergedCellPainter(SheetViewLayout layout) {
		this.layout = layout;
	}

	/** Collects the merged regions that meet the laid-out cells into the layout's paintedCells. */
	void update() {
		Sheet sheet = layout.sheet;
		RangeList regions = new RangeList();
		CellRange[] merged = sheet.getMergeTable().getRangesFor(sheet);
		if (merged != null && layout.rowCount > 0 && layout.columnCount > 0) {
			CellRange shown = new CellRange(layout.firstRow, layout.firstColumn,
					layout.rows[layout.rowCount - 1].cellBounds.row, layout.columns[layout.columnCount - 1].index);
			for (int i = 0; i < merged.length; i++) {
				if (shown.intersects(merged[i])) {
					regions.add(merged[i]);
				}
			}
		}
		layout.paintedCells = regions;
	}

	/** Fills each region (white inside when it has no fill, hiding the grid lines within it) and draws its text. */
	void paint(Graphics g) {
		Graphics2D g2d = (Graphics2D) g;
		ColorTable colors = layout.colorTable;
		for (int i = 0; i < layout.paintedCells.getCount(); i++) {
			CellRange region = layout.paintedCells.getRange(i);
			Rectangle bounds = boundsOf(region);
			Cell cell = layout.sheet.getCell(region.getFirstRow(), region.getFirstColumn());
			CellFormat format = layout.sheet.getStyle(cell);
			g.setColor(Color.white);
			g.fillRect(bounds.x + 1, bounds.y + 1, bounds.width - 1, bounds.height - 1);
			PatternPainter.paint(g, layout.zoom, colors.getColor(format.getBackgroundColor()),
					colors.getColor(format.getForegroundColor()), format.getPattern(), bounds.x, bounds.y,
					bounds.width + 1, bounds.height + 1);
			if (cell.getType() != CellTypes.EMPTY) {
				CellTextLayout text = layout.controller;
				text.layout(cell, format, bounds, g2d.getFontRenderContext());
				text.getTextBounds().setBounds(bounds);
				layout.textEditor.paint(g2d, text.getTextBlock(), text.getBounds(), text.getTextBounds(),
						text.getTextRenderer().getLayout());
			}
		}
	}

	/**
	 * Draws each region's outer borders: top and left from its top-left cell, bottom and right from its bottom-right cell;
	 * then, while comments are shown, the comment mark at the top-right corner of a region whose top-left cell has one.
	 */
	void paintFillHandle(Graphics g) {
		ColorTable colors = layout.colorTable;
		for (int i = 0; i < layout.paintedCells.getCount(); i++) {
			CellRange region = layout.paintedCells.getRange(i);
			Rectangle b = boundsOf(region);
			CellFormat first = layout.sheet.getStyle(layout.sheet.getCell(region.getFirstRow(), region.getFirstColumn()));
			CellFormat last = layout.sheet.getStyle(layout.sheet.getCell(region.getLastRow(), region.getLastColumn()));
			BorderRenderer.drawBorders(g, layout.zoom, b.x, b.y, b.x + b.width, b.y + b.height,
					first.getTopBorderStyle(), colors.getBorderColor(first.getTopBorderColor()),
					last.getBottomBorderStyle(), colors.getBorderColor(last.getBottomBorderColor()),
					first.getLeftBorderStyle(), colors.getBorderColor(first.getLeftBorderColor()),
					last.getRightBorderStyle(), colors.getBorderColor(last.getRightBorderColor()), 0, null, 0);
			if (!layout.sheet.getViewOptions().isCommentsHidden()
					&& layout.sheet.getComments().getComment(region.getFirstRow(), region.getFirstColumn()) != null) {
				CellPainter.paintCommentMark(g, b.x + b.width - 1, b.y);
			}
		}
	}

	/** Returns the region's pixels in the pane, from the left and top of its cell area. */
	private Rectangle boundsOf(CellRange region) {
		Sheet sheet = layout.sheet;
		int x = SheetMetrics.getColumnPosition(layout.firstColumn, region.getFirstColumn(), layout.left, sheet, layout.zoom);
		int y = SheetMetrics.getRowPosition(layout.firstRow, region.getFirstRow(), layout.top, sheet, layout.zoom);
		return new Rectangle(x, y,
				SheetMetrics.getColumnPosition(region.getFirstColumn(), region.getLastColumn() + 1, 0, sheet, layout.zoom),
				SheetMetrics.getRowPosition(region.getFirstRow(), region.getLastRow() + 1, 0, sheet, layout.zoom));
	}
}
