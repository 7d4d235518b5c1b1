/*
 * Selects the whole sheet by calling the view handler's selectAll whenever this action fires.
 */
package com.tf.cvcalc.view.action;

import com.tf.cvcalc.view.SelectionManipulation;

/**
 * Selects the whole sheet.
 */
public class SelectAllAction extends SelectionAction {
	public SelectAllAction(String name) {
		super(name);
	}

	protected void perform(SelectionManipulation handler) {
		handler.selectAll();
	}
}
