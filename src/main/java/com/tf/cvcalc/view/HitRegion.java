package com.tf.cvcalc.view;

import java.awt.Rectangle;
import java.awt.Shape;

/** The region of one page-break line in the page-break preview, its hit and drag area. */
public class HitRegion {
	final CellRendererPool owner;
	private int position;
	private int first;
	private int last;
	private boolean alongRows;
	private Rectangle bounds = new Rectangle();

	HitRegion(CellRendererPool owner) {
		this.owner = owner;
	}

	/** Sets the row or column the line lies at. */
	static void setPosition(HitRegion region, int index) {
		region.position = index;
	}

	/** Sets the first cell the line spans. */
	static void setFirst(HitRegion region, int first) {
		region.first = first;
	}

	/** Sets the last cell the line spans. */
	static void setLast(HitRegion region, int last) {
		region.last = last;
	}

	/** Sets whether the line spans rows (a vertical line) rather than columns. */
	static void setAlongRows(HitRegion region, boolean alongRows) {
		region.alongRows = alongRows;
	}

	/** Returns the live bounds of the region. */
	static Rectangle getBoundsOf(HitRegion region) {
		return region.bounds;
	}

	public Shape getShape() {
		return bounds;
	}
}
