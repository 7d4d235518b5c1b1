package com.tf.cvcalc.view.ui.text;

import javax.swing.event.UndoableEditEvent;
import javax.swing.event.UndoableEditListener;
import javax.swing.text.DefaultStyledDocument;

/**
 * The styled document of a shape's text; it passes its undoable edits on to TextUndoListeners.
 */
public class ShapeDocument extends DefaultStyledDocument {
	public void addUndoListener(final TextUndoListener listener) {
		addUndoableEditListener(new UndoableEditListener() {
			public void undoableEditHappened(UndoableEditEvent e) {
				listener.onUndoableEdit(e.getEdit());
			}
		});
	}
}
