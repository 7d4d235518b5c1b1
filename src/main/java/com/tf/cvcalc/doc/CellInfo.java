package com.tf.cvcalc.doc;

import com.tf.cvcalc.doc.util.Cell;

/**
 * The record of one row: its cells, height, hidden state and outline level, and whether it is
 * the summary row of a collapsed group.
 */
public class CellInfo {
	private static final Cell[] NO_CELLS = new Cell[0];
	private Cell[] cells = NO_CELLS;
	private int firstColumn = -1;
	private int lastColumn = -1;
	private int height = -1;
	private boolean hidden;
	private int outlineLevel;
	private boolean collapsed;

	/** Returns the cell at column; a column without a cell gives an empty cell. */
	public Cell getCell(int column) {
		if (column < 0 || column >= cells.length || cells[column] == null) {
			return Sheet.EMPTY_CELL;
		}
		return cells[column];
	}

	void setCell(int column, Cell cell) {
		if (column >= cells.length) {
			Cell[] grown = new Cell[column + 1];
			System.arraycopy(cells, 0, grown, 0, cells.length);
			cells = grown;
		}
		cells[column] = cell;
		if (firstColumn < 0 || column < firstColumn) {
			firstColumn = column;
		}
		lastColumn = Math.max(lastColumn, column);
	}

	/** Returns the first column with a cell, -1 for none. */
	public int getFirstColumn() {
		return firstColumn;
	}

	/** Returns the last column with a cell, -1 for none. */
	public int getLastColumn() {
		return lastColumn;
	}

	/** Returns the height in pixels at 100 %, -1 for the sheet's default. */
	public int getHeight() {
		return height;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public boolean isHidden() {
		return hidden;
	}

	public void setHidden(boolean hidden) {
		this.hidden = hidden;
	}

	public int getOutlineLevel() {
		return outlineLevel;
	}

	public void setOutlineLevel(int outlineLevel) {
		this.outlineLevel = outlineLevel;
	}

	/** Whether the group this row is the summary row of is collapsed. */
	public boolean isCollapsed() {
		return collapsed;
	}

	public void setCollapsed(boolean collapsed) {
		this.collapsed = collapsed;
	}
}
