package com.tf.cvcalc.doc;

import java.util.ArrayList;

/**
 * The merged regions of a sheet.
 */
public class MergeTable {
	private ArrayList regions = new ArrayList();

	public void add(CellRange region) {
		regions.add(region.clone());
	}

	/** Returns the index of the region holding the cell, -1 for none. */
	public int indexOf(int row, int column) {
		for (int i = 0; i < regions.size(); i++) {
			CellRange region = (CellRange) regions.get(i);
			if (region.containsRow(row) && region.containsColumn(column)) {
				return i;
			}
		}
		return -1;
	}

	public CellRange getRegion(int index) {
		return (CellRange) regions.get(index);
	}

	/** Returns the region holding the cell, null when the cell is not merged. */
	public CellRange getMergedRange(int row, int column) {
		int index = indexOf(row, column);
		return index < 0 ? null : getRegion(index);
	}

	/** Returns the regions of the sheet, null when it has none. */
	public CellRange[] getRangesFor(Sheet sheet) {
		if (regions.isEmpty()) {
			return null;
		}
		return (CellRange[]) regions.toArray(new CellRange[regions.size()]);
	}
}
