package com.tf.cvcalc.view.ui;

import com.tf.cvcalc.view.ActiveViewTracker;
import com.tf.cvcalc.view.SheetView;
import com.tf.cvcalc.view.WindowHost;

/**
 * Brings the active window's book view up to date with its active sheet.
 */
public class UiUpdater {

	/** Lays the book view out again for the active sheet (its headers, bands, panes) and repaints it. */
	public static class Updater {
		public static void update() {
			WindowHost window = ActiveViewTracker.getActiveView();
			SheetView view = window == null ? null : window.getBookView();
			if (view != null) {
				view.revalidate();
				view.repaint();
			}
		}
	}
}
