/*
 * Checks two library behaviours that the view layer relies on. First, PatternPainter.paint fills a
 * rectangle by pattern number and zoom, which is checked by reading pixels back from a white 16x16
 * image. Second, SessionManager.getSessionKey gives equal keys for equal names.
 */
package com.tf.xcom.pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import org.junit.Test;

import com.tf.common.manager.SessionManager;

/**
 * The cell fill patterns and the session key that the view layer rests on.
 */
public class LibraryRulesTest {
	private static final int WHITE = 0xFFFFFF, FG = 0xFF0000, BG = 0x0000FF;

	private static int pixel(BufferedImage image, int x, int y) {
		// Masking off the alpha byte lets pixels compare with the plain 24-bit constants.
		return image.getRGB(x, y) & 0xFFFFFF;
	}

	@Test
	public void patternsPaintForegroundAndBackgroundWhereTheyMust() {
		BufferedImage image = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = image.createGraphics();
		g.setColor(Color.WHITE);
		g.fillRect(0, 0, 16, 16);
		// Pattern 0 paints nothing, so the white background stays.
		PatternPainter.paint(g, 1.0F, BG, FG, (byte) 0, 0, 0, 16, 16);
		assertEquals(WHITE, pixel(image, 3, 3));
		// solid: foreground inside the rectangle only
		PatternPainter.paint(g, 1.0F, BG, FG, (byte) 1, 0, 0, 4, 4);
		assertEquals(FG, pixel(image, 3, 3));
		assertEquals(WHITE, pixel(image, 4, 3));
		// thin horizontal stripes: one foreground row in four, pixels doubled at zoom 2
		PatternPainter.paint(g, 1.0F, BG, FG, (byte) 11, 8, 0, 8, 8);
		assertEquals(FG, pixel(image, 9, 0));
		assertEquals(BG, pixel(image, 9, 1));
		assertEquals(BG, pixel(image, 9, 3));
		assertEquals(FG, pixel(image, 15, 4));
		// At zoom 2 each pattern row covers two pixel rows from y 8. So y 9, offset 1, is still
		// foreground and y 10 is background.
		PatternPainter.paint(g, 2.0F, BG, FG, (byte) 11, 0, 8, 8, 8);
		assertEquals(FG, pixel(image, 0, 9));
		assertEquals(BG, pixel(image, 0, 10));
	}

	@Test
	public void sessionKeyIsStableForANameAndDiffersForAnother() {
		assertEquals(SessionManager.getSessionKey("@@TFCALCVIEWER@@"), SessionManager.getSessionKey("@@TFCALCVIEWER@@"));
		// Within one running program, different names must give different keys.
		assertFalse(SessionManager.getSessionKey("@@TFCALCVIEWER@@").equals(SessionManager.getSessionKey("other")));
	}
}
