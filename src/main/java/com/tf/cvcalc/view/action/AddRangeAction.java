package com.tf.cvcalc.view.action;

import com.tf.cvcalc.doc.CellCursor;
import com.tf.cvcalc.doc.CellRange;
import com.tf.cvcalc.doc.Sheet;

/**
 * Adds a range to a selection (Ctrl+click), taking in whole the merged regions it cuts.
 */
public class AddRangeAction {
	public static final AddRangeAction INSTANCE = new AddRangeAction();

	/** Adds range, widened over merged regions, as the selected range; the active cell goes to its top left. */
	public void addRange(Sheet sheet, CellCursor cursor, CellRange range) {
		CellRange widened = SpreadRangeAction.widen(sheet, range);
		cursor.add(widened);
		cursor.setActiveCell(widened.getFirstRow(), widened.getFirstColumn());
	}
}
