package com.tf.cvcalc.base.format;

/**
 * The workbook's options for laying out cell text, handed to the text block builder.
 */
public class TextOptions {
	private FontTable fonts;
	private ColorTable palette;

	/** fonts give rich-text runs their fonts, palette their colours. */
	public TextOptions(FontTable fonts, ColorTable palette) {
		this.fonts = fonts;
		this.palette = palette;
	}

	public FontTable getFontTable() {
		return fonts;
	}

	public ColorTable getPalette() {
		return palette;
	}
}
