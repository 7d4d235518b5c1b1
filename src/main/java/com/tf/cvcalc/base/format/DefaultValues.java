package com.tf.cvcalc.base.format;

/**
 * The book's default sizes: the default column width and row height of its sheets.
 */
public class DefaultValues {
	private int columnWidth = 64;
	private int rowHeight = 17;

	/** Returns the default column width in pixels at 100 %. */
	public int getColumnWidth() {
		return columnWidth;
	}

	/** Returns the default row height in pixels at 100 %. */
	public int getRowHeight() {
		return rowHeight;
	}

	public void setSizes(int columnWidth, int rowHeight) {
		this.columnWidth = columnWidth;
		this.rowHeight = rowHeight;
	}
}
