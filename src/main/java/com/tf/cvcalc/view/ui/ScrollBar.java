package com.tf.cvcalc.view.ui;

import javax.swing.JScrollBar;

/** A scroll bar of the sheet view, numbered 0 to 3 as the scroll bar manager numbers them. */
public class ScrollBar extends JScrollBar implements ScrollModel {
	private final int barId;

	public ScrollBar(int orientation, int barId) {
		super(orientation);
		this.barId = barId;
	}

	/** Returns 0 or 1 for a vertical bar, 2 or 3 for a horizontal one. */
	public int getBarId() {
		return barId;
	}
}
