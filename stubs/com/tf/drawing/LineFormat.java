// Small working replacement for a part of the maker's drawing library: the shape model.
package com.tf.drawing;

import java.awt.Color;

/**
 * The line of a shape: colour and width in pixels at 100 %.
 */
public class LineFormat {
	private final boolean shared;
	private Color color = Color.black;
	private double width = 1.0D;

	/** @param shared whether other shapes use this same line format */
	public LineFormat(boolean shared) {
		this.shared = shared;
	}

	public boolean isShared() {
		return shared;
	}

	/** A line without a colour is not drawn. */
	public boolean isVisible() {
		return color != null;
	}

	public Color getColor() {
		return color;
	}

	public void setColor(Color color) {
		this.color = color;
	}

	public double getWidth() {
		return width;
	}

	public void setWidth(double width) {
		this.width = width;
	}
}
