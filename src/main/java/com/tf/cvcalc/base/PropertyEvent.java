package com.tf.cvcalc.base;

import java.beans.PropertyChangeEvent;

/**
 * A property change of the view layer or the model.
 */
public class PropertyEvent extends PropertyChangeEvent {
	public PropertyEvent(Object source, String name, Object oldValue, Object newValue) {
		super(source, name, oldValue, newValue);
	}
}
