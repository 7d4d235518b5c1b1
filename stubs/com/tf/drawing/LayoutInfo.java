// Small working replacement for a part of the maker's drawing library: the shape model.
package com.tf.drawing;

import java.awt.Rectangle;

import com.tf.drawing.util.ShapeTypes;

/**
 * Where a shape type puts its text inside its bounds.
 */
public class LayoutInfo {
	/** Text area of rectangles and text boxes: fixed margins of 7 by 4 pixels at 100 %. */
	private static final LayoutInfo BOX = new LayoutInfo(0.0D, 7, 4);
	/** Text area of an ellipse: the rectangle inscribed in it, plus the margins. */
	private static final LayoutInfo ELLIPSE = new LayoutInfo((1.0D - Math.sqrt(0.5D)) / 2.0D, 7, 4);
	/** Lines have no text area of their own; their text uses the whole bounds. */
	private static final LayoutInfo LINE = new LayoutInfo(0.0D, 0, 0);

	private final double insetFraction;
	private final int marginX;
	private final int marginY;

	private LayoutInfo(double insetFraction, int marginX, int marginY) {
		this.insetFraction = insetFraction;
		this.marginX = marginX;
		this.marginY = marginY;
	}

	public static LayoutInfo forShapeType(int shapeType) {
		if (shapeType == ShapeTypes.ELLIPSE) {
			return ELLIPSE;
		}
		if (ShapeTypes.isLine(shapeType)) {
			return LINE;
		}
		return BOX;
	}

	/** Returns the text area for shape bounds shown at the given zoom factor. */
	Rectangle getTextBounds(Rectangle shapeBounds, double zoom) {
		int dx = (int) Math.round(shapeBounds.width * insetFraction + marginX * zoom);
		int dy = (int) Math.round(shapeBounds.height * insetFraction + marginY * zoom);
		return new Rectangle(shapeBounds.x + dx, shapeBounds.y + dy,
				Math.max(0, shapeBounds.width - 2 * dx), Math.max(0, shapeBounds.height - 2 * dy));
	}
}
