// Small working replacement for a part of the maker's drawing library: the drawing view.
package com.tf.drawing;

import java.awt.Component;

/**
 * The view of a whole drawing: builds shape views and gives the mouse handlers the canvas, selection and hit tester.
 */
public interface DrawingViewFactory {

	/** Builds the view of one shape. */
	DrawingObjectView createDrawing(DrawingShape shape);

	/** Returns the shape list whose selection the mouse changes, or null when there is no drawing. */
	ShapeList getSelection();

	/** Returns the component the shapes are shown on. */
	Component getCanvas();

	/** Returns the views of the drawing, in canvas coordinates. */
	HitTester getHitTester();
}
