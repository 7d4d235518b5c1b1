package com.tf.cvcalc.doc;

import java.awt.Rectangle;

import com.tf.drawing.DrawingShape;
import com.tf.drawing.ShapeList;

/**
 * Where a floating object sits on the sheet: its top-left and bottom-right cells, with offsets
 * into them in pixels at 100 %.
 */
public class ShapeAnchor {
	private final int row;
	private final int column;
	private final int rowOffset;
	private final int columnOffset;
	private final int lastRow;
	private final int lastColumn;
	private final int lastRowOffset;
	private final int lastColumnOffset;

	public ShapeAnchor(int row, int rowOffset, int column, int columnOffset, int lastRow, int lastRowOffset,
			int lastColumn, int lastColumnOffset) {
		this.row = row;
		this.rowOffset = rowOffset;
		this.column = column;
		this.columnOffset = columnOffset;
		this.lastRow = lastRow;
		this.lastRowOffset = lastRowOffset;
		this.lastColumn = lastColumn;
		this.lastColumnOffset = lastColumnOffset;
	}

	/** Returns the row of the top-left cell. */
	public int getRow() {
		return row;
	}

	/** Returns the column of the top-left cell. */
	public int getColumn() {
		return column;
	}

	/** Returns the shape of the list that is anchored here, null when it is gone. */
	public DrawingShape getShape(ShapeList shapes) {
		for (int i = 0; i < shapes.getCount(); i++) {
			if (shapes.getShape(i).getAnchor() == this) {
				return shapes.getShape(i);
			}
		}
		return null;
	}

	/**
	 * Returns the pixel bounds at zoom (1.0 = 100 %), from the sheet's top-left corner, as the cells are sized. An offset
	 * counts up to the size of its row or column as shown, so an edge inside a hidden row or column sits on its place.
	 */
	public Rectangle getBounds(Sheet sheet, float zoom) {
		int x = SheetMetrics.getColumnPosition(0, column, 0, sheet, zoom) + Math.min(Math.round(columnOffset * zoom), sheet.getColumnModel().getWidth(column, zoom));
		int y = SheetMetrics.getRowPosition(0, row, 0, sheet, zoom) + Math.min(Math.round(rowOffset * zoom), sheet.getRowHeight(row, zoom));
		int right = SheetMetrics.getColumnPosition(0, lastColumn, 0, sheet, zoom) + Math.min(Math.round(lastColumnOffset * zoom), sheet.getColumnModel().getWidth(lastColumn, zoom));
		int bottom = SheetMetrics.getRowPosition(0, lastRow, 0, sheet, zoom) + Math.min(Math.round(lastRowOffset * zoom), sheet.getRowHeight(lastRow, zoom));
		return new Rectangle(x, y, right - x, bottom - y);
	}
}
