/*
 * Spreads the selection one column left by calling the view handler's spreadLeft each time it
 * fires.
 */
package com.tf.cvcalc.view.action;

import com.tf.cvcalc.view.SelectionManipulation;

/**
 * Spreads the selection left one column.
 */
public class SpreadLeftAction extends SelectionAction {
	public SpreadLeftAction(String name) {
		super(name);
	}

	protected void perform(SelectionManipulation handler) {
		handler.spreadLeft();
	}
}
