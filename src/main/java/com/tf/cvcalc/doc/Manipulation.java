package com.tf.cvcalc.doc;

/**
 * The basic range edits of a selection.
 */
public interface Manipulation {
	/** Selects this range alone. */
	void setRange(CellRange range);

	/** Adds a range to the selection. */
	void addRange(CellRange range);

	/** Takes a range out of the selection. */
	void removeRange(CellRange range);

	/** Replaces the selected range with this one. */
	void replaceRange(CellRange range);
}
