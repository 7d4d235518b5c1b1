package com.tf.cvcalc.view.action;

import com.tf.cvcalc.view.SelectionManipulation;

/**
 * Moves the active cell down one row.
 */
public class MoveDownAction extends SelectionAction {
	public MoveDownAction(String name) {
		super(name);
	}

	protected void perform(SelectionManipulation handler) {
		handler.moveDown();
	}
}
