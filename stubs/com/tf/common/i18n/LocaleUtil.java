// A small working replacement for a part of the maker's library.
package com.tf.common.i18n;

import java.util.Locale;

/** The locale the user interface runs in. */
public class LocaleUtil {

	public static Locale getDefaultLocale() {
		return Locale.getDefault();
	}
}
