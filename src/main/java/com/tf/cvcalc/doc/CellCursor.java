package com.tf.cvcalc.doc;

import java.util.ArrayList;

/**
 * A sheet's selection: its ranges (the last one is the selected range), the active cell, and the
 * anchor range that a Shift extension starts from. Also used as a plain list of ranges.
 */
public class CellCursor implements Cloneable {
	private ArrayList ranges = new ArrayList();
	private int activeRow;
	private int activeColumn;
	private CellRange anchorRange = new CellRange();
	private int[] spreadCorner;
	private boolean editing;

	/** An empty cursor with the active cell at A1. */
	public CellCursor() {
	}

	/** A cursor selecting range, clipped to the sheet's limits, with the active cell at its top left. */
	public CellCursor(SheetLimits sheet, CellRange range) {
		CellRange clipped = new CellRange(0, 0, sheet.getMaxRow(), sheet.getMaxColumn());
		clipped.intersect(range);
		select(clipped.getFirstRow(), clipped.getFirstColumn(), clipped.getLastRow(), clipped.getLastColumn());
	}

	public int getActiveRow() {
		return activeRow;
	}

	public int getActiveColumn() {
		return activeColumn;
	}

	public void setActiveCell(int row, int column) {
		activeRow = row;
		activeColumn = column;
	}

	/** Returns the first row of the anchor range. */
	public int getAnchorRow() {
		return anchorRange.getFirstRow();
	}

	public CellRange getAnchorRange() {
		return anchorRange;
	}

	/** Returns the cell the last spread from the active cell reached, null before one; merged regions may widen the range past it. */
	public int[] getSpreadCorner() {
		return spreadCorner;
	}

	public void setSpreadCorner(int[] spreadCorner) {
		this.spreadCorner = spreadCorner;
	}

	/** Makes range the anchor again (select replaces it). */
	public void restoreRange(CellRange range) {
		anchorRange = (CellRange) range.clone();
	}

	public CellRange[] getRanges() {
		return (CellRange[]) ranges.toArray(new CellRange[ranges.size()]);
	}

	public int getRangeCount() {
		return ranges.size();
	}

	public CellRange getRange(int index) {
		return (CellRange) ranges.get(index);
	}

	/** Returns the range being selected: the last one. */
	public CellRange getSelectedRange() {
		return (CellRange) ranges.get(ranges.size() - 1);
	}

	/**
	 * Selects this one range; it also becomes the anchor. The active cell stays when it lies
	 * inside, and moves to the range's top left otherwise.
	 */
	public void select(int firstRow, int firstColumn, int lastRow, int lastColumn) {
		CellRange range = new CellRange(firstRow, firstColumn, lastRow, lastColumn);
		ranges.clear();
		ranges.add(range);
		anchorRange = (CellRange) range.clone();
		if (!range.containsRow(activeRow) || !range.containsColumn(activeColumn)) {
			setActiveCell(firstRow, firstColumn);
		}
	}

	/**
	 * Selects one range with the given active cell. Each bound comes with the absolute flag of
	 * its reference ($), which a selection does not need.
	 */
	public void select(int activeRow, int activeColumn, boolean absoluteFirstRow, int firstRow, boolean absoluteFirstColumn,
			int firstColumn, boolean absoluteLastRow, int lastRow, boolean absoluteLastColumn, int lastColumn) {
		select(firstRow, firstColumn, lastRow, lastColumn);
		setActiveCell(activeRow, activeColumn);
	}

	/** Adds a range that becomes the selected range; the flags are as in select. */
	public void addRange(boolean absoluteFirstRow, int firstRow, boolean absoluteFirstColumn, int firstColumn,
			boolean absoluteLastRow, int lastRow, boolean absoluteLastColumn, int lastColumn) {
		add(new CellRange(firstRow, firstColumn, lastRow, lastColumn));
	}

	/** Replaces the selection with range, keeping the anchor. */
	public void selectRange(CellRange range) {
		ranges.clear();
		ranges.add(range.clone());
	}

	/** Stretches the selected range over the anchor's rows and row. */
	public void extendToRow(int row) {
		CellRange range = getSelectedRange();
		range.setBounds(Math.min(anchorRange.getFirstRow(), row), range.getFirstColumn(),
				Math.max(anchorRange.getLastRow(), row), range.getLastColumn());
	}

	/** Stretches the selected range over the anchor's columns and column. */
	public void extendToColumn(int column) {
		CellRange range = getSelectedRange();
		range.setBounds(range.getFirstRow(), Math.min(anchorRange.getFirstColumn(), column),
				range.getLastRow(), Math.max(anchorRange.getLastColumn(), column));
	}

	/** Whether the active cell is being edited. */
	public boolean isEditing() {
		return editing;
	}

	public void add(CellRange range) {
		ranges.add(range.clone());
	}

	public void addAll(CellCursor cursor) {
		for (int i = 0; i < cursor.getRangeCount(); i++) {
			add(cursor.getRange(i));
		}
	}

	public Object clone() {
		CellCursor copy = new CellCursor();
		copy.addAll(this);
		copy.activeRow = activeRow;
		copy.activeColumn = activeColumn;
		copy.anchorRange = (CellRange) anchorRange.clone();
		copy.spreadCorner = spreadCorner;
		copy.editing = editing;
		return copy;
	}
}
