package com.tf.cvcalc.view.action;

import com.tf.cvcalc.doc.CellCursor;
import com.tf.cvcalc.doc.CellRange;

/**
 * Moves the active cell of a selection (a click).
 */
public class MoveCursorAction {
	public static final MoveCursorAction INSTANCE = new MoveCursorAction();

	/** Makes row, column the active cell; extend also stretches the selected range over it, else the cell becomes the anchor. */
	public void moveTo(CellCursor cursor, int row, int column, boolean extend) {
		if (extend && cursor.getRangeCount() > 0) {
			cursor.getSelectedRange().merge(new CellRange(row, column, row, column));
		} else if (!extend) {
			cursor.restoreRange(new CellRange(row, column, row, column));
		}
		cursor.setActiveCell(row, column);
	}
}
