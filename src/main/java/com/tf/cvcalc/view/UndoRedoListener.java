package com.tf.cvcalc.view;

import javax.swing.event.UndoableEditListener;

/**
 * Listener for undoable edits which can also undo and redo them.
 */
public interface UndoRedoListener extends UndoableEditListener {

    /**
     * Returns whether there is an edit to undo.
     *
     * @return  true if an edit can be undone, false otherwise.
     */
    public boolean canUndo();

    /**
     * Returns whether there is an edit to redo.
     *
     * @return  true if an edit can be redone, false otherwise.
     */
    public boolean canRedo();

    /**
     * Undoes the last event.
     */
    public void undo();

    /**
     * Redoes the last undone event.
     */
    public void redo();

    /**
     * Discards all edits.
     */
    public void discardAllEdits();

    /**
     * Sets the source of event.
     *
     * @param source    the source of event
     */
    public void setSource(Object source);
}
