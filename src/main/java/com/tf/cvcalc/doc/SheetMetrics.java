package com.tf.cvcalc.doc;

/**
 * Converts between cells and pixels of a sheet at a zoom (1.0 = 100 %).
 */
public class SheetMetrics {
	/** Returns the x of column's left edge, measured from firstColumn's left edge at origin (negative left of it). */
	public static int getColumnPosition(int firstColumn, int column, int origin, Sheet sheet, float zoom) {
		RowColumnSet columns = sheet.getColumnModel();
		int x = origin;
		for (int c = firstColumn; c < column; c++) {
			x += columns.getWidth(c, zoom);
		}
		for (int c = column; c < firstColumn; c++) {
			x -= columns.getWidth(c, zoom);
		}
		return x;
	}

	/** Returns the y of row's top edge, measured from firstRow's top edge at origin (negative above it). */
	public static int getRowPosition(int firstRow, int row, int origin, Sheet sheet, float zoom) {
		int y = origin;
		for (int r = firstRow; r < row; r++) {
			y += sheet.getRowHeight(r, zoom);
		}
		for (int r = row; r < firstRow; r++) {
			y -= sheet.getRowHeight(r, zoom);
		}
		return y;
	}

	/**
	 * Finds the row at y pixels below firstRow's top: out[0] is the row, out[1] the offset inside
	 * it. A y above the top gives rows above firstRow; the search stops at the sheet's edges.
	 */
	public static void findRow(Sheet sheet, float zoom, int firstRow, int y, int[] out) {
		int row = firstRow;
		while (y < 0 && row > 0) {
			row--;
			y += sheet.getRowHeight(row, zoom);
		}
		int height = sheet.getRowHeight(row, zoom);
		while (y >= height && row < sheet.getMaxRow()) {
			y -= height;
			row++;
			height = sheet.getRowHeight(row, zoom);
		}
		out[0] = row;
		out[1] = y;
	}

	/** Finds the column at x pixels right of firstColumn's left edge, as findRow does for rows. */
	public static void findColumn(Sheet sheet, float zoom, int firstColumn, int x, int[] out) {
		RowColumnSet columns = sheet.getColumnModel();
		int column = firstColumn;
		while (x < 0 && column > 0) {
			column--;
			x += columns.getWidth(column, zoom);
		}
		int width = columns.getWidth(column, zoom);
		while (x >= width && column < sheet.getMaxColumn()) {
			x -= width;
			column++;
			width = columns.getWidth(column, zoom);
		}
		out[0] = column;
		out[1] = x;
	}
}
