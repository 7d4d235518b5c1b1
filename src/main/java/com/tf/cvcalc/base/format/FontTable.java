package com.tf.cvcalc.base.format;

import java.awt.Font;
import java.awt.FontMetrics;
import java.util.HashMap;

/**
 * The book's font manager: fonts by index, and the script and pitch of font names.
 */
public class FontTable {
	private FormatTable formats;
	private HashMap scriptFlags = new HashMap();
	private HashMap fixedPitch = new HashMap();

	public FontTable(FormatTable formats) {
		this.formats = formats;
	}

	/** Returns the ScaleUtils of font index at scale 1; an unknown index throws ArrayIndexOutOfBoundsException. */
	public Object getFont(short index) {
		return formats.get(index);
	}

	/**
	 * Returns the ScriptFlags of a font name: right to left for a font that has Hebrew or Arabic
	 * letters but no Latin ones, subpixel for a proportional Latin font.
	 */
	public int getScriptFlags(String name) {
		Integer flags = (Integer) scriptFlags.get(name);
		if (flags == null) {
			Font font = new Font(name, Font.PLAIN, 12);
			boolean latin = font.canDisplay('a');
			int value = 0;
			if (!latin && (font.canDisplay('\u05d0') || font.canDisplay('\u0627'))) {
				value |= ScriptFlags.RIGHT_TO_LEFT;
			}
			if (latin && !isFixedPitch(name)) {
				value |= ScriptFlags.SUBPIXEL;
			}
			flags = new Integer(value);
			scriptFlags.put(name, flags);
		}
		return flags.intValue();
	}

	/** Whether all letters of the font are equally wide. */
	public boolean isFixedPitch(String name) {
		Boolean fixed = (Boolean) fixedPitch.get(name);
		if (fixed == null) {
			FontMetrics metrics = ScaleUtils.metricsOf(new Font(name, Font.PLAIN, 12), null);
			fixed = Boolean.valueOf(metrics.charWidth('i') == metrics.charWidth('W'));
			fixedPitch.put(name, fixed);
		}
		return fixed.booleanValue();
	}
}
