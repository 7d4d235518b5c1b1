package com.tf.cvcalc.view.action;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import com.tf.cvcalc.doc.Sheet;
import com.tf.cvcalc.view.ActiveViewTracker;
import com.tf.cvcalc.view.RedrawUtils;
import com.tf.cvcalc.view.WindowHost;

/**
 * A command on the active sheet of the active window; the window is redrawn after it.
 */
public abstract class SheetCommandAction extends AbstractAction {
	public void actionPerformed(ActionEvent event) {
		WindowHost window = ActiveViewTracker.getActiveView();
		if (window != null && window.getBookView() != null) {
			perform(window, window.getBookView().getSheet());
			RedrawUtils.redraw(window);
		}
	}

	protected abstract void perform(WindowHost window, Sheet sheet);
}
