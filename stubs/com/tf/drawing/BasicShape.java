// Small working replacement for a part of the maker's drawing library: the shape model.
package com.tf.drawing;

import java.awt.Rectangle;

/**
 * A single shape drawn from its type: a rectangle, rounded rectangle, ellipse, line, arrow or text box.
 */
public class BasicShape extends DrawingShape {

	/** @param shapeType one of the util.ShapeTypes constants */
	public BasicShape(int shapeType, Object anchor, Rectangle bounds) {
		super(shapeType, anchor, bounds);
	}
}
