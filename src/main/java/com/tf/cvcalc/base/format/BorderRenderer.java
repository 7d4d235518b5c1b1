package com.tf.cvcalc.base.format;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.Stroke;

/**
 * Draws Excel cell borders: the line styles 0 (none) to 13 (slanted dash-dot) in their colours.
 */
public class BorderRenderer {
	/** Line width in pixels at 100 % for each style; style 6 (double) is two thin lines. */
	private static final int[] WIDTHS = { 0, 1, 2, 1, 1, 3, 1, 1, 2, 1, 2, 1, 2, 2 };

	/** Dash pattern in pixels at 100 % for each style; null is a solid line. */
	private static final float[][] DASHES = { null, null, null, { 3, 1 }, { 2, 2 }, null, null, { 1, 1 },
			{ 9, 3 }, { 9, 3, 3, 3 }, { 9, 3, 3, 3 }, { 9, 3, 3, 3, 3, 3 }, { 9, 3, 3, 3, 3, 3 },
			{ 11, 1, 5, 1 } };

	/**
	 * Draws the four sides of a cell and its diagonals. diagonalType bit 1 is the line from the top
	 * left to the bottom right, bit 2 the one from the bottom left to the top right.
	 */
	public static void drawBorders(Graphics g, float zoom, int x1, int y1, int x2, int y2, int topStyle,
			Color top, int bottomStyle, Color bottom, int leftStyle, Color left, int rightStyle, Color right,
			int diagonalStyle, Color diagonal, int diagonalType) {
		int weight = Math.round(zoom * 16);
		drawLine(g, topStyle, weight, top, x1, y1, x2, y1);
		drawLine(g, bottomStyle, weight, bottom, x1, y2, x2, y2);
		drawLine(g, leftStyle, weight, left, x1, y1, x1, y2);
		drawLine(g, rightStyle, weight, right, x2, y1, x2, y2);
		if ((diagonalType & 1) != 0) {
			drawLine(g, diagonalStyle, weight, diagonal, x1, y1, x2, y2);
		}
		if ((diagonalType & 2) != 0) {
			drawLine(g, diagonalStyle, weight, diagonal, x1, y2, x2, y1);
		}
	}

	/** Draws one border line at 100 %, only inside clip. */
	public static void drawBorder(Graphics g, int x1, int y1, int x2, int y2, int style, Color color, Rectangle clip) {
		Shape oldClip = g.getClip();
		g.clipRect(clip.x, clip.y, clip.width, clip.height);
		drawLine(g, style, 16, color, x1, y1, x2, y2);
		g.setClip(oldClip);
	}

	/**
	 * Draws a line in a border style. weight scales the style's width and dashes in sixteenths of
	 * a pixel: 16 draws the style as it is at 100 %, 32 twice as thick.
	 */
	public static void drawLine(Graphics g, int style, int weight, Color color, int x1, int y1, int x2, int y2) {
		if (style <= 0 || style >= WIDTHS.length) {
			return;
		}
		Graphics2D g2d = (Graphics2D) g;
		Color oldColor = g2d.getColor();
		Stroke oldStroke = g2d.getStroke();
		g2d.setColor(color);
		float scale = weight / 16F;
		if (style == 6) {
			// double: two thin lines, one pixel (scaled) either side of the given line
			int step = Math.max(1, Math.round(scale));
			double length = Math.max(1, Math.hypot(x2 - x1, y2 - y1));
			int dx = (int) Math.round(-(y2 - y1) / length * step);
			int dy = (int) Math.round((x2 - x1) / length * step);
			g2d.setStroke(new BasicStroke(step));
			g2d.drawLine(x1 - dx, y1 - dy, x2 - dx, y2 - dy);
			g2d.drawLine(x1 + dx, y1 + dy, x2 + dx, y2 + dy);
		} else {
			float width = Math.max(1, Math.round(WIDTHS[style] * scale));
			float[] dash = DASHES[style];
			if (dash == null) {
				g2d.setStroke(new BasicStroke(width, BasicStroke.CAP_SQUARE, BasicStroke.JOIN_MITER));
			} else {
				float[] scaled = new float[dash.length];
				for (int i = 0; i < dash.length; i++) {
					scaled[i] = Math.max(1, dash[i] * scale);
				}
				g2d.setStroke(new BasicStroke(width, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10, scaled, 0));
			}
			g2d.drawLine(x1, y1, x2, y2);
		}
		g2d.setStroke(oldStroke);
		g2d.setColor(oldColor);
	}
}
