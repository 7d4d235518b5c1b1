// Small working replacement for a part of the maker's drawing library: the drawing handlers.
package com.tf.drawing.handler;

/**
 * The drawing edit state of an application module: the mouse handler at work and the target it works on.
 */
public interface IGraphicProperties {

	/** Returns the mouse handler of the drawing; it is active while it tracks a press on a shape. */
	MouseHandler getEditState();

	/** Returns the shape or group the drawing commands work on, or null. */
	Object getTarget();
}
