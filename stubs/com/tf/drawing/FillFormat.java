// Small working replacement for a part of the maker's drawing library: the shape model.
package com.tf.drawing;

import java.awt.Color;

/**
 * The fill of a shape; a fill without a colour leaves the shape empty.
 */
public class FillFormat {
	private final ShapeColor fillColor;

	/** @param color the fill colour, or null for no fill */
	public FillFormat(Color color) {
		this.fillColor = new ShapeColor(color);
	}

	public boolean isVisible() {
		return fillColor.isSet();
	}

	public ShapeColor getFillColor() {
		return fillColor;
	}
}
