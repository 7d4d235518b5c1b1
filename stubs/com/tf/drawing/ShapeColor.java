// Small working replacement for a part of the maker's drawing library: the shape model.
package com.tf.drawing;

import java.awt.Color;

/**
 * A colour of a shape; an unset colour shows what is behind the shape.
 */
public class ShapeColor {
	private final Color color;

	ShapeColor(Color color) {
		this.color = color;
	}

	boolean isSet() {
		return color != null;
	}

	/**
	 * Returns the colour as it shows on the shape: when unset, the fill of the group the shape is in,
	 * else the white of the sheet.
	 */
	public Color toColor(DrawingShape shape) {
		if (color != null) {
			return color;
		}
		if (shape.parent != null) {
			return shape.parent.getFillFormat().getFillColor().toColor(shape.parent);
		}
		return Color.white;
	}
}
