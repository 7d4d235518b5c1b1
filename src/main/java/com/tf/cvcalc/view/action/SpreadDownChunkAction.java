package com.tf.cvcalc.view.action;

import com.tf.cvcalc.view.SelectionManipulation;

/**
 * Spreads the selection down to the edge of the data block.
 */
public class SpreadDownChunkAction extends SelectionAction {
	public SpreadDownChunkAction(String name) {
		super(name);
	}

	protected void perform(SelectionManipulation handler) {
		handler.spreadDownChunk();
	}
}
