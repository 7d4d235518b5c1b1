package com.tf.cvcalc.view.action;

import com.tf.cvcalc.view.SelectionManipulation;

/**
 * Moves the active cell right one column.
 */
public class MoveRightAction extends SelectionAction {
	public MoveRightAction(String name) {
		super(name);
	}

	protected void perform(SelectionManipulation handler) {
		handler.moveRight();
	}
}
