/*
 * Opens the Edit menu; all its behavior comes from MenuAction.
 */
package com.tf.cvcalc.view.action;

import javax.swing.Action;

/**
 * The Edit menu.
 */
public class EditMenuAction extends MenuAction {
	public static final Action instance = new EditMenuAction();
}
