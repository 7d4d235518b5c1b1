/*
 * An event that carries only its source object and no extra state.
 */
package com.tf.cvcalc.view;

import java.util.EventObject;

public class ViewEvent extends EventObject {

	public ViewEvent(Object source) {
		super(source);
	}
	
}
