package com.tf.cvcalc.view.action;

import com.tf.cvcalc.doc.CellCursor;
import com.tf.cvcalc.doc.CellRange;
import com.tf.cvcalc.doc.Sheet;

/**
 * Stretches a selection to a range (Shift+click, Shift+arrows), taking in whole the merged
 * regions the range cuts.
 */
public class SpreadRangeAction {
	public static final SpreadRangeAction INSTANCE = new SpreadRangeAction();

	/** Makes range, widened over the merged regions it cuts, the cursor's selected range. */
	public void spreadTo(Sheet sheet, CellCursor cursor, CellRange range) {
		CellRange widened = widen(sheet, range);
		if (cursor.getRangeCount() == 0) {
			cursor.add(widened);
		} else {
			cursor.getSelectedRange().setBounds(widened.getFirstRow(), widened.getFirstColumn(), widened.getLastRow(),
					widened.getLastColumn());
		}
	}

	/** Returns a copy of range grown until no merged region lies partly inside it. */
	public static CellRange widen(Sheet sheet, CellRange range) {
		CellRange widened = (CellRange) range.clone();
		CellRange[] merges = sheet.getMergeTable().getRangesFor(sheet);
		for (boolean grown = merges != null; grown;) {
			grown = false;
			for (int i = 0; i < merges.length; i++) {
				if (widened.intersects(merges[i]) && !widened.contains(merges[i])) {
					widened.merge(merges[i]);
					grown = true;
				}
			}
		}
		return widened;
	}
}
