/*
 * Sends each window listed by the view registry the same closing event its close button would, one
 * after another, through FileCloseAction.close.
 */
package com.tf.cvcalc.view.action;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;

import com.tf.cvcalc.view.WindowHost;
import com.tf.cvcalc.view.WorkbookViewRegistry;

/**
 * File > Exit: closes every window, which ends the program.
 */
public class FileExitAction extends AbstractAction {
	public static final Action instance = new FileExitAction();

	public void actionPerformed(ActionEvent event) {
		WindowHost[] windows = ((WorkbookViewRegistry) WorkbookViewRegistry.getInstance()).getWindows();
		for (int i = 0; i < windows.length; i++) {
			FileCloseAction.close(windows[i]);
		}
	}
}
