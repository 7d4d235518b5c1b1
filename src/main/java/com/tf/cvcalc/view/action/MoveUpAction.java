package com.tf.cvcalc.view.action;

import com.tf.cvcalc.view.SelectionManipulation;

/**
 * Moves the active cell up one row.
 */
public class MoveUpAction extends SelectionAction {
	public MoveUpAction(String name) {
		super(name);
	}

	protected void perform(SelectionManipulation handler) {
		handler.moveUp();
	}
}
