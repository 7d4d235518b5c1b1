package com.tf.cvcalc.view.action;

import javax.swing.Action;

import com.tf.cvcalc.view.SelectionManipulation;

/**
 * Shift+Tab: moves the active cell left, or back along the selected range.
 */
public class ShiftTabAction extends SelectionAction {
	public static final Action instance = new ShiftTabAction();

	private ShiftTabAction() {
		super("ShiftTabAction");
	}

	protected void perform(SelectionManipulation handler) {
		handler.moveThroughRange(false, -1);
	}
}
