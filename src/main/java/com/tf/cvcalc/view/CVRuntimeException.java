/*
 * An unchecked exception with no message or cause, built only without arguments.
 */
package com.tf.cvcalc.view;

public class CVRuntimeException extends RuntimeException {
	public CVRuntimeException() {
		super();
	}
}
