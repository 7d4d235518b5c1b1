package com.tf.cvcalc.base.text;

/**
 * One formatting run of a rich text: from its start character on, the text uses its font.
 */
public class TextRun {
	private short start;
	private short fontIndex;

	public TextRun(short start, short fontIndex) {
		this.start = start;
		this.fontIndex = fontIndex;
	}

	public short getStart() {
		return start;
	}

	public short getFontIndex() {
		return fontIndex;
	}
}
