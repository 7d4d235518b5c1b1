// Small working replacement for a part of the maker's drawing library: the shape renderers.
package com.tf.drawing;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;

/**
 * Paints a shape view at its 100 % geometry under the container's zoom as a scale transform.
 */
public class ScaledShapeView implements ShapeRenderer {
	private final ShapeView view;
	private final DrawingRenderer renderer;

	public ScaledShapeView(ShapeView view) {
		this.view = view;
		this.renderer = new DrawingRenderer(view);
	}

	public void paint(Graphics g) {
		Graphics2D g2 = (Graphics2D) g.create();
		double zoom = view.container.getZoomFactor();
		Rectangle shown = view.getShapeBounds();
		g2.translate(shown.x - view.anchor.x * zoom, shown.y - view.anchor.y * zoom);
		g2.scale(zoom, zoom);
		renderer.draw(g2, view.anchor, 1.0D);
		g2.dispose();
	}

	public boolean isComplete() {
		return renderer.isComplete();
	}

	public boolean isScalable() {
		return renderer.isScalable();
	}
}
