// Small working replacement for a part of the maker's drawing library: the shape types.
package com.tf.drawing.util;

/**
 * The shape type numbers the library draws, as in the Office drawing format.
 */
public class ShapeTypes {
	public static final int GROUP = 0;
	public static final int RECTANGLE = 1;
	public static final int ROUND_RECTANGLE = 2;
	public static final int ELLIPSE = 3;
	public static final int LINE = 20;
	/** A straight line with an arrow head at its end point. */
	public static final int ARROW = 32;
	public static final int TEXT_BOX = 202;

	public static boolean isTextBox(int shapeType) {
		return shapeType == TEXT_BOX;
	}

	/** Returns whether the type is drawn as a line from the start to the end point of its bounds. */
	public static boolean isLine(int shapeType) {
		return shapeType == LINE || shapeType == ARROW;
	}
}
