package com.tf.cvcalc.doc.util;

import java.io.File;
import java.net.URI;
import java.net.URL;

/**
 * Turns the forms a document path is kept in into a path string.
 */
public class PathUtils {
	/** Returns the path of a String, File, URI or file URL; "" for null. */
	public static String toPathString(Object path) {
		if (path == null) {
			return "";
		}
		if (path instanceof File) {
			return ((File) path).getPath();
		}
		if (path instanceof URI) {
			return new File((URI) path).getPath();
		}
		if (path instanceof URL) {
			return ((URL) path).getPath();
		}
		return path.toString();
	}
}
