package com.tf.cvcalc.view;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;

import com.tf.cvcalc.doc.OutlineRange;

/**
 * The +/- button of one outline group: a square in the header-sized cell at x, y (the level
 * across the band, the pixel along it), "+" when the group is collapsed.
 */
public class OutlineButton {
	private final OutlineHeaderView view;
	private final boolean collapsed;
	private final Rectangle bounds;

	public OutlineButton(OutlineHeaderView view, OutlineRange range, int x, int y, boolean collapsed) {
		this.view = view;
		this.collapsed = collapsed;
		// The square is centred along the band in the headerSize cell: 13 - 4 = 9 pixels, 2 in.
		int side = view.headerSize - view.padding;
		int inset = view.padding / 2;
		bounds = view.vertical ? new Rectangle(x, y + inset, side, side) : new Rectangle(x + inset, y, side, side);
	}

	/** Paints the square and its sign, scaled down below 100 % as the level positions are. */
	public void paint(Graphics g, float zoom) {
		if (zoom < 1) {
			bounds.width = Math.max(5, Math.round(bounds.width * zoom));
			bounds.height = bounds.width;
		}
		int side = bounds.width;
		g.setColor(Color.WHITE);
		g.fillRect(bounds.x, bounds.y, side, side);
		g.setColor(Color.BLACK);
		g.drawRect(bounds.x, bounds.y, side - 1, side - 1);
		int middle = side / 2;
		int sign = Math.min(view.buttonSize, side - 4) / 2;
		g.drawLine(bounds.x + middle - sign, bounds.y + middle, bounds.x + middle + sign, bounds.y + middle);
		if (collapsed) {
			g.drawLine(bounds.x + middle, bounds.y + middle - sign, bounds.x + middle, bounds.y + middle + sign);
		}
	}

	/** Returns the area a click on the button hits. */
	public Rectangle getHitArea() {
		return bounds;
	}
}
