// Small working replacement for a part of the maker's drawing library: hit testing.
package com.tf.drawing;

import java.awt.Graphics;
import java.awt.event.MouseEvent;
import java.util.ArrayList;

/**
 * The shape views of one drawing, bottom to top: finds the view under the mouse and paints them in order.
 */
public class HitTester {
	private final ArrayList views = new ArrayList();

	/** Adds the view on top of the others. */
	public void add(DrawingObjectView view) {
		views.add(view);
	}

	public int getCount() {
		return views.size();
	}

	public DrawingObjectView getView(int index) {
		return (DrawingObjectView) views.get(index);
	}

	/**
	 * Returns the top-most hit, or null. Shapes inside a group are hit through the group's view.
	 */
	public HitLocation hitTest(MouseEvent e) {
		for (int i = views.size() - 1; i >= 0; i--) {
			DrawingObjectView view = getView(i);
			if (view.getShapeObject().hasParent()) {
				continue;
			}
			HitLocation hit = view.hitTest(e);
			if (hit != null && hit.getIndex() >= 0) {
				return hit;
			}
		}
		return null;
	}

	/** Returns the shape view of the shape, or null. */
	public ShapeView getShapeView(DrawingShape shape) {
		for (int i = 0; i < views.size(); i++) {
			if (getView(i).getShapeObject() == shape && getView(i) instanceof ShapeView) {
				return (ShapeView) getView(i);
			}
		}
		return null;
	}

	/** Paints every view, bottom to top. */
	public void paint(Graphics g) {
		for (int i = 0; i < views.size(); i++) {
			getView(i).paint(g);
		}
	}
}
