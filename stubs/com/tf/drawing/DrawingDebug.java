// Small working replacement for a part of the maker's drawing library: debugging aids.
package com.tf.drawing;

import java.io.PrintStream;

/**
 * Debug switches, read from the system properties drawing.debug, drawing.traceShapes and drawing.traceView,
 * and dumps of shapes and views to standard error.
 */
public class DrawingDebug {
	public static final boolean enabled = Boolean.getBoolean("drawing.debug");
	public static final boolean traceShapes = Boolean.getBoolean("drawing.traceShapes");
	public static final boolean traceView = Boolean.getBoolean("drawing.traceView");
	private static final PrintStream out = System.err;

	public static void dump(DrawingShape shape) {
		out.println(shape.getClass().getName() + " type=" + shape.getShapeType() + " bounds=" + shape.getBounds()
				+ " hidden=" + shape.isHidden() + " selected=" + shape.isSelected() + " line="
				+ (shape.hasLine() ? shape.getLineFormat().getColor() + "/" + shape.getLineFormat().getWidth() : "none")
				+ " fill=" + shape.getFillFormat().getFillColor().toColor(shape) + " text=" + shape.getTextData());
		if (shape instanceof DrawingContext) {
			DrawingContext group = (DrawingContext) shape;
			for (int i = 0; i < group.getShapeCount(); i++) {
				dump(group.getShape(i));
			}
		}
	}

	public static void dump(ShapeList shapes) {
		out.println(shapes.getCount() + " shapes");
		for (int i = 0; i < shapes.getCount(); i++) {
			dump(shapes.getShape(i));
		}
	}

	public static void dump(HitTester views) {
		out.println(views.getCount() + " views");
		for (int i = 0; i < views.getCount(); i++) {
			DrawingObjectView view = views.getView(i);
			out.println(view.getClass().getName() + " of " + view.getShapeObject().getClass().getName()
					+ (view instanceof ShapeView ? " at " + ((ShapeView) view).getShapeBounds() : ""));
		}
	}
}
