/*
 * Spreads the selection one column right by calling the view handler's spreadRight each time it
 * fires.
 */
package com.tf.cvcalc.view.action;

import com.tf.cvcalc.view.SelectionManipulation;

/**
 * Spreads the selection right one column.
 */
public class SpreadRightAction extends SelectionAction {
	public SpreadRightAction(String name) {
		super(name);
	}

	protected void perform(SelectionManipulation handler) {
		handler.spreadRight();
	}
}
