package com.tf.cvcalc.view.action;

import javax.swing.Action;

import com.tf.cvcalc.doc.Sheet;
import com.tf.cvcalc.view.WindowHost;

/**
 * Window > Freeze Panes: freezes the rows above and the columns left of the active cell, or
 * unfreezes frozen panes.
 */
public class FreezePanesAction extends SheetCommandAction {
	public static final Action instance = new FreezePanesAction();

	protected void perform(WindowHost window, Sheet sheet) {
		if (sheet.hasFrozenPanes()) {
			// the frozen rows and columns come back into the scrolled area, above and left of it
			sheet.setTopRow(sheet.getTopRow() - sheet.getFrozenRowCount());
			sheet.setLeftColumn(sheet.getLeftColumn() - sheet.getFrozenColumnCount());
			sheet.setFrozen(0, 0);
		} else {
			sheet.setFrozen(sheet.getActiveRow(), sheet.getActiveColumn());
			// the keys then scroll the pane below and right of the frozen rows and columns
			sheet.setRowPaneActive(true);
			sheet.setColumnPaneActive(true);
			// the frozen panes show the sheet's first rows and columns, as the layout sizes them
			window.getBookView().getPane(3).setEndIndex(0);
			window.getBookView().getPane(3).setStartIndex(0);
		}
	}
}
