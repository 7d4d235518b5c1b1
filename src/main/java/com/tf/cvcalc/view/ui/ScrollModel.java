package com.tf.cvcalc.view.ui;

/** A scroll position that the mouse wheel reads and moves. */
public interface ScrollModel {
	int getValue();

	void setValue(int value);
}
