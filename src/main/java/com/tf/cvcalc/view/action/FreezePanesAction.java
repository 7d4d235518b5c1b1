package com.tf.cvcalc.view.action;

import javax.swing.Action;

import com.tf.cvcalc.doc.Sheet;
import com.tf.cvcalc.view.SheetPane;
import com.tf.cvcalc.view.WindowHost;

/**
 * Window > Freeze Panes: freezes the rows above and the columns left of the active cell, or
 * unfreezes frozen panes.
 */
public class FreezePanesAction extends SheetCommandAction {
	public static final Action instance = new FreezePanesAction();

	protected void perform(WindowHost window, Sheet sheet) {
		if (sheet.hasFrozenPanes()) {
			// the frozen rows and columns (from the split top row and left column) come back into the scrolled area, above and left of it
			SheetPane scrolled = window.getBookView().getPane(0);
			sheet.setTopRow(scrolled.getFirstRow() - Math.max(0, sheet.getFrozenRowCount() - sheet.getSplitTopRow()));
			sheet.setLeftColumn(scrolled.getFirstColumn() - Math.max(0, sheet.getFrozenColumnCount() - sheet.getSplitLeftColumn()));
			sheet.setFrozen(0, 0);
		} else {
			sheet.setFrozen(sheet.getActiveRow(), sheet.getActiveColumn());
			// the keys then scroll the pane below and right of the frozen rows and columns
			sheet.setRowPaneActive(true);
			sheet.setColumnPaneActive(true);
			// the frozen panes keep the rows and columns shown above and left of the active cell, as the layout sizes them
			window.getBookView().getPane(3).setFirstRow(sheet.getTopRow());
			window.getBookView().getPane(3).setFirstColumn(sheet.getLeftColumn());
		}
	}
}
