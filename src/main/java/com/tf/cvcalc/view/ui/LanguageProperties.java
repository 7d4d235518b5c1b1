package com.tf.cvcalc.view.ui;

import java.awt.ComponentOrientation;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * The language properties of the user interface: its language and the direction it is written in.
 */
public class LanguageProperties {
	/** Returns "language" (the interface language) and "direction" ("ltr" or "rtl"). */
	public static Map getProperties() {
		Locale locale = Locale.getDefault();
		HashMap properties = new HashMap();
		properties.put("language", locale.getLanguage());
		properties.put("direction", ComponentOrientation.getOrientation(locale).isLeftToRight() ? "ltr" : "rtl");
		return properties;
	}
}
