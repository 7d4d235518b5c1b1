// Small working replacement for a part of the maker's drawing library: the shape model.
package com.tf.drawing;

import java.util.ArrayList;

/**
 * The top-level shapes of a drawing, bottom to top, and which of them are selected.
 */
public class ShapeList {
	private final ArrayList shapes = new ArrayList();

	/** Adds the shape on top of the others. */
	public void add(DrawingShape shape) {
		shapes.add(shape);
	}

	public void remove(DrawingShape shape) {
		shapes.remove(shape);
	}

	public int getCount() {
		return shapes.size();
	}

	public DrawingShape getShape(int index) {
		return (DrawingShape) shapes.get(index);
	}

	public int getSelectedCount() {
		return getSelectedShapes().getCount();
	}

	/** Returns a new list of the selected shapes, bottom to top. */
	public ShapeList getSelectedShapes() {
		ShapeList selected = new ShapeList();
		for (int i = 0; i < shapes.size(); i++) {
			if (getShape(i).isSelected()) {
				selected.add(getShape(i));
			}
		}
		return selected;
	}

	public void clearSelection() {
		for (int i = 0; i < shapes.size(); i++) {
			getShape(i).setSelected(false);
		}
	}
}
