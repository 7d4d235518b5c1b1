package com.tf.cvcalc.view.action;

import javax.swing.Action;

import com.tf.cvcalc.doc.Sheet;
import com.tf.cvcalc.view.WindowHost;

/**
 * View > Page Break View: shows the sheet's pages and their breaks.
 */
public class PageBreakViewAction extends SheetCommandAction {
	public static final Action instance = new PageBreakViewAction();

	protected void perform(WindowHost window, Sheet sheet) {
		sheet.setViewMode(3);
	}
}
