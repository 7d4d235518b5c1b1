// Small working replacement for a part of the maker's drawing library: hit testing.
package com.tf.drawing;

import java.awt.event.MouseEvent;

/**
 * What a mouse event hit: the shape handle, or null, and which part of it.
 */
public class HitLocation {
	private final ShapeHandle handle;
	private final int index;
	private final MouseEvent event;

	/** @param index the part hit: 0 the shape body, a view's own number for its parts, -1 nothing */
	public HitLocation(ShapeHandle handle, int index, MouseEvent event) {
		this.handle = handle;
		this.index = index;
		this.event = event;
	}

	public ShapeHandle getHandle() {
		return handle;
	}

	public int getIndex() {
		return index;
	}

	public MouseEvent getEvent() {
		return event;
	}

	/** Hands the event to the shape view that was hit, for a view that takes the mouse itself. */
	public void forwardToView() {
		if (handle instanceof ShapeView) {
			((ShapeView) handle).dispatchMouseEvent(event);
		}
	}
}
