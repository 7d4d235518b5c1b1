// A small working replacement for a part of the maker's library.
package com.tf.common.swing;

import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

/** Mouse event helpers. */
public class MouseUtils {

	/** True when the event comes from the secondary (right) button. */
	public static boolean isSecondaryButton(MouseEvent e) {
		return SwingUtilities.isRightMouseButton(e);
	}
}
