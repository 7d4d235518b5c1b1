package com.tf.cvcalc.doc;

import java.awt.Rectangle;

import com.tf.drawing.DrawingShape;
import com.tf.drawing.util.ShapeTypes;

/**
 * A shape of the sheet's drawing that shows content of its own: a chart, or an autofilter button.
 */
public class EmbeddedShape extends DrawingShape {
	private final EmbeddedContent content;

	/** @param bounds the pixel bounds at 100 %, as the anchor gives them */
	public EmbeddedShape(ShapeAnchor anchor, Rectangle bounds, EmbeddedContent content) {
		super(ShapeTypes.RECTANGLE, anchor, bounds);
		this.content = content;
	}

	public EmbeddedContent getContent() {
		return content;
	}

	/** An autofilter button is part of its header cell, not a shape one selects. */
	public boolean isSelectable() {
		return !(content instanceof AutoFilterColumn) && super.isSelectable();
	}

	/** A chart's own view takes every press on it, which activates the chart. */
	public boolean isActive() {
		return content instanceof Chart || super.isActive();
	}
}
