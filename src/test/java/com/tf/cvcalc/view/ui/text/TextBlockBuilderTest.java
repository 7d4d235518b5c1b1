/*
 * Builds text blocks from a 10-point Dialog font at scale 1. The tests check line wrapping, the
 * block's heights, where a renderer places a block in a cell for given settings, where painted ink
 * lands, and the hash-filled block shown when content does not fit. The build helper fixes every
 * builder argument except the text, wrapping, width and cell type, and uses a height of 1000
 * pixels.
 */
package com.tf.cvcalc.view.ui.text;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;

import org.junit.Test;

import com.tf.cvcalc.base.format.CellFont;
import com.tf.cvcalc.base.format.ColorTable;
import com.tf.cvcalc.base.format.FontTable;
import com.tf.cvcalc.base.format.FormatTable;
import com.tf.cvcalc.base.format.ScaleUtils;
import com.tf.cvcalc.base.format.TextOptions;

public class TextBlockBuilderTest {
	private ScaleUtils font = new ScaleUtils(new CellFont("Dialog", 10, Font.PLAIN, false, false, (short) 64), 1);
	private FontMetrics metrics = font.getFontMetrics(null);
	private TextOptions options = new TextOptions(new FontTable(new FormatTable()), new ColorTable());

	private TextBlock build(String text, boolean wrap, int width, int cellType) {
		return new TextBlockBuilder().build(options, text.toCharArray(), false, null, font, metrics, 0, null, 0, wrap,
				width, 1000, !wrap, true, 1, cellType, (short) 0, null);
	}

	@Test
	public void wrapsAndAlignsTheBlock() {
		// At 60 pixels the five words need more than two lines, and the total height must be the
		// plain sum of the line heights.
		TextBlock block = build("alpha beta gamma delta epsilon", true, 60, 2);
		assertTrue(block.getLineCount() > 2);
		int height = 0;
		for (int i = 0; i < block.getLineCount(); i++) {
			assertTrue(block.getLines()[i].width <= 60);
			height += block.getLines()[i].height;
		}
		assertEquals(height, block.getTotalHeight());
		assertEquals(block.getTotalHeight(), block.getTextHeight());

		TextBlock line = build("right", false, 100, 2);
		TextSettings settings = new TextSettings();
		// The renderer is built once before any apply, and each apply below changes the position
		// it reports.
		TextRenderer renderer = new TextRenderer(line, settings, new Rectangle(10, 20, 100, 40));
		settings.apply(0x2000000, 0x100000, (byte) 0, (short) 0, false, false);
		// Against the right and bottom of the 100 by 40 cell at 10,20: x is 10 + 100 - 1 = 109
		// less the block width, and y is 20 + 40 = 60 less the block height.
		assertEquals(Math.round(109 - line.getTotalWidth()), renderer.getTextX());
		assertEquals(60 - line.getTotalHeight(), renderer.getLayout().getTranslateY(), 0.01);
		settings.apply(0x800000, 0x40000, (byte) 2, (short) 0, false, false);
		// These settings put the block at the top of the cell, y = 20, and x 18 pixels further in
		// than the left edge plus one.
		assertEquals(11 + 18, renderer.getTextX());
		assertEquals(20, renderer.getLayout().getTranslateY(), 0.01);

		// painted right-aligned, the ink lies in the right half of the cell only
		settings.apply(0x2000000, 0x80000, (byte) 0, (short) 0, false, false);
		BufferedImage image = new BufferedImage(120, 60, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = image.createGraphics();
		g.fillRect(0, 0, 120, 60);
		Rectangle cell = new Rectangle(10, 20, 100, 40);
		new TextPainter().paint(g, line, cell, cell, renderer.getLayout());
		// Starts at 120, past the image, so a smaller value shows that ink was found. The leftmost
		// non-white column must lie in the right half of the 100-pixel cell, past x = 60.
		int inkLeft = 120;
		for (int x = 0; x < 120; x++) {
			for (int y = 0; y < 60; y++) {
				if ((image.getRGB(x, y) & 0xFFFFFF) != 0xFFFFFF) {
					inkLeft = Math.min(inkLeft, x);
				}
			}
		}
		assertTrue(inkLeft > 60 && inkLeft < 120);
	}

	@Test
	public void linesPastTheCellHeightAreLaidOut() {
		// In a 20-pixel cell every line is kept, so bottom alignment puts the last one at the bottom.
		String text = "alpha beta gamma\nlast";
		TextBlock block = new TextBlockBuilder().build(options, text.toCharArray(), false, null, font, metrics, 0, null, 0,
				true, 40, 20, false, true, 1, 2, (short) 0, null);
		assertEquals(build(text, true, 40, 2).getLineCount(), block.getLineCount());
		// The last line is the second paragraph, last, with all four of its characters.
		assertEquals(4, block.getLines()[block.getLineCount() - 1].layout.getCharacterCount());
	}

	@Test
	public void overflowBlockFillsTheWidthWithHashes() {
		// Thirteen digits do not fit in 30 pixels for cell type 1, so the block reports overflow.
		TextBlock number = build("1234567890123", false, 30, 1);
		assertTrue(number.isOverflowing());
		TextBlock block = new TextBlockBuilder().buildOverflow(options, font, metrics, 0, 30, 1, (short) 0, null);
		assertEquals(1, block.getLineCount());
		// Holds as many # signs as fit whole. With a 7-pixel #, 30 / 7 = 4 signs take 28 pixels,
		// so the width stays within 30 and the block itself does not overflow.
		assertEquals(30 / metrics.charWidth('#'), block.getLines()[0].layout.getCharacterCount());
		assertTrue(block.getTotalWidth() <= 30);
		assertFalse(block.isOverflowing());
	}
}
