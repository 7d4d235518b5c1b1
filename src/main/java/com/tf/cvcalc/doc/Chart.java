package com.tf.cvcalc.doc;

import java.util.ArrayList;

import com.tf.cvcalc.base.util.CellTypes;
import com.tf.cvcalc.doc.chart.ChartDocument;
import com.tf.cvcalc.doc.util.Cell;

/**
 * A chart of the book: its title and its series, each a range of cells on a sheet. It is shown by
 * a shape of a drawing, or it fills a chart sheet.
 */
public class Chart implements ChartDocument, EmbeddedContent {
	private final String title;
	private final ArrayList sheets = new ArrayList();
	private final ArrayList ranges = new ArrayList();

	public Chart(String title) {
		this.title = title;
	}

	/** Adds a series: the cells of range on sheet, row by row. */
	public void addSeries(Sheet sheet, CellRange range) {
		sheets.add(sheet);
		ranges.add(range);
	}

	public String getTitle() {
		return title;
	}

	public int getSeriesCount() {
		return ranges.size();
	}

	public double[] getSeriesValues(int series) {
		Sheet sheet = (Sheet) sheets.get(series);
		CellRange range = (CellRange) ranges.get(series);
		double[] values = new double[range.getRowCount() * range.getColumnCount()];
		int i = 0;
		for (int r = range.getFirstRow(); r <= range.getLastRow(); r++) {
			for (int c = range.getFirstColumn(); c <= range.getLastColumn(); c++) {
				Cell cell = sheet.getCell(r, c);
				values[i++] = CellTypes.isNumeric(cell.getType()) ? cell.getNumber() : 0.0D;
			}
		}
		return values;
	}
}
