package com.tf.cvcalc.view.action;

import com.tf.cvcalc.view.SelectionManipulation;

/**
 * Moves the active cell to the last used row and column.
 */
public class MoveToLastRowColAction extends SelectionAction {
	public MoveToLastRowColAction(String name) {
		super(name);
	}

	protected void perform(SelectionManipulation handler) {
		handler.moveToLastRowCol();
	}
}
