/*
 * When run, removes the stored child view component from the stored SheetPane parent.
 */
package com.tf.cvcalc.view;

class ComponentRemover implements Runnable {
	final SheetPane parent;
	final com.tf.cvcalc.view.ui.ViewComponent child;

	ComponentRemover(SheetPane parent, com.tf.cvcalc.view.ui.ViewComponent child) {
		this.parent = parent;
		this.child = child;
	}

	public void run() {
		this.parent.remove(this.child);
	}
}
