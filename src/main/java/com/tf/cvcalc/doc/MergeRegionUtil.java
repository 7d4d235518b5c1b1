package com.tf.cvcalc.doc;

/**
 * Questions about a sheet's merged regions.
 */
public class MergeRegionUtil {
	/**
	 * Whether a merged region covers rows (or columns, when rows is false) start to end within the
	 * view's columns (or rows): grid lines there are broken by the region.
	 */
	public static boolean intersectsMerge(Sheet sheet, int start, int end, boolean rows, CellRange view) {
		CellRange[] regions = sheet.getMergeTable().getRangesFor(sheet);
		for (int i = 0; regions != null && i < regions.length; i++) {
			boolean hit = rows ? regions[i].intersects(start, view.getFirstColumn(), end, view.getLastColumn())
					: regions[i].intersects(view.getFirstRow(), start, view.getLastRow(), end);
			if (hit) {
				return true;
			}
		}
		return false;
	}
}
