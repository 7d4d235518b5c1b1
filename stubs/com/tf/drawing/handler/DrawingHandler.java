// Small working replacement for a part of the maker's drawing library: the drawing handlers.
package com.tf.drawing.handler;

import javax.swing.JComponent;

import com.tf.drawing.DrawingViewFactory;
import com.tf.drawing.ShapeList;

/**
 * Attaches the mouse handler of a drawing view to the component the drawing is shown on.
 */
public abstract class DrawingHandler {
	private final DrawingViewFactory view;
	/** The component the mouse handler listens to, or null. */
	protected JComponent target;
	protected MouseHandler mouseHandler;

	public DrawingHandler(DrawingViewFactory view) {
		this.view = view;
	}

	/** Returns the mouse handler, created on first use. */
	public abstract MouseHandler getMouseHandler();

	public void attachToComponent(HandlerManager manager, JComponent component) {
		manager.attach(this);
		target = component;
		component.addMouseListener(getMouseHandler());
	}

	/** Stops listening to the target, if one is still set, and drops the shape selection. */
	public void detachHandler(HandlerManager manager) {
		if (target != null) {
			target.removeMouseListener(mouseHandler);
			target = null;
		}
		ShapeList selection = view.getSelection();
		if (selection != null) {
			selection.clearSelection();
			view.getCanvas().repaint();
		}
		manager.detach(this);
	}
}
