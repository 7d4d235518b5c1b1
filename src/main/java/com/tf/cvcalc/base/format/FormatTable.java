package com.tf.cvcalc.base.format;

/**
 * The book's fonts at scale 1, by font index: the formats of rich-text runs.
 */
public class FormatTable {
	private Object[] items = new Object[0];

	/** Appends a format; its index is the previous count. */
	public void add(Object format) {
		Object[] grown = new Object[items.length + 1];
		System.arraycopy(items, 0, grown, 0, items.length);
		grown[items.length] = format;
		items = grown;
	}

	/** Returns the format at index; an index past the end throws ArrayIndexOutOfBoundsException. */
	public Object get(int index) {
		return items[index];
	}

	/** Returns the index of the first equal format, or -1. */
	public int indexOf(Object format) {
		for (int i = 0; i < items.length; i++) {
			if (items[i].equals(format)) {
				return i;
			}
		}
		return -1;
	}
}
