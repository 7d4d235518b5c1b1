package com.tf.cvcalc.view.action;

import javax.swing.Action;

import com.tf.cvcalc.view.SelectionManipulation;

/**
 * Enter: moves the active cell down, or down the selected range.
 */
public class EnterAction extends SelectionAction {
	public static final Action instance = new EnterAction();

	private EnterAction() {
		super("EnterAction");
	}

	protected void perform(SelectionManipulation handler) {
		handler.moveThroughRange(true, 1);
	}
}
