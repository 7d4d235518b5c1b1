package com.tf.cvcalc.view.action;

import com.tf.cvcalc.view.SelectionManipulation;

/**
 * Moves the active cell left one column.
 */
public class MoveLeftAction extends SelectionAction {
	public MoveLeftAction(String name) {
		super(name);
	}

	protected void perform(SelectionManipulation handler) {
		handler.moveLeft();
	}
}
