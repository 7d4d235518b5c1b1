package com.tf.cvcalc.base.util;

/**
 * The types of a cell value: 0 empty, 1 number, 2 string, 3 boolean, 4 error.
 */
public class CellTypes {
	public static final int EMPTY = 0;
	public static final int NUMBER = 1;
	public static final int STRING = 2;
	public static final int BOOLEAN = 3;
	public static final int ERROR = 4;

	/** Whether a cell of this type holds a number. */
	public static boolean isNumeric(int cellType) {
		return cellType == NUMBER;
	}
}
