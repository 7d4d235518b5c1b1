// Small working replacement for a part of the maker's drawing library: the shape containers.
package com.tf.drawing;

import java.awt.Rectangle;

/**
 * A view that holds shape views and tells them the zoom they are shown at.
 */
public interface ContainerView extends DrawingContainer {

	/** Returns the zoom as a factor, 1.0 for 100 %. */
	double getZoomFactor();

	/** Returns whether the zoom is other than 100 %. */
	boolean isZoomed();

	/** Returns where bounds at 100 % lie in the container's coordinates at its zoom. */
	Rectangle getViewBounds(Rectangle bounds);
}
