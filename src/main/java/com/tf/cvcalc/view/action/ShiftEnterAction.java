package com.tf.cvcalc.view.action;

import javax.swing.Action;

import com.tf.cvcalc.view.SelectionManipulation;

/**
 * Shift+Enter: moves the active cell up, or back up the selected range.
 */
public class ShiftEnterAction extends SelectionAction {
	public static final Action instance = new ShiftEnterAction();

	private ShiftEnterAction() {
		super("ShiftEnterAction");
	}

	protected void perform(SelectionManipulation handler) {
		handler.moveThroughRange(true, -1);
	}
}
