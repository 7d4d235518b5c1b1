// A small working replacement for a part of the maker's library.
package com.tf.common.kong;

import java.awt.Frame;

import javax.swing.JFrame;

/** The top-level frame behind a viewer window, with its root pane and menu bar. */
public class KongWindow extends JFrame {

	/** The frame that owns this window's dialogs and menus: the window itself. */
	public Frame getDialogOwner() {
		return this;
	}
}
