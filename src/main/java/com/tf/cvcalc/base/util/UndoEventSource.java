package com.tf.cvcalc.base.util;

/**
 * A source of undoable edits.
 */
public interface UndoEventSource {
}
