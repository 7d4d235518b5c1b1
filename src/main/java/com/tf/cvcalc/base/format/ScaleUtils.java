package com.tf.cvcalc.base.format;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.font.FontRenderContext;
import java.awt.image.BufferedImage;

/**
 * One font of the book at one scale: the java.awt.Font it is drawn with and its metrics.
 */
public class ScaleUtils {
	/** Screen pixels per point at 100 % (96 dpi). */
	private static final float PIXELS_PER_POINT = 96F / 72F;
	private static final Graphics2D measuring = new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB).createGraphics();

	private CellFont fontInfo;
	private float scale;
	private Font font;

	public ScaleUtils(CellFont fontInfo, float scale) {
		this.fontInfo = fontInfo;
		this.scale = scale;
		font = new Font(fontInfo.getName(), fontInfo.getStyle(), 1).deriveFont(fontInfo.getSize() * PIXELS_PER_POINT * scale);
	}

	/** Returns size times factor, rounded. */
	public static int scale(int size, float factor) {
		return Math.round(size * factor);
	}

	/** Returns the font as the book stores it. */
	public CellFont getFontInfo() {
		return fontInfo;
	}

	/** Returns the metrics of the scaled font, with fractional metrics when the context asks for them. */
	public FontMetrics getFontMetrics(FontRenderContext context) {
		return metricsOf(font, context);
	}

	static synchronized FontMetrics metricsOf(Font font, FontRenderContext context) {
		boolean fractional = context != null && context.usesFractionalMetrics();
		measuring.setRenderingHint(RenderingHints.KEY_FRACTIONALMETRICS,
				fractional ? RenderingHints.VALUE_FRACTIONALMETRICS_ON : RenderingHints.VALUE_FRACTIONALMETRICS_OFF);
		return measuring.getFontMetrics(font);
	}

	public boolean equals(Object o) {
		return o instanceof ScaleUtils && ((ScaleUtils) o).scale == scale && ((ScaleUtils) o).fontInfo.equals(fontInfo);
	}

	public int hashCode() {
		return fontInfo.hashCode();
	}
}
