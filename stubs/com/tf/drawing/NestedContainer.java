// Small working replacement for a part of the maker's drawing library: the shape containers.
package com.tf.drawing;

/**
 * A container that sits inside another container, such as the view of a group.
 */
public interface NestedContainer extends DrawingContainer {

	/** Returns the container this one sits in. */
	DrawingContainer getContainer();
}
