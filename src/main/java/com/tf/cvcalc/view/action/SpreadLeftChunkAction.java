package com.tf.cvcalc.view.action;

import com.tf.cvcalc.view.SelectionManipulation;

/**
 * Spreads the selection left to the edge of the data block.
 */
public class SpreadLeftChunkAction extends SelectionAction {
	public SpreadLeftChunkAction(String name) {
		super(name);
	}

	protected void perform(SelectionManipulation handler) {
		handler.spreadLeftChunk();
	}
}
