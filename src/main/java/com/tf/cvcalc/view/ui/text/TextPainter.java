package com.tf.cvcalc.view.ui.text;

import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.font.TextLayout;
import java.awt.geom.AffineTransform;

/**
 * Draws a placed text block.
 */
public class TextPainter {
	private float cellSize = 1;

	/** Sets the cell size (zoom) the text is drawn at; a block laid out at another size is scaled to it. */
	public void setCellSize(float cellSize) {
		this.cellSize = cellSize;
	}

	/**
	 * Draws the block with the renderer's layout, inside textBounds across and inside cellBounds
	 * from top to bottom.
	 */
	public void paint(Graphics2D g, TextBlock block, Rectangle cellBounds, Rectangle textBounds, AffineTransform layout) {
		if (block == null) {
			return;
		}
		Shape clip = g.getClip();
		AffineTransform transform = g.getTransform();
		g.clipRect(textBounds.x, cellBounds.y, textBounds.width, cellBounds.height);
		g.transform(layout);
		if (block.scale != cellSize && block.scale > 0) {
			g.scale(cellSize / block.scale, cellSize / block.scale);
		}
		float top = 0;
		TextLine[] lines = block.lines;
		for (int i = 0; i < lines.length; i++) {
			TextLine line = lines[i];
			if (line.layout != null) {
				TextLayout text = line.justifyWidth > line.width ? line.layout.getJustifiedLayout(line.justifyWidth)
						: line.layout;
				for (int copy = 0; copy < line.copies; copy++) {
					text.draw(g, line.x + copy * line.width, top + line.ascent);
				}
			}
			top += line.height;
		}
		g.setTransform(transform);
		g.setClip(clip);
	}
}
