package com.tf.cvcalc.doc;

import java.util.ArrayList;

/** An ordered list of cell ranges, such as a sheet's print area. */
public class RangeList {
	private ArrayList ranges = new ArrayList();

	public void add(CellRange range) {
		ranges.add(range);
	}

	public int getCount() {
		return ranges.size();
	}

	public CellRange getRange(int index) {
		return (CellRange) ranges.get(index);
	}

	/** Whether one of the ranges holds the cell. */
	public boolean contains(int row, int column) {
		for (int i = 0; i < ranges.size(); i++) {
			CellRange range = (CellRange) ranges.get(i);
			if (range.containsRow(row) && range.containsColumn(column)) {
				return true;
			}
		}
		return false;
	}
}
