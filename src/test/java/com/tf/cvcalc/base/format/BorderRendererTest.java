/*
 * Draws four differently styled borders on a 30 by 30 image filled white, then samples pixels: a
 * thin red top on row 5 alone, a thick blue bottom over rows 24 to 26, nothing on the left, and a
 * dashed green right edge.
 */
package com.tf.cvcalc.base.format;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import org.junit.Test;

public class BorderRendererTest {
	@Test
	public void drawsEachSideInItsStyle() {
		BufferedImage image = new BufferedImage(30, 30, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = image.createGraphics();
		g.fillRect(0, 0, 30, 30);
		// top thin red, bottom thick blue, left none, right dashed green
		BorderRenderer.drawBorders(g, 1, 5, 5, 25, 25, 1, Color.red, 5, Color.blue, 0, Color.black, 3, Color.green,
				0, Color.black, 0);
		assertEquals(0xFF0000, image.getRGB(15, 5) & 0xFFFFFF);
		assertEquals(0xFFFFFF, image.getRGB(15, 6) & 0xFFFFFF);
		for (int y = 24; y <= 26; y++) {
			assertEquals(0x0000FF, image.getRGB(15, y) & 0xFFFFFF);
		}
		assertEquals(0xFFFFFF, image.getRGB(15, 22) & 0xFFFFFF);
		assertEquals(0xFFFFFF, image.getRGB(5, 15) & 0xFFFFFF);
		int ink = 0;
		for (int y = 7; y < 23; y++) {
			ink += (image.getRGB(25, y) & 0xFFFFFF) == 0x00FF00 ? 1 : 0;
		}
		// Between 9 and 15 of the 16 sampled rows must be green, so the dashes cover more than
		// half the edge but leave gaps.
		assertTrue(ink > 8 && ink < 16);
	}
}
