// Small working replacement for a part of the maker's drawing library: the shape renderers.
package com.tf.drawing;

import java.awt.Graphics;

/**
 * Paints the geometry of one shape view: outline, fill and line.
 */
public interface ShapeRenderer {

	/** Paints the shape at its view bounds. */
	void paint(Graphics g);

	/** Returns whether the last paint ran to its end. */
	boolean isComplete();

	/** Returns whether the shape may be painted at 100 % under a scale transform. */
	boolean isScalable();
}
