package com.tf.cvcalc.doc;

import com.tf.cvcalc.base.text.TextRun;

/**
 * The text of a shape: its characters, its font runs and its alignment in the shape.
 */
public class ShapeText {
	private final String text;
	private final TextRun[] runs;
	private final int horizontalAlignment;
	private final int verticalAlignment;

	/**
	 * @param runs the font runs, null for none
	 * @param horizontalAlignment 0x1000000 centred, 0x2000000 right, else left
	 * @param verticalAlignment 0x80000 middle, 0x100000 bottom, else top
	 */
	public ShapeText(String text, TextRun[] runs, int horizontalAlignment, int verticalAlignment) {
		this.text = text;
		this.runs = runs;
		this.horizontalAlignment = horizontalAlignment;
		this.verticalAlignment = verticalAlignment;
	}

	public String getText() {
		return text;
	}

	/** Returns the font runs, null when the text has none. */
	public TextRun[] getRuns() {
		return runs;
	}

	public int getHorizontalAlignment() {
		return horizontalAlignment;
	}

	public int getVerticalAlignment() {
		return verticalAlignment;
	}

	/** Returns the plain text, as the drawing library paints it. */
	public String toString() {
		return text;
	}
}
