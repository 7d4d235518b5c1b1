package com.tf.cvcalc.view.action;

import javax.swing.Action;

import com.tf.cvcalc.doc.Sheet;
import com.tf.cvcalc.doc.Workbook;
import com.tf.cvcalc.view.WindowHost;
import com.tf.cvcalc.view.ui.UiRefresher;
import com.tf.cvcalc.view.ui.UiUpdater;

/**
 * Ctrl+PgDn: shows the next sheet that is not hidden.
 */
public class NextVisibleSheetAction extends SheetCommandAction {
	public static final Action instance = new NextVisibleSheetAction();

	protected void perform(WindowHost window, Sheet sheet) {
		Workbook book = window.getBook();
		showSheet(book.getNextVisibleSheetIndex(book.getActiveSheetIndex() + 1), book);
	}

	/** Makes the sheet at index (none for -1) the active one and tells the window. */
	static void showSheet(int index, Workbook book) {
		if (index >= 0) {
			book.setActiveSheetIndex(index);
			UiRefresher.Refresher.refresh();
			UiUpdater.Updater.update();
		}
	}
}
