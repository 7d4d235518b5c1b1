package com.tf.cvcalc.view;

import java.util.EventObject;

/**
 * An event carrying only its source and no other state.
 */
public class ViewEvent2 extends EventObject {

	public ViewEvent2(Object source) {
		super(source);
	}
	
}
