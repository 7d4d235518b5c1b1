package com.tf.cvcalc.ctrl;

/**
 * A controller of a sheet view, disposed with the view.
 */
public interface Controller {
	void dispose();
}
