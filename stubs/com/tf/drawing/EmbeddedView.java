// Small working replacement for a part of the maker's drawing library: the shape views.
package com.tf.drawing;

/**
 * Marks a shape view that shows a live component of its own, such as a chart.
 */
public interface EmbeddedView {
}
