package com.tf.cvcalc.view.action;

import com.tf.cvcalc.view.SelectionManipulation;

/**
 * Moves the active cell to the start of its row.
 */
public class MoveToHorHomeAction extends SelectionAction {
	public MoveToHorHomeAction(String name) {
		super(name);
	}

	protected void perform(SelectionManipulation handler) {
		handler.moveToHorHome();
	}
}
