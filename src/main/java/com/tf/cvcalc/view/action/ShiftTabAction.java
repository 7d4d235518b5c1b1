package com.tf.cvcalc.view.action;

import javax.swing.Action;

import com.tf.cvcalc.view.SelectionManipulation;

/**
 * Shift+Tab: moves the active cell left.
 */
public class ShiftTabAction extends SelectionAction {
	public static final Action instance = new ShiftTabAction();

	private ShiftTabAction() {
		super("ShiftTabAction");
	}

	protected void perform(SelectionManipulation handler) {
		handler.moveLeft();
	}
}
