/*
 * A single shared instance stands for the View menu; its behaviour comes from MenuAction.
 */
package com.tf.cvcalc.view.action;

import javax.swing.Action;

/**
 * The View menu.
 */
public class ViewMenuAction extends MenuAction {
	public static final Action instance = new ViewMenuAction();
}
