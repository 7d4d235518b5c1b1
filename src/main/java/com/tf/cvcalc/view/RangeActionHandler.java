package com.tf.cvcalc.view;

import com.tf.cvcalc.doc.CellCursor;
import com.tf.cvcalc.doc.CellRange;
import com.tf.cvcalc.doc.Manipulation;
import com.tf.cvcalc.doc.Sheet;

/**
 * Carries out the range edits of a selection (set, add, remove, replace a range) on the sheet of
 * a view, and tells the view of the new selection.
 */
public class RangeActionHandler implements Manipulation {
	protected ControllerContext view;

	public RangeActionHandler(ControllerContext view) {
		this.view = view;
	}

	public void setRange(CellRange range) {
		CellCursor old = beginChange();
		getSheet().getCursor().select(range.getFirstRow(), range.getFirstColumn(), range.getLastRow(), range.getLastColumn());
		endChange(old);
	}

	/** Adds the range as the selected range; the active cell goes to its top left. */
	public void addRange(CellRange range) {
		CellCursor old = beginChange();
		CellCursor cursor = getSheet().getCursor();
		cursor.add(range);
		cursor.setActiveCell(range.getFirstRow(), range.getFirstColumn());
		endChange(old);
	}

	/** Takes out every selected range with the same bounds; with none left, the active cell alone is selected. */
	public void removeRange(CellRange range) {
		CellCursor old = beginChange();
		CellCursor cursor = getSheet().getCursor();
		CellCursor kept = new CellCursor();
		for (int i = 0; i < cursor.getRangeCount(); i++) {
			CellRange r = cursor.getRange(i);
			if (r.getFirstRow() != range.getFirstRow() || r.getFirstColumn() != range.getFirstColumn()
					|| r.getLastRow() != range.getLastRow() || r.getLastColumn() != range.getLastColumn()) {
				kept.add(r);
			}
		}
		int row = cursor.getActiveRow();
		int column = cursor.getActiveColumn();
		if (kept.getRangeCount() == 0) {
			kept.select(row, column, row, column);
		}
		kept.setActiveCell(row, column);
		getSheet().setCursor(kept);
		endChange(old);
	}

	/** Replaces the selected range (the last one) with range, keeping the others. */
	public void replaceRange(CellRange range) {
		CellCursor old = beginChange();
		getSheet().getCursor().getSelectedRange().setBounds(range.getFirstRow(), range.getFirstColumn(),
				range.getLastRow(), range.getLastColumn());
		endChange(old);
	}

	protected Sheet getSheet() {
		return view.getSheet();
	}

	/** Returns a copy of the selection before a change. */
	protected CellCursor beginChange() {
		return (CellCursor) getSheet().getCursor().clone();
	}

	/** Hands the changed selection to the view, which repaints what changed. */
	protected void endChange(CellCursor old) {
		CellCursor cursor = getSheet().getCursor();
		view.setCursor(cursor);
		view.notifySelectionChanged(old, cursor);
	}
}
