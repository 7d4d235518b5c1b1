// Small working replacement for a part of the maker's drawing library: the drawing handlers.
package com.tf.drawing.handler;

import com.tf.drawing.DrawingShape;

/**
 * An editor opened in place on a shape by a double click.
 */
public interface QuickEditor {

	void open(DrawingShape shape);
}
