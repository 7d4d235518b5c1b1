package com.tf.cvcalc.doc;

/**
 * The record of one column: its width, hidden state and outline level, and whether it is the
 * summary column of a collapsed group.
 */
public class RowColumnInfo {
	private int width = -1;
	private boolean hidden;
	private int level;
	private boolean collapsed;

	/** Returns the width in pixels at 100 %, -1 for the sheet's default. */
	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public boolean isHidden() {
		return hidden;
	}

	public void setHidden(boolean hidden) {
		this.hidden = hidden;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public boolean isCollapsed() {
		return collapsed;
	}

	public void setCollapsed(boolean collapsed) {
		this.collapsed = collapsed;
	}
}
