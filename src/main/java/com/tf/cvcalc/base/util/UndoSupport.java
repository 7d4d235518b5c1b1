package com.tf.cvcalc.base.util;

/**
 * Takes the edits (selection states and changed ranges) that undo can take back.
 */
public interface UndoSupport {
}
