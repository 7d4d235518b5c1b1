package com.tf.cvcalc.view.action;

import com.tf.cvcalc.view.SelectionManipulation;

/**
 * Spreads the selection to the last used row and column.
 */
public class SpreadToLastRowColAction extends SelectionAction {
	public SpreadToLastRowColAction(String name) {
		super(name);
	}

	protected void perform(SelectionManipulation handler) {
		handler.spreadToLastRowCol();
	}
}
