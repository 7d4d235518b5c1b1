package com.tf.cvcalc.doc;

/** A portion of rich text in one format: a piece of text (a String) or the index of a token (a Byte). */
public class RichTextRun {
	private short formatIndex;
	private Object data;

	public RichTextRun(short formatIndex, Object data) {
		this.formatIndex = formatIndex;
		this.data = data;
	}

	/** Returns the index of the run's format in the workbook's format table. */
	public short getFormatIndex() {
		return formatIndex;
	}

	public Object getData() {
		return data;
	}
}
