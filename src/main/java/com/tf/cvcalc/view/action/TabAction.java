package com.tf.cvcalc.view.action;

import javax.swing.Action;

import com.tf.cvcalc.view.SelectionManipulation;

/**
 * Tab: moves the active cell right.
 */
public class TabAction extends SelectionAction {
	public static final Action instance = new TabAction();

	private TabAction() {
		super("TabAction");
	}

	protected void perform(SelectionManipulation handler) {
		handler.moveRight();
	}
}
