package com.tf.cvcalc.base.format;

/**
 * Reads the script flags that FontTable.getScriptFlags gives for a font.
 */
public class ScriptFlags {
	static final int RIGHT_TO_LEFT = 0x1;
	static final int SUBPIXEL = 0x2;

	/** Whether the font writes right to left. */
	public static boolean isRightToLeft(int flags) {
		return (flags & RIGHT_TO_LEFT) != 0;
	}

	/** Whether text in the font is laid out with fractional (subpixel) metrics. */
	public static boolean isSubpixel(int flags) {
		return (flags & SUBPIXEL) != 0;
	}
}
