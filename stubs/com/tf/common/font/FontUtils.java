// A small working replacement for a part of the maker's library.
package com.tf.common.font;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

/** Font lookup and measuring for the user interface. */
public class FontUtils {

	private static final Graphics2D measuring = new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB).createGraphics();

	public static Font createFont(String name, int style, float size) {
		return new Font(name, style, 1).deriveFont(size);
	}

	/** The logical font that maps to a font on every platform. */
	public static String getDefaultFontName() {
		return Font.DIALOG;
	}

	/** Metrics of font, without a component or a screen. */
	public static FontMetrics getFontMetrics(Font font) {
		return measuring.getFontMetrics(font);
	}
}
