package com.tf.cvcalc.view.action;

import javax.swing.Action;

import com.tf.cvcalc.view.SelectionManipulation;

/**
 * Tab: moves the active cell right, or along the selected range.
 */
public class TabAction extends SelectionAction {
	public static final Action instance = new TabAction();

	private TabAction() {
		super("TabAction");
	}

	protected void perform(SelectionManipulation handler) {
		handler.moveThroughRange(false, 1);
	}
}
