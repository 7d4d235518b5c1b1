// A small working replacement for a part of the maker's library.
package com.tf.common.debug;

/** The debug switch: set the system property tf.debug to true to print traces. */
public class Debug {

	public static final boolean enabled = Boolean.getBoolean("tf.debug"); //$NON-NLS-1$
}
