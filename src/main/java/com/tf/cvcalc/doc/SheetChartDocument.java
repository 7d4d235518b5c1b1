package com.tf.cvcalc.doc;

/**
 * The chart of a sheet's own data, titled with the sheet's name: a series for each used column.
 */
public class SheetChartDocument extends Chart {

	public SheetChartDocument(Sheet sheet) {
		super(sheet.getName());
		for (int c = 0; c <= sheet.getLastColumn(); c++) {
			addSeries(sheet, new CellRange(0, c, Math.max(0, sheet.getLastRow()), c));
		}
	}
}
