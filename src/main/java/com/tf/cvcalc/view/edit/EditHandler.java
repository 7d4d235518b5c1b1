package com.tf.cvcalc.view.edit;

/**
 * Marks a handler that edits a cell in place; a model change cancels it.
 */
public interface EditHandler {
}
