/*
 * Spreads the selection one page up by calling the view handler's spreadPageUp each time it fires.
 */
package com.tf.cvcalc.view.action;

import com.tf.cvcalc.view.SelectionManipulation;

/**
 * Spreads the selection up one page.
 */
public class SpreadPageUpAction extends SelectionAction {
	public SpreadPageUpAction(String name) {
		super(name);
	}

	protected void perform(SelectionManipulation handler) {
		handler.spreadPageUp();
	}
}
