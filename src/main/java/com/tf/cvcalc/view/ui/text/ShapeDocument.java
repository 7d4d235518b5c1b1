package com.tf.cvcalc.view.ui.text;

import java.util.ArrayList;

import javax.swing.event.UndoableEditEvent;
import javax.swing.text.DefaultStyledDocument;

/**
 * The styled document of a shape's text; it passes its undoable edits on to TextUndoListeners.
 */
public class ShapeDocument extends DefaultStyledDocument {
	ArrayList undoListeners = new ArrayList();

	public void addUndoListener(TextUndoListener listener) {
		undoListeners.add(listener);
	}

	protected void fireUndoableEditUpdate(UndoableEditEvent e) {
		super.fireUndoableEditUpdate(e);
		for (int i = 0; i < undoListeners.size(); i++) {
			((TextUndoListener) undoListeners.get(i)).onUndoableEdit(e.getEdit());
		}
	}
}
