// Small working replacement for a part of the maker's drawing library: the shape views.
package com.tf.drawing;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.geom.Line2D;

import com.tf.drawing.util.ShapeTypes;

/**
 * The view of one shape: its bounds at the container's zoom, its painting and its hit test.
 */
public class ShapeView extends DrawingObjectView {
	/** Half the side of a selection handle, and how near a line a press still hits it. */
	private static final int HANDLE = 3;

	/** Whether the view prefers to paint at 100 % under a scale transform; set for shapes with text. */
	protected boolean scaled;
	/** The model's pixel bounds at 100 %, as of the last refresh. */
	protected Rectangle anchor;
	private ShapeEditor textView;
	private ShapeRenderer renderer;

	public ShapeView(DrawingShape model, ContainerView container) {
		super(model, container);
		scaled = model.getTextData() != null;
		refresh();
	}

	/** Takes the model's current bounds. */
	public void refresh() {
		anchor = model.getBounds();
	}

	/** Returns the shape's bounds in the container at its zoom. */
	public Rectangle getShapeBounds() {
		return container.getViewBounds(anchor);
	}

	/** Returns a new rectangle for the text area at the container's zoom. */
	public Rectangle getTextBounds() {
		return LayoutInfo.forShapeType(model.getShapeType()).getTextBounds(getShapeBounds(),
				container.getZoomFactor());
	}

	public ShapeRenderer getRenderer() {
		if (renderer == null) {
			renderer = new DrawingRenderer(this);
		}
		return renderer;
	}

	public ShapeEditor getEditor() {
		return textView;
	}

	/** Sets the view that paints the shape's text. */
	public void setTextView(ShapeEditor textView) {
		this.textView = textView;
	}

	/** Paints the shape, then its content, then the selection handles; a hidden shape paints nothing. */
	public void paint(Graphics g) {
		if (model.isHidden()) {
			return;
		}
		paintShape(g);
		paintContent(g);
		paintOverlay(g);
	}

	protected void paintShape(Graphics g) {
		getRenderer().paint(g);
	}

	/** Paints the text through the text view, if there is one. */
	protected void paintContent(Graphics g) {
		if (getEditor() != null) {
			getEditor().paintText(g);
		}
	}

	/** Paints the eight handles of a selected shape. */
	protected void paintOverlay(Graphics g) {
		if (!model.isSelected()) {
			return;
		}
		Rectangle r = getShapeBounds();
		Color previous = g.getColor();
		for (int i = 0; i < 9; i++) {
			if (i == 4) {
				continue;
			}
			int x = r.x + r.width * (i % 3) / 2 - HANDLE;
			int y = r.y + r.height * (i / 3) / 2 - HANDLE;
			g.setColor(Color.white);
			g.fillRect(x, y, 2 * HANDLE, 2 * HANDLE);
			g.setColor(Color.black);
			g.drawRect(x, y, 2 * HANDLE, 2 * HANDLE);
		}
		g.setColor(previous);
	}

	/**
	 * A visible shape is hit (index 0) inside its bounds; a line only within a few pixels of it.
	 */
	public HitLocation hitTest(MouseEvent e) {
		if (model.isHidden()) {
			return null;
		}
		Rectangle r = getShapeBounds();
		boolean hit;
		if (ShapeTypes.isLine(model.getShapeType())) {
			Line2D line = DrawingRenderer.lineOf(model, r);
			hit = line.ptSegDist(e.getX(), e.getY()) <= HANDLE;
		} else {
			hit = r.contains(e.getX(), e.getY());
		}
		return hit ? new HitLocation(this, 0, e) : null;
	}

	/** Takes a mouse press that activated the shape; plain shapes take no mouse input. */
	protected void dispatchMouseEvent(MouseEvent e) {
	}
}
