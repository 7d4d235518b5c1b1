package com.tf.cvcalc.doc;

/**
 * Anything with a rectangular cell extent: a range, or a whole sheet.
 */
public interface CellArea {
	int getFirstRow();

	int getFirstColumn();

	int getRowCount();

	int getColumnCount();
}
