package com.tf.cvcalc.view;

import java.awt.Rectangle;

import com.tf.cvcalc.doc.CellRange;
import com.tf.cvcalc.doc.RangeList;
import com.tf.cvcalc.doc.Sheet;
import com.tf.cvcalc.doc.SheetMetrics;

/** The paint model of a pane in the page-break preview, which also clips the print ranges to the pane. */
class SplitSheetLayout extends SheetViewLayout {
	/** The print ranges; getPrintRanges returns them. */
	RangeList visibleRanges;
	/** The laid-out cells. */
	CellRange visibleArea;
	/** The parts of the print ranges inside visibleArea, one entry (null when outside) per print range. */
	RangeList clippedRanges;
	/** The pixel edges of each clipped range, indexed like clippedRanges. */
	int[] leftOffsets;
	int[] rightOffsets;
	int[] topOffsets;
	int[] bottomOffsets;

	/** Takes the arguments of a SheetViewLayout, with the renderer and a direction that it does not use. */
	SplitSheetLayout(Rectangle bounds, int firstColumn, int firstRow, int left, int top, int right, int bottom,
			int clipLeft, int clipTop, int clipRight, int clipBottom, float zoom, int skippedRow, int skippedColumn,
			boolean gridLines, boolean outerBorders, double ratio, GridRenderer owner, Sheet sheet,
			CellTextLayout controller, int mode, int direction) {
		super(bounds, firstColumn, firstRow, left, top, right, bottom, clipLeft, clipTop, clipRight, clipBottom, zoom,
				skippedRow, skippedColumn, gridLines, outerBorders, ratio, sheet, controller, mode);
		visibleRanges = sheet.getPrintRanges();
		if (visibleRanges == null) {
			visibleRanges = new RangeList();
			if (sheet.hasAutoPrintArea()) {
				visibleRanges.add(new CellRange(0, 0, sheet.getLastRow(), sheet.getLastColumn()));
			}
		}
	}

	/** Lays out the cells, then clips the print ranges to them. */
	void layoutCells() {
		super.layoutCells();
		visibleArea = new CellRange(firstRow, firstColumn, rows[rowCount - 1].cellBounds.row,
				columns[columnCount - 1].index);
		int count = visibleRanges.getCount();
		clippedRanges = new RangeList();
		leftOffsets = new int[count];
		rightOffsets = new int[count];
		topOffsets = new int[count];
		bottomOffsets = new int[count];
		for (int i = 0; i < count; i++) {
			CellRange clipped = new CellRange();
			if (!clipped.setToIntersection(visibleArea, visibleRanges.getRange(i))) {
				clipped = null;
			} else {
				leftOffsets[i] = SheetMetrics.getColumnPosition(firstColumn, clipped.getFirstColumn(), left, sheet, zoom);
				rightOffsets[i] = SheetMetrics.getColumnPosition(firstColumn, clipped.getLastColumn() + 1, left, sheet, zoom);
				topOffsets[i] = SheetMetrics.getRowPosition(firstRow, clipped.getFirstRow(), top, sheet, zoom);
				bottomOffsets[i] = SheetMetrics.getRowPosition(firstRow, clipped.getLastRow() + 1, top, sheet, zoom);
			}
			clippedRanges.add(clipped);
		}
	}

	RangeList getPrintRanges() {
		return visibleRanges;
	}
}
