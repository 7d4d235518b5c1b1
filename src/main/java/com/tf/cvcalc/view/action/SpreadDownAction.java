/*
 * Spreads the selection one row down by calling the view handler's spreadDown each time it fires.
 */
package com.tf.cvcalc.view.action;

import com.tf.cvcalc.view.SelectionManipulation;

/**
 * Spreads the selection down one row.
 */
public class SpreadDownAction extends SelectionAction {
	public SpreadDownAction(String name) {
		super(name);
	}

	protected void perform(SelectionManipulation handler) {
		handler.spreadDown();
	}
}
