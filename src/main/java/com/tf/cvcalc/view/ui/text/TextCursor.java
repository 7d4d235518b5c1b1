package com.tf.cvcalc.view.ui.text;

/**
 * The pen position of a text block: how far its text is pushed along the baseline.
 */
public class TextCursor {
	short offset;

	public void setOffset(short offset) {
		this.offset = offset;
	}
}
