package com.tf.cvcalc.base.util;

import java.awt.Graphics;

import com.tf.cvcalc.base.format.BorderRenderer;

/**
 * Draws grid lines in a border line style, in the current colour.
 */
public class LineDrawer {
	/** Draws from x1 to x2 at y; width multiplies the style's own width. */
	public static void drawHorizontal(Graphics g, int x1, int x2, int y, int style, int width) {
		BorderRenderer.drawLine(g, style, width * 16, g.getColor(), x1, y, x2, y);
	}

	/** Draws from y1 to y2 at x; width multiplies the style's own width. */
	public static void drawVertical(Graphics g, int y1, int y2, int x, int style, int width) {
		BorderRenderer.drawLine(g, style, width * 16, g.getColor(), x, y1, x, y2);
	}
}
