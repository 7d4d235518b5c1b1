package com.tf.cvcalc.base.util;

import java.awt.Graphics;

/**
 * Draws dashed lines one pixel wide in the current colour.
 */
public class DashPainter {
	/** Draws dashes of dash pixels with gap pixels between them from x1 to x2 at y. */
	public static void drawHorizontalDashes(Graphics g, int x1, int x2, int y, int dash, int gap) {
		for (int x = x1; x <= x2; x += dash + gap) {
			g.drawLine(x, y, Math.min(x + dash - 1, x2), y);
		}
	}

	/** Draws dashes of dash pixels with gap pixels between them from y1 to y2 at x. */
	public static void drawVerticalDashes(Graphics g, int y1, int y2, int x, int dash, int gap) {
		for (int y = y1; y <= y2; y += dash + gap) {
			g.drawLine(x, y, x, Math.min(y + dash - 1, y2));
		}
	}
}
