// Small working replacement for a part of the maker's drawing library: the drawing handlers.
package com.tf.drawing.handler;

import java.awt.event.MouseEvent;

import com.tf.drawing.DrawingShape;
import com.tf.drawing.DrawingViewFactory;
import com.tf.drawing.HitLocation;
import com.tf.drawing.ShapeList;

/**
 * The mouse handler of a drawing view: a press selects the shape hit, a double click opens its quick editor,
 * and a release hands the press to a shape that was made active.
 */
public abstract class DrawingMouseHandler extends MouseHandler {
	private final DrawingViewFactory view;
	/** The last press, hit or not. */
	protected HitLocation lastPressed;

	public DrawingMouseHandler(DrawingViewFactory view) {
		this.view = view;
	}

	public DrawingViewFactory getView() {
		return view;
	}

	/** Returns the editor a double click opens, or null for none. */
	protected abstract QuickEditor createQuickEditor();

	protected void openQuickEditor(DrawingShape shape) {
		QuickEditor editor = createQuickEditor();
		if (editor != null) {
			editor.open(shape);
		}
	}

	/**
	 * A press outside every shape clears the selection. A press on a shape selects it, with Shift or Ctrl
	 * adding it to the selection, tracks it until the release, and on a double click opens the quick editor.
	 */
	protected void handlePress(DrawingViewFactory view, HitLocation location) {
		ShapeList selection = view.getSelection();
		MouseEvent e = location.getEvent();
		if (location.getHandle() == null) {
			selection.clearSelection();
		} else {
			DrawingShape shape = location.getHandle().getShapeObject();
			if (!e.isShiftDown() && !e.isControlDown()) {
				selection.clearSelection();
			}
			shape.setSelected(true);
			activeTracker = location;
			if (e.getClickCount() == 2) {
				openQuickEditor(shape);
			}
		}
		view.getCanvas().repaint();
	}

	/** Ends the tracked press; a shape made active by the press gets the press itself. */
	public void mouseReleased(MouseEvent e) {
		activeTracker = null;
		if (lastPressed != null && lastPressed.getHandle() != null) {
			DrawingShape shape = lastPressed.getHandle().getShapeObject();
			if (shape.isActive()) {
				shape.setActive(false);
				lastPressed.forwardToView();
			}
		}
	}
}
