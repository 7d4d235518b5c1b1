package com.tf.cvcalc.view.action;

import javax.swing.Action;

import com.tf.common.abs.PrintHandler;
import com.tf.cvcalc.doc.Sheet;
import com.tf.cvcalc.view.PrintPages;
import com.tf.cvcalc.view.WindowHost;

/**
 * File > Print Preview: shows the active sheet's pages in place of the window's content, printing through File > Print.
 */
public class PrintPreviewAction extends SheetCommandAction {
	public static final Action instance = new PrintPreviewAction();

	protected void perform(WindowHost window, Sheet sheet) {
		if (PrintAction.hasPages(window, new PrintPages(sheet))) {
			window.setPreviewMode(true, (PrintHandler) PrintAction.instance);
		}
	}
}
