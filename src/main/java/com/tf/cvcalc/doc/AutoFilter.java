package com.tf.cvcalc.doc;

import java.util.HashMap;

import com.tf.cvcalc.base.util.CellTypes;
import com.tf.cvcalc.doc.util.Cell;

/**
 * The autofilter of a table: its range, whose first row is the header, and a filter on each column,
 * shown by a drop-down button on the column's header cell. A row below the header shows only if it
 * passes the filter of every column.
 */
public class AutoFilter {
	private final Sheet sheet;
	private final CellRange range;
	private final EmbeddedShape[] buttons;

	/** Puts a button on each column of the header of range into the sheet's drawing. */
	AutoFilter(Sheet sheet, CellRange range) {
		this.sheet = sheet;
		this.range = range;
		int row = range.getFirstRow();
		buttons = new EmbeddedShape[range.getColumnCount()];
		for (int i = 0; i < buttons.length; i++) {
			int column = range.getFirstColumn() + i;
			ShapeAnchor anchor = new ShapeAnchor(row, 0, column, 0, row + 1, 0, column + 1, 0);
			buttons[i] = new EmbeddedShape(anchor, anchor.getBounds(sheet, 1.0F), new AutoFilterColumn(this, column));
			sheet.getShapeList().add(buttons[i]);
		}
	}

	/** Returns the text a cell shows, null when it shows none. */
	private String getText(Cell cell) {
		char[] text = sheet.getCellText(cell, (short) 0);
		return text == null || text.length == 0 ? null : new String(text);
	}

	/** Whether the row passes the filter of each column but skipped (null skips none). */
	private boolean passes(int row, AutoFilterColumn skipped) {
		for (int i = 0; i < buttons.length; i++) {
			AutoFilterColumn column = (AutoFilterColumn) buttons[i].getContent();
			if (column != skipped && !column.passes(getText(sheet.getCell(row, column.getColumn())))) {
				return false;
			}
		}
		return true;
	}

	/** Returns the texts the column shows in the rows that the other columns' filters show. */
	FilterValues getFilterValues(AutoFilterColumn column) {
		HashMap texts = new HashMap();
		for (int r = range.getFirstRow() + 1; r <= range.getLastRow(); r++) {
			if (passes(r, column)) {
				Cell cell = sheet.getCell(r, column.getColumn());
				String text = getText(cell);
				texts.put(text, CellTypes.isNumeric(cell.getType()) ? (Object) new Double(cell.getNumber()) : text);
			}
		}
		return new FilterValues(texts);
	}

	/** Hides the rows below the header that fail a filter and shows the others; with filtered false shows them all. */
	void showRows(boolean filtered) {
		for (int r = range.getFirstRow() + 1; r <= range.getLastRow(); r++) {
			boolean hidden = filtered && !passes(r, null);
			if (hidden != sheet.isRowHidden(r)) {
				sheet.getOrCreateCellInfo(r).setHidden(hidden);
			}
		}
	}

	/** Takes the buttons out of the sheet's drawing and shows every row of the table. */
	void remove() {
		for (int i = 0; i < buttons.length; i++) {
			sheet.getShapeList().remove(buttons[i]);
		}
		showRows(false);
	}
}
