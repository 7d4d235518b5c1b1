package com.tf.cvcalc.view.print;

/**
 * Thrown when a print preview cannot be built.
 */
public class PreviewException extends Exception {
	public PreviewException(String message) {
		super(message);
	}
}
