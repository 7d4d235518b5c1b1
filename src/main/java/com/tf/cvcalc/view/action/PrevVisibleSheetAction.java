/*
 * Shows the previous visible sheet. It passes the active index unchanged to
 * getPreviousVisibleSheetIndex and lets NextVisibleSheetAction.showSheet switch to the result,
 * which does nothing for -1.
 */
package com.tf.cvcalc.view.action;

import javax.swing.Action;

import com.tf.cvcalc.doc.Sheet;
import com.tf.cvcalc.doc.Workbook;
import com.tf.cvcalc.view.WindowHost;

/**
 * Ctrl+PgUp: shows the previous sheet that is not hidden.
 */
public class PrevVisibleSheetAction extends SheetCommandAction {
	public static final Action instance = new PrevVisibleSheetAction();

	protected void perform(WindowHost window, Sheet sheet) {
		Workbook book = window.getBook();
		NextVisibleSheetAction.showSheet(book.getPreviousVisibleSheetIndex(book.getActiveSheetIndex()), book);
	}
}
