// Small working replacement for a part of the maker's drawing library: the shape model.
package com.tf.drawing;

import java.awt.Rectangle;
import java.util.ArrayList;

/**
 * A shape that holds other shapes, in sheet pixels like its own bounds.
 */
public abstract class DrawingContext extends DrawingShape implements DrawingContainer {
	private final ArrayList shapes = new ArrayList();

	protected DrawingContext(int shapeType, Object anchor, Rectangle bounds) {
		super(shapeType, anchor, bounds);
	}

	/** Adds the shape on top of the others and makes this its parent. */
	public void add(DrawingShape shape) {
		shape.parent = this;
		shapes.add(shape);
	}

	public int getShapeCount() {
		return shapes.size();
	}

	public DrawingShape getShape(int index) {
		return (DrawingShape) shapes.get(index);
	}
}
