package com.tf.cvcalc.view.ui;

import java.beans.PropertyChangeEvent;

import com.tf.cvcalc.view.ActiveViewTracker;
import com.tf.cvcalc.view.WindowHost;

/**
 * Tells the active window that its active sheet changed.
 */
public class UiRefresher {

	/** Sends "activeSheet" to the active window, which passes it to its listeners (the tab bar). */
	public static class Refresher {
		public static void refresh() {
			WindowHost window = ActiveViewTracker.getActiveView();
			if (window != null) {
				window.propertyChange(new PropertyChangeEvent(window, "activeSheet", null, window.getBook().getActiveSheet()));
			}
		}
	}
}
