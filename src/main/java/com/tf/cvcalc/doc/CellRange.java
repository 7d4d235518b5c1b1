package com.tf.cvcalc.doc;

/**
 * A rectangular range of cells, rows and columns both inclusive and 0-based.
 */
public class CellRange implements CellArea, Cloneable {
	private int firstRow;
	private int firstColumn;
	private int lastRow;
	private int lastColumn;

	public CellRange() {
	}

	public CellRange(int firstRow, int firstColumn, int lastRow, int lastColumn) {
		setBounds(firstRow, firstColumn, lastRow, lastColumn);
	}

	public void setBounds(int firstRow, int firstColumn, int lastRow, int lastColumn) {
		this.firstRow = firstRow;
		this.firstColumn = firstColumn;
		this.lastRow = lastRow;
		this.lastColumn = lastColumn;
	}

	public int getFirstRow() {
		return firstRow;
	}

	public int getFirstColumn() {
		return firstColumn;
	}

	public int getLastRow() {
		return lastRow;
	}

	public int getLastColumn() {
		return lastColumn;
	}

	public int getRowCount() {
		return lastRow - firstRow + 1;
	}

	public int getColumnCount() {
		return lastColumn - firstColumn + 1;
	}

	public boolean containsRow(int row) {
		return row >= firstRow && row <= lastRow;
	}

	public boolean containsColumn(int column) {
		return column >= firstColumn && column <= lastColumn;
	}

	/** Whether the whole area lies inside this range. */
	public boolean contains(CellArea area) {
		return area.getFirstRow() >= firstRow && area.getFirstRow() + area.getRowCount() - 1 <= lastRow
				&& area.getFirstColumn() >= firstColumn && area.getFirstColumn() + area.getColumnCount() - 1 <= lastColumn;
	}

	public boolean intersects(CellRange range) {
		return intersects(range.firstRow, range.firstColumn, range.lastRow, range.lastColumn);
	}

	public boolean intersects(int firstRow, int firstColumn, int lastRow, int lastColumn) {
		return firstRow <= this.lastRow && lastRow >= this.firstRow
				&& firstColumn <= this.lastColumn && lastColumn >= this.firstColumn;
	}

	/** Sets this range to a intersected with b; returns false, leaving the range unchanged, when they do not meet. */
	public boolean setToIntersection(CellRange a, CellRange b) {
		if (!a.intersects(b)) {
			return false;
		}
		setBounds(Math.max(a.firstRow, b.firstRow), Math.max(a.firstColumn, b.firstColumn),
				Math.min(a.lastRow, b.lastRow), Math.min(a.lastColumn, b.lastColumn));
		return true;
	}

	/** Shrinks this range to its intersection with range; see setToIntersection. */
	public boolean intersect(CellRange range) {
		return setToIntersection(this, range);
	}

	/** Grows this range to the smallest range that holds both. */
	public void merge(CellRange range) {
		setBounds(Math.min(firstRow, range.firstRow), Math.min(firstColumn, range.firstColumn),
				Math.max(lastRow, range.lastRow), Math.max(lastColumn, range.lastColumn));
	}

	public Object clone() {
		return new CellRange(firstRow, firstColumn, lastRow, lastColumn);
	}
}
