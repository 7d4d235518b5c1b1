package com.tf.cvcalc.view.action;

import com.tf.cvcalc.view.SelectionManipulation;

/**
 * Moves the active cell up one page.
 */
public class MovePageUpAction extends SelectionAction {
	public MovePageUpAction(String name) {
		super(name);
	}

	protected void perform(SelectionManipulation handler) {
		handler.movePageUp();
	}
}
