/*
 * Shows or hides the status bar of every registered window, keeping the shown state in
 * SELECTED_KEY, which starts true so the bars show at first.
 */
package com.tf.cvcalc.view.action;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JCheckBoxMenuItem;

import com.tf.cvcalc.view.ViewHost;
import com.tf.cvcalc.view.WindowHost;
import com.tf.cvcalc.view.WorkbookViewRegistry;

/**
 * View > Status Bar: shows or hides the status bar of every window (a check item).
 */
public class StatusBarAction extends AbstractAction {
	public static final Action instance = new StatusBarAction();

	private StatusBarAction() {
		putValue(SELECTED_KEY, Boolean.TRUE);
	}

	public void actionPerformed(ActionEvent event) {
		// A check menu item has already toggled its own state, so its state wins; a firing from
		// any other source flips the stored state instead.
		boolean shown = event.getSource() instanceof JCheckBoxMenuItem ? ((JCheckBoxMenuItem) event.getSource()).isSelected()
				: !Boolean.TRUE.equals(getValue(SELECTED_KEY));
		putValue(SELECTED_KEY, Boolean.valueOf(shown));
		WindowHost[] windows = ((WorkbookViewRegistry) WorkbookViewRegistry.getInstance()).getWindows();
		for (int i = 0; i < windows.length; i++) {
			((ViewHost) windows[i]).getStatusBar().setVisible(shown);
			// validate lays the window out again, so its content grows into or gives up the status
			// bar's space.
			windows[i].getRealWindow().validate();
		}
	}
}
