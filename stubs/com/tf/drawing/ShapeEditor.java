// Small working replacement for a part of the maker's drawing library: the shape views.
package com.tf.drawing;

import java.awt.Graphics;

/**
 * The text view of a shape; a ShapeView paints its text through it.
 */
public interface ShapeEditor {

	/** Paints the shape's text into the view's text bounds. */
	void paintText(Graphics g);
}
