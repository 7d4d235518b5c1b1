package com.tf.cvcalc.view.action;

import javax.swing.Action;

import com.tf.cvcalc.doc.Sheet;
import com.tf.cvcalc.view.WindowHost;

/**
 * View > Normal: shows the sheet without page breaks.
 */
public class NormalViewAction extends SheetCommandAction {
	public static final Action instance = new NormalViewAction();

	protected void perform(WindowHost window, Sheet sheet) {
		sheet.setViewMode(0);
	}
}
