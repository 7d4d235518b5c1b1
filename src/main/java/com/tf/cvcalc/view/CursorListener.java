package com.tf.cvcalc.view;

/** Hears when the cell under the mouse changes. */
public interface CursorListener {
	/** Called when the tracker's row, column or offset within the cell changed. */
	void cursorChanged(CellCursorTracker tracker);
}
