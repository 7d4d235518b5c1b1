package com.tf.cvcalc.doc;

/**
 * Helpers for the borders between cells.
 */
public class BorderUtil {
	/** Weights of the xls line styles 0-13: none, thin, medium, dashed, dotted, thick, double, hair, and the dash mixes. */
	private static final int[] WEIGHT = { 0, 4, 6, 3, 2, 7, 8, 1, 5, 3, 5, 3, 5, 5 };

	/** Whether a neighbour's line on the shared edge wins over the cell's own (the heavier, or the neighbour on a tie). */
	public static boolean overrides(byte neighbourStyle, byte ownStyle) {
		return neighbourStyle != 0 && WEIGHT[neighbourStyle] >= WEIGHT[ownStyle];
	}

	/** Returns the sheet as the limits a cursor's ranges are clipped to. */
	public static SheetLimits getSheetRef(Sheet sheet) {
		return sheet;
	}
}
