package com.tf.cvcalc.view;

import java.awt.event.KeyEvent;

/**
 * The owner of an in-cell text field, told when Escape cancels the edit.
 */
interface CVTextButton {

	void cancelEdit(KeyEvent e);
}
