package com.tf.cvcalc.ctrl;

import com.tf.cvcalc.doc.CalcApplication;
import com.tf.cvcalc.view.WindowHost;

/**
 * Keeps track of the active window as the focus moves.
 */
public interface ViewTracker {
	WindowHost findActiveView();

	CalcApplication findActiveDocument();

	void setActiveView(WindowHost window);
}
