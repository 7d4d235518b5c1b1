package com.tf.cvcalc.doc;

/**
 * One outline group: rows or columns start to end (1-based, inclusive) at a grouping level.
 */
public class OutlineRange {
	private int start;
	private int end;
	private int level;

	public OutlineRange(int start, int end, int level) {
		this.start = start;
		this.end = end;
		this.level = level;
	}

	/** Returns the first row or column, 1-based. */
	public int getStart() {
		return start;
	}

	/** Returns the last row or column, 1-based. */
	public int getEnd() {
		return end;
	}

	/** Returns the grouping level, 1 for the outermost groups. */
	public int getLevel() {
		return level;
	}

	public boolean intersects(OutlineRange range) {
		return range.start <= end && range.end >= start;
	}

	public boolean contains(OutlineRange range) {
		return range.start >= start && range.end <= end;
	}
}
