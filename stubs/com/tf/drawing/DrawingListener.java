// Small working replacement for a part of the maker's drawing library: the shape containers.
package com.tf.drawing;

/**
 * A container view that the drawing hands its shapes to; the product's handlers add handleDrawing.
 */
public interface DrawingListener extends ContainerView {
}
