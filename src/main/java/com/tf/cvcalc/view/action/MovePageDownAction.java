package com.tf.cvcalc.view.action;

import com.tf.cvcalc.view.SelectionManipulation;

/**
 * Moves the active cell down one page.
 */
public class MovePageDownAction extends SelectionAction {
	public MovePageDownAction(String name) {
		super(name);
	}

	protected void perform(SelectionManipulation handler) {
		handler.movePageDown();
	}
}
