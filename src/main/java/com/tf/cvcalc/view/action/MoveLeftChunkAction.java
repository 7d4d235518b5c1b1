package com.tf.cvcalc.view.action;

import com.tf.cvcalc.view.SelectionManipulation;

/**
 * Moves the active cell left to the edge of the data block (Ctrl+Left).
 */
public class MoveLeftChunkAction extends SelectionAction {
	public MoveLeftChunkAction(String name) {
		super(name);
	}

	protected void perform(SelectionManipulation handler) {
		handler.moveLeftChunk();
	}
}
