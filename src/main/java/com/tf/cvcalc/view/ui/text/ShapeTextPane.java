package com.tf.cvcalc.view.ui.text;

import javax.swing.JTextPane;
import javax.swing.event.UndoableEditListener;

/**
 * The text pane that shows and edits a shape's text, on a ShapeDocument.
 */
public class ShapeTextPane extends JTextPane {
	public ShapeTextPane() {
		super(new ShapeDocument());
		setOpaque(false);
	}

	/** An inactive pane takes no typing and shows no caret. */
	public void setEditorActive(boolean active) {
		setEditable(active);
		getCaret().setVisible(active);
	}

	/** Stops the pane: it takes no more typing and its document reports no more edits. */
	public void dispose() {
		setEditorActive(false);
		ShapeDocument document = (ShapeDocument) getDocument();
		UndoableEditListener[] listeners = document.getUndoableEditListeners();
		for (int i = 0; i < listeners.length; i++) {
			document.removeUndoableEditListener(listeners[i]);
		}
	}
}
