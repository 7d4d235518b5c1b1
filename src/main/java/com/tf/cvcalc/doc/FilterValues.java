package com.tf.cvcalc.doc;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

/**
 * The values an autofilter column lists: each value of its cells once, numbers (as Double) before
 * texts, both in ascending order, and whether some of its cells are blank.
 */
public class FilterValues {
	private final Object[] values;
	private final boolean hasBlanks;

	/** @param cellValues the values of the column's cells: Double, String, or null for a blank cell */
	FilterValues(List cellValues) {
		TreeSet numbers = new TreeSet();
		TreeSet texts = new TreeSet();
		for (int i = 0; i < cellValues.size(); i++) {
			Object value = cellValues.get(i);
			if (value instanceof Double) {
				numbers.add(value);
			} else if (value != null) {
				texts.add(value);
			}
		}
		ArrayList all = new ArrayList(numbers);
		all.addAll(texts);
		values = all.toArray();
		hasBlanks = cellValues.contains(null);
	}

	public Object[] getValues() {
		return values;
	}

	/** Whether the list ends with the blank and non-blank items, as it does when some cells are blank. */
	public boolean hasExtraItems() {
		return hasBlanks;
	}
}
