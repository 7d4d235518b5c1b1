/*
 * When run, asks RedrawUtils to show the window with the stored name, passing 0 as the second
 * argument.
 */
package com.tf.cvcalc.view;

class ShowWindowTask implements Runnable {
	final String windowName;
	final FilterRunner owner;

	ShowWindowTask(FilterRunner owner, String windowName) {
		this.owner = owner;
		this.windowName = windowName;
	}

	public void run() {
		RedrawUtils.showWindow(this.windowName, 0);
	}
}
