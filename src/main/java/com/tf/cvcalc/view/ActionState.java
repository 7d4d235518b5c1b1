package com.tf.cvcalc.view;

/** The input state of a sheet view: its input mode and how far the last cursor move went. */
public class ActionState {
	private int level = 1;

	/** Sets how far the last cursor move went: 1 one step, 2 a jump (a page, a block, home). */
	public void setLevel(int level) {
		this.level = level;
	}

	int getLevel() {
		return level;
	}

	/** Returns the input mode; the viewer edits no cell in place, so it is always 0, not editing. */
	public int getInputMode() {
		return 0;
	}
}
