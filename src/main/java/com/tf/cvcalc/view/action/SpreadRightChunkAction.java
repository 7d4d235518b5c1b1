package com.tf.cvcalc.view.action;

import com.tf.cvcalc.view.SelectionManipulation;

/**
 * Spreads the selection right to the edge of the data block.
 */
public class SpreadRightChunkAction extends SelectionAction {
	public SpreadRightChunkAction(String name) {
		super(name);
	}

	protected void perform(SelectionManipulation handler) {
		handler.spreadRightChunk();
	}
}
