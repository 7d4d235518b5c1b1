package com.tf.cvcalc.view.action;

import com.tf.cvcalc.view.SelectionManipulation;

/**
 * Spreads the selection up one row.
 */
public class SpreadUpAction extends SelectionAction {
	public SpreadUpAction(String name) {
		super(name);
	}

	protected void perform(SelectionManipulation handler) {
		handler.spreadUp();
	}
}
