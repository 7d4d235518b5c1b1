// Small working replacement for a part of the maker's drawing library: the shape containers.
package com.tf.drawing;

/**
 * Anything that holds drawing shapes: a group in the model, or a view that shows shapes.
 */
public interface DrawingContainer {
}
