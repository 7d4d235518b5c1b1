package com.tf.cvcalc.view.action;

import javax.swing.Action;

import com.tf.cvcalc.doc.Sheet;
import com.tf.cvcalc.view.WindowHost;

/**
 * Data > Filter > AutoFilter: puts filter buttons on the header (first) row of the table round the
 * active cell, or takes the sheet's autofilter off and shows all its rows.
 */
public class AutoFilterAction extends SheetCommandAction {
	public static final Action instance = new AutoFilterAction();

	protected void perform(WindowHost window, Sheet sheet) {
		sheet.setAutoFilter(sheet.getAutoFilter() != null ? null : sheet.getCurrentRegion(sheet.getActiveRow(), sheet.getActiveColumn()));
	}
}
