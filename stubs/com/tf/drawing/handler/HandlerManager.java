// Small working replacement for a part of the maker's drawing library: the drawing handlers.
package com.tf.drawing.handler;

/**
 * Keeps one drawing handler attached at a time: attaching another detaches the previous one.
 */
public class HandlerManager {
	private DrawingHandler attached;

	void attach(DrawingHandler handler) {
		if (attached != null && attached != handler) {
			attached.detachHandler(this);
		}
		attached = handler;
	}

	void detach(DrawingHandler handler) {
		if (attached == handler) {
			attached = null;
		}
	}
}
