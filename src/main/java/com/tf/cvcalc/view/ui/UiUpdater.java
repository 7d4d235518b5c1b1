package com.tf.cvcalc.view.ui;

import com.tf.cvcalc.view.ActiveViewTracker;
import com.tf.cvcalc.view.RedrawUtils;
import com.tf.cvcalc.view.WindowHost;

/**
 * Brings the active window's book view up to date with its active sheet.
 */
public class UiUpdater {

	/** Lays the book view out again for the active sheet (its headers, bands, panes) and repaints it. */
	public static class Updater {
		public static void update() {
			WindowHost window = ActiveViewTracker.getActiveView();
			if (window != null) {
				RedrawUtils.redraw(window);
			}
		}
	}
}
