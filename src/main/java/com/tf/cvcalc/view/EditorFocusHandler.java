package com.tf.cvcalc.view;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Tells the window that the input mode changed when a shape's text pane gains or loses the focus.
 */
class EditorFocusHandler extends FocusAdapter {
	private final ShapeTextEditor editor;

	EditorFocusHandler(ShapeTextEditor editor) {
		this.editor = editor;
	}

	public void focusGained(FocusEvent e) {
		ShapeTextEditor.fireViewChanged(editor);
	}

	public void focusLost(FocusEvent e) {
		ShapeTextEditor.fireViewChanged(editor);
	}
}
