package com.tf.cvcalc.view.action;

import com.tf.cvcalc.view.SelectionManipulation;

/**
 * Moves the active cell down to the edge of the data block (Ctrl+Down).
 */
public class MoveDownChunkAction extends SelectionAction {
	public MoveDownChunkAction(String name) {
		super(name);
	}

	protected void perform(SelectionManipulation handler) {
		handler.moveDownChunk();
	}
}
