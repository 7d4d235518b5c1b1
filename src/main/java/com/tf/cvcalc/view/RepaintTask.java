/*
 * Runnable that repaints one SheetPane.
 */
package com.tf.cvcalc.view;

class RepaintTask implements Runnable {
    final SheetPane view;

    RepaintTask(SheetPane view) {
	this.view = view;
    }

    public void run() {
	view.repaint();
    }
}
