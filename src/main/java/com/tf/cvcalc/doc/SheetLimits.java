package com.tf.cvcalc.doc;

/**
 * The last row and column index a sheet can hold.
 */
public interface SheetLimits {
	int getMaxRow();

	short getMaxColumn();
}
