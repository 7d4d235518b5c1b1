package com.tf.cvcalc.view.action;

import com.tf.cvcalc.view.SelectionManipulation;

/**
 * Selects the data block round the active cell (Ctrl+Shift+8).
 */
public class SelectCurrentRegionAction extends SelectionAction {
	public SelectCurrentRegionAction(String name) {
		super(name);
	}

	protected void perform(SelectionManipulation handler) {
		handler.selectCurrentRegion();
	}
}
