// Small working replacement for a part of the maker's drawing library: the shape containers.
package com.tf.drawing;

/**
 * A view that holds shape views and tells them the zoom they are shown at.
 */
public interface ContainerView extends DrawingContainer {

	/** Returns the zoom as a factor, 1.0 for 100 %. */
	double getZoomFactor();

	/** Returns whether the zoom is other than 100 %. */
	boolean isZoomed();
}
