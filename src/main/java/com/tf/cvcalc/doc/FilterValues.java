package com.tf.cvcalc.doc;

import java.util.Arrays;
import java.util.Comparator;
import java.util.Map;

/**
 * The texts an autofilter column lists: each text its cells show once, the numbers' texts in the
 * numbers' ascending order before the other texts in text order, and whether some of its cells are blank.
 */
public class FilterValues {
	private final Object[] values;
	private final boolean hasBlanks;

	/** @param sortValues each text the column's cells show (null for blank) to its number (Double) or itself */
	FilterValues(final Map sortValues) {
		hasBlanks = sortValues.containsKey(null);
		sortValues.remove(null);
		values = sortValues.keySet().toArray();
		Arrays.sort(values, new Comparator() {
			public int compare(Object one, Object other) {
				Object oneValue = sortValues.get(one);
				Object otherValue = sortValues.get(other);
				if (oneValue instanceof Double != otherValue instanceof Double) {
					return oneValue instanceof Double ? -1 : 1;
				}
				int order = ((Comparable) oneValue).compareTo(otherValue);
				return order != 0 ? order : ((String) one).compareTo((String) other);
			}
		});
	}

	public Object[] getValues() {
		return values;
	}

	/** Whether the list ends with the blank and non-blank items, as it does when some cells are blank. */
	public boolean hasExtraItems() {
		return hasBlanks;
	}
}
