// A small working replacement for a part of the maker's library.
package com.tf.common.control;

import javax.swing.JCheckBoxMenuItem;

/** A menu item that switches a setting on and off, such as the window split. */
public class ToggleMenuItem extends JCheckBoxMenuItem {
}
