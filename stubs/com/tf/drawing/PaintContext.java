// Small working replacement for a part of the maker's drawing library: painting.
package com.tf.drawing;

import java.awt.Graphics;

/**
 * One paint pass over a drawing: the graphics, the sheet shown, its first visible column and row, and its shape views.
 */
public class PaintContext {
	private final Graphics graphics;
	private final Object sheet;
	private final int scrollX;
	private final int scrollY;
	private final HitTester views;

	/**
	 * @param sheet the product's sheet, handed back as is
	 * @param scrollX the first visible column
	 * @param scrollY the first visible row
	 */
	public PaintContext(Graphics graphics, Object sheet, int scrollX, int scrollY, HitTester views) {
		this.graphics = graphics;
		this.sheet = sheet;
		this.scrollX = scrollX;
		this.scrollY = scrollY;
		this.views = views;
	}

	public Graphics getGraphics() {
		return graphics;
	}

	public Object getSheet() {
		return sheet;
	}

	public int getScrollX() {
		return scrollX;
	}

	public int getScrollY() {
		return scrollY;
	}

	public ShapeView getShapeView(DrawingShape shape) {
		return views.getShapeView(shape);
	}
}
