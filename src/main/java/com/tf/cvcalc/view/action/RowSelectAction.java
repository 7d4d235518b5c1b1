/*
 * Widens the selected range to whole rows, keeping its first and last rows and spanning columns 0
 * to the sheet's maximum column, and applies it through a handler on the book view.
 */
package com.tf.cvcalc.view.action;

import javax.swing.Action;

import com.tf.cvcalc.doc.CellRange;
import com.tf.cvcalc.doc.Sheet;
import com.tf.cvcalc.view.DelegatingActionHandler;
import com.tf.cvcalc.view.WindowHost;

/**
 * Shift+Space: selects the whole rows of the selected range.
 */
public class RowSelectAction extends SheetCommandAction {
	public static final Action instance = new RowSelectAction();

	protected void perform(WindowHost window, Sheet sheet) {
		CellRange range = sheet.getCursor().getSelectedRange();
		new DelegatingActionHandler(window.getBookView())
				.setRange(new CellRange(range.getFirstRow(), 0, range.getLastRow(), sheet.getMaxColumn()));
	}
}
