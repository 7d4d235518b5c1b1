package com.tf.cvcalc.base.util;

import java.awt.Graphics;

/**
 * Small drawing helpers.
 */
public class DrawUtils {
	/** Fills a rectangle; a negative width or height extends it to the left or upwards. */
	public static void fillRect(Graphics g, int x, int y, int width, int height) {
		if (width < 0) {
			x += width;
			width = -width;
		}
		if (height < 0) {
			y += height;
			height = -height;
		}
		g.fillRect(x, y, width, height);
	}
}
