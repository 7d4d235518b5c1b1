/*
 * Moves the active cell to A1 by calling the handler's moveToHorVerHome; the name goes to
 * SelectionAction.
 */
package com.tf.cvcalc.view.action;

import com.tf.cvcalc.view.SelectionManipulation;

/**
 * Moves the active cell to A1.
 */
public class MoveToHorVerHomeAction extends SelectionAction {
	public MoveToHorVerHomeAction(String name) {
		super(name);
	}

	protected void perform(SelectionManipulation handler) {
		handler.moveToHorVerHome();
	}
}
