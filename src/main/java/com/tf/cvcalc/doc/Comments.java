package com.tf.cvcalc.doc;

import java.util.HashMap;

/**
 * The comments of a sheet's cells.
 */
public class Comments {
	private HashMap comments = new HashMap();

	public void add(int row, int column, String text) {
		comments.put(key(row, column), text);
	}

	/** Returns the comment text of a cell, null for none. */
	public String getComment(int row, int column) {
		return (String) comments.get(key(row, column));
	}

	private static Long key(int row, int column) {
		return new Long(((long) row << 16) | column);
	}
}
