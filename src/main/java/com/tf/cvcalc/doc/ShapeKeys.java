package com.tf.cvcalc.doc;

/**
 * Keys of the properties the view stores on drawing shapes.
 */
public class ShapeKeys {
	/** The text pane that shows the shape's text. */
	public static final String TEXT_PANE = "textPane";
}
