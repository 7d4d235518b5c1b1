// Small working replacement for a part of the maker's drawing library: the shape views.
package com.tf.drawing;

import java.awt.Graphics;
import java.awt.event.MouseEvent;

/**
 * The view of one drawing shape inside a container view.
 */
public abstract class DrawingObjectView implements ShapeHandle {
	protected DrawingShape model;
	protected ContainerView container;

	protected DrawingObjectView(DrawingShape model, ContainerView container) {
		this.model = model;
		this.container = container;
	}

	public DrawingShape getShapeObject() {
		return model;
	}

	public ContainerView getContainer() {
		return container;
	}

	/** Paints the view in the container's coordinates. */
	public abstract void paint(Graphics g);

	/** Returns what the event hits in this view; null or index -1 means nothing. */
	public abstract HitLocation hitTest(MouseEvent e);
}
