/*
 * Widens the selection to whole columns by keeping the selected range's first and last column and
 * spanning rows 0 through the sheet's maximum row.
 */
package com.tf.cvcalc.view.action;

import javax.swing.Action;

import com.tf.cvcalc.doc.CellRange;
import com.tf.cvcalc.doc.Sheet;
import com.tf.cvcalc.view.DelegatingActionHandler;
import com.tf.cvcalc.view.WindowHost;

/**
 * Ctrl+Space: selects the whole columns of the selected range.
 */
public class ColSelectAction extends SheetCommandAction {
	public static final Action instance = new ColSelectAction();

	protected void perform(WindowHost window, Sheet sheet) {
		CellRange range = sheet.getCursor().getSelectedRange();
		// Example: a selection of B3:D5 becomes columns B through D, every row.
		new DelegatingActionHandler(window.getBookView())
				.setRange(new CellRange(0, range.getFirstColumn(), sheet.getMaxRow(), range.getLastColumn()));
	}
}
