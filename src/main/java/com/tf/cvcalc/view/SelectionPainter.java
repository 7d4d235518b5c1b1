package com.tf.cvcalc.view;

import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.Area;

import com.tf.cvcalc.doc.CellRange;

/** The base of a pane's selection painter, which gathers the selected ranges in pane pixels. */
public abstract class SelectionPainter {
	private SheetPane table;

	/** The selected ranges in pane pixels; the subclass may change it while painting. */
	protected Area selectionArea = new Area();

	private Area handleArea;
	private Area handleInnerArea;

	protected SelectionPainter(SheetPane table) {
		this.table = table;
	}

	public abstract void onShow();

	public abstract void onHide();

	protected abstract void paint(Graphics2D g);

	public SheetPane getTable() {
		return table;
	}

	/** Returns the outer edge of the frame around a single selected range, null for several ranges. */
	public Area getHandleArea() {
		return handleArea;
	}

	/** Returns the inner edge of that frame, null for several ranges. */
	public Area getHandleInnerArea() {
		return handleInnerArea;
	}

	/** Gathers the selection of the pane's sheet, then paints it. */
	final void paintSelection(Graphics2D g) {
		CellRange[] ranges = table.getSheet().getCursor().getRanges();
		selectionArea = new Area();
		for (int i = 0; i < ranges.length; i++) {
			selectionArea.add(new Area(CellGeometry.getSelectionBounds(table, ranges[i])));
		}
		handleArea = null;
		handleInnerArea = null;
		if (ranges.length == 1) {
			Rectangle bounds = selectionArea.getBounds();
			handleArea = new Area(new Rectangle(bounds.x - 2, bounds.y - 2, bounds.width + 4, bounds.height + 4));
			handleInnerArea = new Area(new Rectangle(bounds.x + 1, bounds.y + 1, bounds.width - 2, bounds.height - 2));
		}
		paint(g);
	}
}
