package com.tf.cvcalc.view;

import com.tf.cvcalc.base.PropertyEvent;

class ViewLoadNotifier implements Runnable {
	final WindowHost listener;
	final ControllerContext owner;

	ViewLoadNotifier(ControllerContext owner, WindowHost listener) {
		this.owner = owner;
		this.listener = listener;
	}

	/**
	 * The event source is this runnable rather than owner, and both the old and new values are
	 * null.
	 */
	public void run() {
		listener.propertyChange(new PropertyEvent(this,
			"activeBookViewCompletlyLoaded", null, null));
	}
}
