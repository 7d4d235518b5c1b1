package com.tf.cvcalc.view;

import com.tf.cvcalc.doc.CellCursor;
import com.tf.cvcalc.doc.CellRange;
import com.tf.cvcalc.doc.Sheet;

/**
 * Hides and shows the rows or columns of an outline group in the sheet, marks the group's summary
 * row or column collapsed or expanded, and lays the view out again.
 */
public class HiddenRangeEditor {

	/** Hides the rows of the ranges; the summary row next to them is marked collapsed. */
	public void hideRows(SheetView view, Sheet sheet, CellCursor rows) {
		setHidden(view, sheet, rows, true, true);
	}

	/** Shows the rows of the ranges, which end (or start) with their summary row. */
	public void showRows(SheetView view, Sheet sheet, CellCursor rows) {
		setHidden(view, sheet, rows, true, false);
	}

	public void hideColumns(SheetView view, Sheet sheet, CellCursor columns) {
		setHidden(view, sheet, columns, false, true);
	}

	public void showColumns(SheetView view, Sheet sheet, CellCursor columns) {
		setHidden(view, sheet, columns, false, false);
	}

	private void setHidden(SheetView view, Sheet sheet, CellCursor ranges, boolean rows, boolean hide) {
		int count = ranges.getRangeCount();
		if (count == 0) {
			return;
		}
		for (int k = 0; k < count; k++) {
			CellRange range = ranges.getRange(k);
			int first = rows ? range.getFirstRow() : range.getFirstColumn();
			int last = rows ? range.getLastRow() : range.getLastColumn();
			for (int i = first; i <= last; i++) {
				if (rows) {
					sheet.getOrCreateCellInfo(i).setHidden(hide);
				} else {
					sheet.getColumnModel().getOrCreateInfo(i).setHidden(hide);
				}
			}
		}
		// Hidden ranges leave the summary beside them; shown ranges hold it at their far end.
		boolean after = rows ? sheet.getOutline().isSummaryBelow() : sheet.getOutline().isSummaryRight();
		CellRange edge = ranges.getRange(after ? count - 1 : 0);
		int summary = rows ? (after ? edge.getLastRow() : edge.getFirstRow()) : (after ? edge.getLastColumn() : edge.getFirstColumn());
		if (hide) {
			summary += after ? 1 : -1;
		}
		// A group at the sheet's edge has no summary row or column beside it.
		boolean inSheet = summary >= 0 && summary <= (rows ? sheet.getMaxRow() : sheet.getMaxColumn());
		if (inSheet && rows) {
			sheet.getOrCreateCellInfo(summary).setCollapsed(hide);
		} else if (inSheet) {
			sheet.getColumnModel().getOrCreateInfo(summary).setCollapsed(hide);
		}
		view.revalidate();
		view.repaint();
	}
}
