package com.tf.cvcalc.doc;

/** The part of a sheet a chart covers: the columns and rows from its top-left to its bottom-right cell. */
public class ChartViewport {
	private final PixelBounds bounds;

	public ChartViewport(PixelBounds bounds) {
		this.bounds = bounds;
	}

	/** Returns the first (left, top) and last (right, bottom) column and row the chart covers. */
	public PixelBounds getBounds() {
		return bounds;
	}
}
