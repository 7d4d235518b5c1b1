package com.tf.cvcalc.doc;

/**
 * A sheet's columns: their records and their widths at a zoom.
 */
public class RowColumnSet {
	private RowColumnInfo[] columns;
	private Sheet sheet;

	RowColumnSet(Sheet sheet, int count) {
		this.sheet = sheet;
		columns = new RowColumnInfo[count];
	}

	/** Returns the record of a column, null when it has none (or lies outside the sheet). */
	public RowColumnInfo getInfo(int column) {
		return column < 0 || column >= columns.length ? null : columns[column];
	}

	/** Returns the record of a column, creating it. */
	public RowColumnInfo getOrCreateInfo(int column) {
		if (columns[column] == null) {
			columns[column] = new RowColumnInfo();
		}
		return columns[column];
	}

	/** Returns the width of a column in pixels at zoom (1.0 = 100 %); a hidden column is 0 wide. */
	public int getWidth(int column, float zoom) {
		RowColumnInfo info = getInfo(column);
		if (info != null && info.isHidden()) {
			return 0;
		}
		return getShownWidth(column, zoom);
	}

	/** Returns the width a column has when shown, in pixels at zoom (1.0 = 100 %), hidden or not. */
	public int getShownWidth(int column, float zoom) {
		RowColumnInfo info = getInfo(column);
		int width = info == null || info.getWidth() < 0 ? sheet.getDefaultColumnWidth() : info.getWidth();
		return Math.round(width * zoom);
	}
}
