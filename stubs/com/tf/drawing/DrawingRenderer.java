// Small working replacement for a part of the maker's drawing library: the shape renderers.
package com.tf.drawing;

import java.awt.BasicStroke;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.geom.Ellipse2D;
import java.awt.geom.GeneralPath;
import java.awt.geom.Line2D;
import java.awt.geom.RoundRectangle2D;

import com.tf.drawing.util.ShapeTypes;

/**
 * Paints a shape view's geometry with Java2D: the outline of its type, filled and stroked.
 */
public class DrawingRenderer implements ShapeRenderer {
	private final ShapeView view;
	private boolean complete;

	DrawingRenderer(ShapeView view) {
		this.view = view;
	}

	public void paint(Graphics g) {
		draw((Graphics2D) g, view.getShapeBounds(), view.container.getZoomFactor());
	}

	public boolean isComplete() {
		return complete;
	}

	/** Arrow heads keep their pixel size at any zoom, so arrows are not painted scaled. */
	public boolean isScalable() {
		return view.getShapeObject().getShapeType() != ShapeTypes.ARROW;
	}

	/** Paints the shape at the bounds, with line widths multiplied by lineScale. */
	void draw(Graphics2D g, Rectangle r, double lineScale) {
		complete = false;
		DrawingShape shape = view.getShapeObject();
		int type = shape.getShapeType();
		Graphics2D g2 = (Graphics2D) g.create();
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		Shape outline;
		if (ShapeTypes.isLine(type)) {
			outline = lineOf(shape, r);
		} else if (type == ShapeTypes.ELLIPSE) {
			outline = new Ellipse2D.Double(r.x, r.y, r.width, r.height);
		} else if (type == ShapeTypes.ROUND_RECTANGLE) {
			// The corner radius is a sixth of the shorter side.
			double arc = Math.min(r.width, r.height) / 3.0D;
			outline = new RoundRectangle2D.Double(r.x, r.y, r.width, r.height, arc, arc);
		} else {
			outline = r;
		}
		FillFormat fill = shape.getFillFormat();
		if (!ShapeTypes.isLine(type) && fill.isVisible()) {
			g2.setColor(fill.getFillColor().toColor(shape));
			g2.fill(outline);
		}
		LineFormat line = shape.getLineFormat();
		if (line != null && line.isVisible() && line.getWidth() > 0.0D) {
			g2.setColor(line.getColor());
			g2.setStroke(new BasicStroke((float) (line.getWidth() * lineScale)));
			g2.draw(outline);
			if (type == ShapeTypes.ARROW) {
				g2.fill(arrowHead((Line2D) outline, 6.0D + 2.0D * line.getWidth()));
			}
		}
		g2.dispose();
		complete = true;
	}

	/** Returns the line through the bounds, from the start to the end point after the flips. */
	static Line2D lineOf(DrawingShape shape, Rectangle r) {
		int x1 = shape.isFlippedHorizontally() ? r.x + r.width : r.x;
		int y1 = shape.isFlippedVertically() ? r.y + r.height : r.y;
		int x2 = shape.isFlippedHorizontally() ? r.x : r.x + r.width;
		int y2 = shape.isFlippedVertically() ? r.y : r.y + r.height;
		return new Line2D.Double(x1, y1, x2, y2);
	}

	/** Returns a triangle of the given length pointing at the line's end point. */
	private static Shape arrowHead(Line2D line, double length) {
		double angle = Math.atan2(line.getY2() - line.getY1(), line.getX2() - line.getX1());
		GeneralPath head = new GeneralPath();
		head.moveTo((float) line.getX2(), (float) line.getY2());
		for (int side = -1; side <= 1; side += 2) {
			double a = angle + Math.PI - side * Math.PI / 6.0D;
			head.lineTo((float) (line.getX2() + length * Math.cos(a)), (float) (line.getY2() + length * Math.sin(a)));
		}
		head.closePath();
		return head;
	}
}
