package com.tf.cvcalc.view.ui.text;

import java.awt.RenderingHints;
import java.awt.Toolkit;
import java.util.Map;

/**
 * How a text block is placed in its cell (alignment, indent, rotation, direction), and the
 * metrics mode of the screen.
 */
public class TextSettings {
	/** The metrics mode of a screen that draws text with subpixel (LCD) antialiasing. */
	static final int SUBPIXEL_METRICS = 67108864;

	int horizontalAlignment;
	int verticalAlignment;
	byte indentLevel;
	short rotation;
	boolean rightToLeft;
	private int metricsMode;

	public TextSettings() {
		Map hints = (Map) Toolkit.getDefaultToolkit().getDesktopProperty("awt.font.desktophints");
		Object antialiasing = hints == null ? null : hints.get(RenderingHints.KEY_TEXT_ANTIALIASING);
		if (antialiasing != null && antialiasing.toString().indexOf("LCD") >= 0) {
			metricsMode = SUBPIXEL_METRICS;
		}
	}

	/** Returns SUBPIXEL_METRICS when the screen draws text with subpixel antialiasing, else 0. */
	public int getMetricsMode() {
		return metricsMode;
	}

	/**
	 * Sets the placement. horizontalAlignment and verticalAlignment are the CellFormat alignment
	 * flags; rtl or forceRtl mirrors left and right.
	 */
	public void apply(int horizontalAlignment, int verticalAlignment, byte indentLevel, short rotation, boolean rtl,
			boolean forceRtl) {
		this.horizontalAlignment = horizontalAlignment;
		this.verticalAlignment = verticalAlignment;
		this.indentLevel = indentLevel;
		this.rotation = rotation;
		this.rightToLeft = rtl || forceRtl;
	}
}
