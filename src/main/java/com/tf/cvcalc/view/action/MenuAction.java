package com.tf.cvcalc.view.action;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JMenu;

/**
 * The action of a menu of the menu bar: performing it opens the menu.
 */
public abstract class MenuAction extends AbstractAction {
	public void actionPerformed(ActionEvent event) {
		if (event.getSource() instanceof JMenu) {
			((JMenu) event.getSource()).doClick(0);
		}
	}
}
