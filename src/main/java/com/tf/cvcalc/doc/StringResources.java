package com.tf.cvcalc.doc;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * The program's strings, read from strings.properties beside this class.
 */
public class StringResources {
	private static final ResourceBundle bundle = ResourceBundle.getBundle("com.tf.cvcalc.doc.strings"); //$NON-NLS-1$

	/**
	 * Returns the text for key, or the key itself when the file has no such entry.
	 */
	public static String getString(String key) {
		try {
			return bundle.getString(key);
		} catch (MissingResourceException e) {
			return key;
		}
	}
}
