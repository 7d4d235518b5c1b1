package com.tf.cvcalc.view.action;

import javax.swing.Action;

import com.tf.cvcalc.doc.Sheet;
import com.tf.cvcalc.view.WindowHost;

/**
 * Window > Freeze Panes: freezes the rows above and the columns left of the active cell (of
 * those shown), or unfreezes frozen panes.
 */
public class FreezePanesAction extends SheetCommandAction {
	public static final Action instance = new FreezePanesAction();

	protected void perform(WindowHost window, Sheet sheet) {
		if (sheet.hasFrozenPanes()) {
			sheet.setFrozen(0, 0);
		} else {
			sheet.setFrozen(Math.max(0, sheet.getActiveRow() - sheet.getTopRow()),
					Math.max(0, sheet.getActiveColumn() - sheet.getLeftColumn()));
		}
	}
}
