package com.tf.cvcalc.base.util;

/**
 * A part of the window whose edits undo can take back; the viewer edits nothing, so nothing asks it for one.
 */
public interface UndoSupport {
}
