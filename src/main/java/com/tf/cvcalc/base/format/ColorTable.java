package com.tf.cvcalc.base.format;

import java.awt.Color;

/**
 * The book's palette: the 56 indexed colours of xls (indexes 8 to 63, with 0 to 7 repeating the
 * first eight), 64 the automatic (window text) colour and 65 the window background.
 */
public class ColorTable {
	private static final int[] STANDARD = {
		0x000000, 0xFFFFFF, 0xFF0000, 0x00FF00, 0x0000FF, 0xFFFF00, 0xFF00FF, 0x00FFFF,
		0x800000, 0x008000, 0x000080, 0x808000, 0x800080, 0x008080, 0xC0C0C0, 0x808080,
		0x9999FF, 0x993366, 0xFFFFCC, 0xCCFFFF, 0x660066, 0xFF8080, 0x0066CC, 0xCCCCFF,
		0x000080, 0xFF00FF, 0xFFFF00, 0x00FFFF, 0x800080, 0x800000, 0x008080, 0x0000FF,
		0x00CCFF, 0xCCFFFF, 0xCCFFCC, 0xFFFF99, 0x99CCFF, 0xFF99CC, 0xCC99FF, 0xFFCC99,
		0x3366FF, 0x33CCCC, 0x99CC00, 0xFFCC00, 0xFF9900, 0xFF6600, 0x666699, 0x969696,
		0x003366, 0x339966, 0x003300, 0x333300, 0x993300, 0x993366, 0x333399, 0x333333
	};

	/** Returns the RGB value of a palette index; unknown indexes are the automatic colour, black. */
	public int getColor(int index) {
		if (index >= 0 && index < 8) {
			return STANDARD[index];
		}
		if (index >= 8 && index < 64) {
			return STANDARD[index - 8];
		}
		return index == 65 ? 0xFFFFFF : 0x000000;
	}

	/** Returns the colour of a palette index as it is stored in a byte (tab and grid colours). */
	public Color getColor(byte index) {
		return new Color(getColor((int) index));
	}

	/** Returns the colour a border of this palette index is drawn in. */
	public Color getBorderColor(int index) {
		return new Color(getColor(index));
	}
}
