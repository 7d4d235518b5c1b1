package com.tf.cvcalc.view.ui.text;

import java.awt.font.TextLayout;

/**
 * One line of a text block.
 */
public class TextLine {
	/** The line's glyphs; null for an empty line. */
	TextLayout layout;
	float width;
	float ascent;
	int height;
	LineRun[] runs;

	/** Set by the renderer: x of the line in the block, the width it is justified to (0 = none), copies drawn side by side. */
	float x;
	float justifyWidth;
	int copies = 1;

	TextLine(TextLayout layout, float width, float ascent, int height, LineRun[] runs) {
		this.layout = layout;
		this.width = width;
		this.ascent = ascent;
		this.height = height;
		this.runs = runs;
	}

	public int getRunCount() {
		return runs.length;
	}

	public LineRun[] getRuns() {
		return runs;
	}
}
