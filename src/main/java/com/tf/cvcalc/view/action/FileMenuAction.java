/*
 * Opens the File menu; all its behavior comes from MenuAction.
 */
package com.tf.cvcalc.view.action;

import javax.swing.Action;

/**
 * The File menu.
 */
public class FileMenuAction extends MenuAction {
	public static final Action instance = new FileMenuAction();
}
