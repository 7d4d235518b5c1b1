package com.tf.cvcalc.view.action;

import com.tf.cvcalc.view.SelectionManipulation;

/**
 * Spreads the selection up to the edge of the data block.
 */
public class SpreadUpChunkAction extends SelectionAction {
	public SpreadUpChunkAction(String name) {
		super(name);
	}

	protected void perform(SelectionManipulation handler) {
		handler.spreadUpChunk();
	}
}
