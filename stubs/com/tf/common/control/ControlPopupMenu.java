// A small working replacement for a part of the maker's library.
package com.tf.common.control;

import javax.swing.JPopupMenu;

/** A popup menu of the viewer. */
public class ControlPopupMenu extends JPopupMenu {
}
