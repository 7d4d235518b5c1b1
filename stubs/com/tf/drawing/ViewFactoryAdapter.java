// Small working replacement for a part of the maker's drawing library: the shape views.
package com.tf.drawing;

import java.awt.Rectangle;

/**
 * The view of a group: a shape view for the group and the container view of its shapes' views.
 */
public class ViewFactoryAdapter extends ShapeView implements ContainerView, NestedContainer {

	public ViewFactoryAdapter(DrawingContext context, ContainerView parent) {
		super(context, parent);
	}

	public double getZoomFactor() {
		return container.getZoomFactor();
	}

	public boolean isZoomed() {
		return container.isZoomed();
	}

	public Rectangle getViewBounds(Rectangle bounds) {
		return container.getViewBounds(bounds);
	}
}
