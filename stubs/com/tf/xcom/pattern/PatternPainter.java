// A small working replacement for a part of the maker's library.
package com.tf.xcom.pattern;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Rectangle;
import java.awt.TexturePaint;
import java.awt.image.BufferedImage;

/** Fills cells with the Excel fill patterns, foreground bits over background. */
public class PatternPainter {

	/**
	 * The patterns by number, each as rows of 8 pixels (high bit leftmost, set bit = foreground),
	 * repeated down and across: 0 none, 1 solid, 2 50% grey, 3 75% grey, 4 25% grey,
	 * 5-10 thick horizontal, vertical, reverse diagonal, diagonal stripes, diagonal crosshatch,
	 * thick diagonal crosshatch, 11-16 their thin forms (16 thin diagonal crosshatch),
	 * 17 12.5% grey, 18 6.25% grey.
	 */
	private static final int[][] PATTERNS = {
		{},
		{ 0xFF },
		{ 0xAA, 0x55 },
		{ 0xDD, 0x77 },
		{ 0x88, 0x22 },
		{ 0xFF, 0xFF, 0x00, 0x00 },
		{ 0xCC },
		{ 0xCC, 0x66, 0x33, 0x99 },
		{ 0x33, 0x66, 0xCC, 0x99 },
		{ 0xCC, 0xCC, 0x33, 0x33 },
		{ 0x99, 0xFF, 0x66, 0xFF },
		{ 0xFF, 0x00, 0x00, 0x00 },
		{ 0x88 },
		{ 0x88, 0x44, 0x22, 0x11 },
		{ 0x11, 0x22, 0x44, 0x88 },
		{ 0xFF, 0x88, 0x88, 0x88 },
		{ 0x88, 0x55, 0x22, 0x55 },
		{ 0x88, 0x00, 0x22, 0x00 },
		{ 0x88, 0x00, 0x00, 0x00, 0x22, 0x00, 0x00, 0x00 },
	};

	/**
	 * Fills the rectangle with pattern in the RGB colours fg and bg; pattern 0 (no fill) and
	 * unknown numbers paint nothing. At zoom 2 (200%) each pattern pixel is 2 pixels wide.
	 */
	public static void paint(Graphics g, float zoom, int bg, int fg, byte pattern, int x, int y, int w, int h) {
		if (pattern < 1 || pattern >= PATTERNS.length) {
			return;
		}
		int[] rows = PATTERNS[pattern];
		int size = Math.max(1, Math.round(zoom));
		BufferedImage tile = new BufferedImage(8 * size, rows.length * size, BufferedImage.TYPE_INT_RGB);
		for (int ty = 0; ty < tile.getHeight(); ty++) {
			for (int tx = 0; tx < tile.getWidth(); tx++) {
				boolean set = (rows[ty / size] & (0x80 >> (tx / size))) != 0;
				tile.setRGB(tx, ty, set ? fg : bg);
			}
		}
		Graphics2D g2 = (Graphics2D) g;
		Paint saved = g2.getPaint();
		// The tile is anchored at the origin, so neighbouring cells continue one pattern.
		g2.setPaint(new TexturePaint(tile, new Rectangle(0, 0, tile.getWidth(), tile.getHeight())));
		g2.fillRect(x, y, w, h);
		g2.setPaint(saved);
	}
}
