// A small working replacement for a part of the maker's library.
package com.tf.common.manager;

/** Settings of the running system, read from system properties. */
public class SystemManager {

	/** True (system property tf.permanentFocusOwner) when the active view follows the focus owner, not the active window. */
	public static boolean usePermanentFocusOwner() {
		return Boolean.getBoolean("tf.permanentFocusOwner"); //$NON-NLS-1$
	}
}
