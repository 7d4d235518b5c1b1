// Small working replacement for a part of the maker's drawing library: hit testing.
package com.tf.drawing;

/**
 * Something the mouse can hit that stands for a shape.
 */
public interface ShapeHandle {

	/** Returns the shape this handle stands for. */
	DrawingShape getShapeObject();
}
