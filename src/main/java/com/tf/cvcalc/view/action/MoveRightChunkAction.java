package com.tf.cvcalc.view.action;

import com.tf.cvcalc.view.SelectionManipulation;

/**
 * Moves the active cell right to the edge of the data block (Ctrl+Right).
 */
public class MoveRightChunkAction extends SelectionAction {
	public MoveRightChunkAction(String name) {
		super(name);
	}

	protected void perform(SelectionManipulation handler) {
		handler.moveRightChunk();
	}
}
