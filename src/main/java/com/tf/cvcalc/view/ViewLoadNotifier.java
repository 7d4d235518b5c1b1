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
	 * The event source is the view that finished loading; both the old and new values are null.
	 */
	public void run() {
		listener.propertyChange(new PropertyEvent(owner,
			"activeBookViewCompletlyLoaded", null, null));
	}
}
