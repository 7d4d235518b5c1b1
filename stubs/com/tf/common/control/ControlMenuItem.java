// A small working replacement for a part of the maker's library.
package com.tf.common.control;

import javax.swing.JMenuItem;

/** A menu item of the viewer's menus and popup menus. */
public class ControlMenuItem extends JMenuItem {

	public ControlMenuItem() {
	}

	public ControlMenuItem(String text) {
		super(text);
	}
}
