// Small working replacement for a part of the maker's chart engine: window helpers.
package com.tf.cvcalc.view.chart.util;

import java.awt.Frame;

import com.tf.cvcalc.view.WindowHost;

/**
 * Finds the frames of viewer windows.
 */
public class FrameUtils {

	/** Returns the frame of the window, null for no window. */
	public static Frame getFrame(WindowHost window) {
		return window == null ? null : window.getRealWindow();
	}
}
