package com.tf.cvcalc.view.ui.text;

import javax.swing.undo.UndoableEdit;

/**
 * Is told of each undoable edit made in a shape's text.
 */
public interface TextUndoListener {
	void onUndoableEdit(UndoableEdit edit);
}
