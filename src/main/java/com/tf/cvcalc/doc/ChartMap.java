package com.tf.cvcalc.doc;

import com.tf.drawing.DrawingShape;

/**
 * Finds the chart a shape of the sheet's drawing shows.
 */
public class ChartMap {

	/** Returns the shape's chart, null when the shape shows none. */
	public Chart getChart(DrawingShape shape) {
		if (shape instanceof EmbeddedShape && ((EmbeddedShape) shape).getContent() instanceof Chart) {
			return (Chart) ((EmbeddedShape) shape).getContent();
		}
		return null;
	}
}
