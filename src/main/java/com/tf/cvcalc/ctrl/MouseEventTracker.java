package com.tf.cvcalc.ctrl;

import java.awt.event.MouseEvent;

/**
 * A sink for the mouse events a dispatcher hands on.
 */
public interface MouseEventTracker {
	void mousePressed(MouseEvent event);

	void mouseReleased(MouseEvent event);

	void mouseDragged(MouseEvent event);

	void mouseMoved(MouseEvent event);
}
