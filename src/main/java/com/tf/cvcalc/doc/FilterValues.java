package com.tf.cvcalc.doc;

import java.util.ArrayList;
import java.util.TreeSet;

import com.tf.cvcalc.base.util.CellTypes;
import com.tf.cvcalc.doc.util.Cell;

/**
 * The values an autofilter column lists: each value of its cells once, numbers (as Double) before
 * texts, both in ascending order, and whether some of its cells are blank.
 */
public class FilterValues {
	private final Object[] values;
	private final boolean hasBlanks;

	/** Reads the values of the cells of range (the rows below the header, one column). */
	public FilterValues(Sheet sheet, CellRange range) {
		TreeSet numbers = new TreeSet();
		TreeSet texts = new TreeSet();
		boolean blanks = false;
		for (int r = range.getFirstRow(); r <= range.getLastRow(); r++) {
			Cell cell = sheet.getCell(r, range.getFirstColumn());
			char[] text = sheet.getCellText(cell, (short) 0);
			if (CellTypes.isNumeric(cell.getType())) {
				numbers.add(new Double(cell.getNumber()));
			} else if (text == null || text.length == 0) {
				blanks = true;
			} else {
				texts.add(new String(text));
			}
		}
		ArrayList all = new ArrayList(numbers);
		all.addAll(texts);
		values = all.toArray();
		hasBlanks = blanks;
	}

	public Object[] getValues() {
		return values;
	}

	/** Whether the list ends with the blank and non-blank items, as it does when some cells are blank. */
	public boolean hasExtraItems() {
		return hasBlanks;
	}
}
