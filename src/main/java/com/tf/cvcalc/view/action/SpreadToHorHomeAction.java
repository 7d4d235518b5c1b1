package com.tf.cvcalc.view.action;

import com.tf.cvcalc.view.SelectionManipulation;

/**
 * Spreads the selection to the start of the row.
 */
public class SpreadToHorHomeAction extends SelectionAction {
	public SpreadToHorHomeAction(String name) {
		super(name);
	}

	protected void perform(SelectionManipulation handler) {
		handler.spreadToHorHome();
	}
}
