// Small working replacement for a part of the maker's drawing library: the drawing handlers.
package com.tf.drawing.handler;

import java.awt.event.MouseAdapter;

import com.tf.drawing.HitLocation;

/**
 * A mouse listener of the drawing layer that tracks one press at a time.
 */
public abstract class MouseHandler extends MouseAdapter {
	/** The press on a shape being tracked until the button is released, or null. */
	protected HitLocation activeTracker;

	public boolean isActive() {
		return activeTracker != null;
	}
}
