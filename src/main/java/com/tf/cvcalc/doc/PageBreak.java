package com.tf.cvcalc.doc;

/** A manual page break: the row (or column) a page starts at, and the cells it spans. */
public class PageBreak {
	private int position;
	private int start;
	private int end;

	public PageBreak(int position, int start, int end) {
		this.position = position;
		this.start = start;
		this.end = end;
	}

	/** Returns the row or column the new page starts at. */
	public int getPosition() {
		return position;
	}

	public int getStart() {
		return start;
	}

	public int getEnd() {
		return end;
	}
}
