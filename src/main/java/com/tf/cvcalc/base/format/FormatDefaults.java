package com.tf.cvcalc.base.format;

/**
 * Format values used when a book gives none.
 */
public class FormatDefaults {
	/** Returns the default font size in points. */
	public static int getDefaultFontSize() {
		return 10;
	}
}
