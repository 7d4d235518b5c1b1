// A small working replacement for a part of the maker's library.
package com.tf.common.manager;

/** Tells which platform the program runs on. */
public class PlatformManager {

	public static boolean isMacOS() {
		return System.getProperty("os.name").startsWith("Mac"); //$NON-NLS-1$ //$NON-NLS-2$
	}
}
