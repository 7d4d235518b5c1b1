package com.tf.cvcalc.view.ui.text;

/**
 * The part of a text line written in one font.
 */
public class LineRun {
	private int height;

	LineRun(int height) {
		this.height = height;
	}

	/** Returns the height of the run's font: ascent, descent and leading, rounded up. */
	public int getHeight() {
		return height;
	}
}
