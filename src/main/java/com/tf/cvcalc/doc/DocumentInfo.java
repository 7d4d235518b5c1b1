package com.tf.cvcalc.doc;

import java.util.HashMap;

/**
 * The properties of an open document, such as "String Path", the path of its file.
 */
public class DocumentInfo {
	private HashMap properties = new HashMap();

	/** Returns a property, or fallback when it is not set. */
	public Object getProperty(String key, Object fallback) {
		Object value = properties.get(key);
		return value == null ? fallback : value;
	}

	public void setProperty(String key, Object value) {
		properties.put(key, value);
	}
}
