package com.tf.cvcalc.view;

import com.tf.cvcalc.doc.Sheet;
import com.tf.cvcalc.doc.SheetMetrics;

/** The column header of a pane: the column letters at the sheet's column widths; a press or drag selects whole columns. */
public class SpreadsheetPane extends RowHeader {
	public SpreadsheetPane(SheetPane host) {
		super(host, false);
		MouseSelectionHandler handler = new MouseSelectionHandler(this);
		addMouseListener(handler);
		addMouseMotionListener(handler);
	}

	/** Returns the column at x pixels from the header's left edge. */
	public int columnAt(int x) {
		Sheet sheet = host.getSheet();
		int[] found = new int[2];
		SheetMetrics.findColumn(sheet, sheet.getZoom(), host.getVisibleRange().getFirstColumn(), x, found);
		return found[0];
	}
}
