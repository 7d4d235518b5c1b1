package com.tf.cvcalc.view;

import java.awt.Rectangle;

import com.tf.cvcalc.base.format.ColorTable;
import com.tf.cvcalc.doc.RangeList;
import com.tf.cvcalc.doc.Sheet;
import com.tf.cvcalc.view.ui.text.TextPainter;

/** The paint model of one pane: the rows and columns it shows, laid out from its first cell, and their painters. */
class SheetViewLayout {
	int rowCount;
	int columnCount;
	SheetCellPainter[] rows = new SheetCellPainter[0];
	ColumnCache[] columns = new ColumnCache[0];
	Rectangle bounds;
	int headerWidth;
	int headerHeight;
	int viewWidth;
	int viewHeight;
	/** The top y of the cell area; bottom its bottom y. */
	int top;
	/** The left x of the cell area; right its right x. */
	int left;
	int bottom;
	int right;
	/** The first column laid out. */
	int firstColumn;
	/** The first row laid out. */
	int firstRow;
	/** The column of the cell left unpainted (the edited one), -1 for none. */
	int skippedColumn;
	/** The row of that cell. */
	int skippedRow;
	/** Whether grid lines are drawn. */
	boolean gridLines;
	/** Whether the outer borders of the cell area are drawn. */
	boolean outerBorders;
	Sheet sheet;
	ColorTable colorTable;
	MergedCellPainter painter = new MergedCellPainter(this);
	CellTextLayout controller;
	TextPainter textEditor = new TextPainter();
	/** The merged regions the painter paints; their cells are not painted one by one. */
	RangeList paintedCells = new RangeList();
	/** 1 or 2 for a plain layout, 3 for a SplitSheetLayout. */
	int viewMode;
	float zoom;

	/**
	 * Takes the pane bounds; its first column and row; the left, top, right and bottom of the cell
	 * area; the left, top, right and bottom of the clip; the zoom; the row and column of the cell
	 * left unpainted; whether grid lines and outer borders are drawn; (an unused ratio); the sheet,
	 * the text layout and the mode.
	 */
	SheetViewLayout(Rectangle bounds, int firstColumn, int firstRow, int left, int top, int right, int bottom,
			int clipLeft, int clipTop, int clipRight, int clipBottom, float zoom, int skippedRow, int skippedColumn,
			boolean gridLines, boolean outerBorders, double ratio, Sheet sheet, CellTextLayout controller, int mode) {
		reset(bounds, firstColumn, firstRow, left, top, right, bottom, clipLeft, clipTop, clipRight, clipBottom, zoom,
				skippedRow, skippedColumn, gridLines, outerBorders, ratio, sheet, controller, mode);
	}

	/** Takes new arguments, as the constructor, and lays out the rows and columns they show. */
	void reset(Rectangle bounds, int firstColumn, int firstRow, int left, int top, int right, int bottom,
			int clipLeft, int clipTop, int clipRight, int clipBottom, float zoom, int skippedRow, int skippedColumn,
			boolean gridLines, boolean outerBorders, double ratio, Sheet sheet, CellTextLayout controller, int mode) {
		this.bounds = bounds;
		this.firstColumn = firstColumn;
		this.firstRow = firstRow;
		this.left = left;
		this.top = top;
		this.right = right;
		this.bottom = bottom;
		headerWidth = clipLeft;
		headerHeight = clipTop;
		viewWidth = clipRight;
		viewHeight = clipBottom;
		this.zoom = zoom;
		this.skippedRow = skippedRow;
		this.skippedColumn = skippedColumn;
		this.gridLines = gridLines;
		this.outerBorders = outerBorders;
		this.sheet = sheet;
		colorTable = sheet.getWorkbook().getPalette();
		this.controller = controller;
		viewMode = mode;
		// the columns and rows that reach into the cell area, hidden ones at -1 with size 0
		columnCount = 0;
		for (int c = firstColumn, x = left; c <= sheet.getMaxColumn() && x < right; c++) {
			if (columnCount == columns.length) {
				ColumnCache[] grown = new ColumnCache[columnCount + 16];
				System.arraycopy(columns, 0, grown, 0, columnCount);
				columns = grown;
			}
			ColumnCache column = columns[columnCount] == null ? new ColumnCache() : columns[columnCount];
			columns[columnCount++] = column;
			column.index = c;
			column.width = sheet.getColumnModel().getWidth(c, zoom);
			column.x = column.width == 0 ? -1 : x;
			x += column.width;
		}
		rowCount = 0;
		for (int r = firstRow, y = top; r <= sheet.getMaxRow() && y < bottom; r++) {
			if (rowCount == rows.length) {
				SheetCellPainter[] grown = new SheetCellPainter[rowCount + 16];
				System.arraycopy(rows, 0, grown, 0, rowCount);
				rows = grown;
			}
			if (rows[rowCount] == null) {
				rows[rowCount] = new SheetCellPainter(this, new CellBounds());
			}
			CellBounds row = rows[rowCount++].cellBounds;
			row.row = r;
			row.height = sheet.getRowHeight(r, zoom);
			row.y = row.height == 0 ? -1 : y;
			y += row.height;
		}
	}

	/** Refreshes the cells and merged regions the row painters and the merge painter paint. */
	void layoutCells() {
		for (int i = 0; i < rowCount; i++) {
			rows[i].updateCellItems();
		}
		painter.update();
	}

	CellTextLayout getController() {
		return controller;
	}

	/** Returns the zoom the cells are sized and drawn at, or 1 when not scaled. */
	float getCellSize(boolean scaled) {
		return scaled ? zoom : 1F;
	}
}
