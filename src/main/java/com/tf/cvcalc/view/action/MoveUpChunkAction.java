package com.tf.cvcalc.view.action;

import com.tf.cvcalc.view.SelectionManipulation;

/**
 * Moves the active cell up to the edge of the data block (Ctrl+Up).
 */
public class MoveUpChunkAction extends SelectionAction {
	public MoveUpChunkAction(String name) {
		super(name);
	}

	protected void perform(SelectionManipulation handler) {
		handler.moveUpChunk();
	}
}
