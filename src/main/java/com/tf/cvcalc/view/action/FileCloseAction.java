package com.tf.cvcalc.view.action;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;

import com.tf.cvcalc.view.ActiveViewTracker;
import com.tf.cvcalc.view.WindowHost;

/**
 * File > Close: closes the active window, as its close button does; closing the last one ends the program.
 */
public class FileCloseAction extends AbstractAction {
	public static final Action instance = new FileCloseAction();

	public void actionPerformed(ActionEvent event) {
		WindowHost window = ActiveViewTracker.getActiveView();
		if (window != null) {
			close(window);
		}
	}

	/** Asks the window to close, as its close button does. */
	static void close(WindowHost window) {
		Window frame = window.getRealWindow();
		frame.dispatchEvent(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING));
	}
}
