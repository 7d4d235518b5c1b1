package com.tf.cvcalc.base;

/**
 * A listener for PropertyEvents, such as the registry's "activeWindow".
 */
public interface PropertyEventListener {
	void propertyChange(PropertyEvent event);
}
