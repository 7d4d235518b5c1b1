/*
 * Spreads the selection one page down by calling the view handler's spreadPageDown each time it
 * fires.
 */
package com.tf.cvcalc.view.action;

import com.tf.cvcalc.view.SelectionManipulation;

/**
 * Spreads the selection down one page.
 */
public class SpreadPageDownAction extends SelectionAction {
	public SpreadPageDownAction(String name) {
		super(name);
	}

	protected void perform(SelectionManipulation handler) {
		handler.spreadPageDown();
	}
}
