package com.tf.cvcalc.view.ui.text;

/**
 * A view that hosts shape text editors and hears their undoable edits.
 */
public interface TextEditorHost extends TextUndoListener {
}
