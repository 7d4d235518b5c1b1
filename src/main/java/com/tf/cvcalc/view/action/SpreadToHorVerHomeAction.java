/*
 * Spreads the selection to the sheet's first cell by calling the view handler's spreadToHorVerHome
 * on each firing.
 */
package com.tf.cvcalc.view.action;

import com.tf.cvcalc.view.SelectionManipulation;

/**
 * Spreads the selection to A1.
 */
public class SpreadToHorVerHomeAction extends SelectionAction {
	public SpreadToHorVerHomeAction(String name) {
		super(name);
	}

	protected void perform(SelectionManipulation handler) {
		handler.spreadToHorVerHome();
	}
}
