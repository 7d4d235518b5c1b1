package com.tf.cvcalc.doc.util;

import com.tf.cvcalc.base.util.CellTypes;
import com.tf.cvcalc.doc.Workbook;

/**
 * One cell's value: its type (CellTypes), its number, or the index of its string in the
 * workbook's string table, and the index of its format.
 */
public class Cell {
	private int type;
	private double number;
	private int valueIndex;
	private short formatIndex;
	private boolean alwaysShown;

	/**
	 * @param valueIndex index of the string (strings and error texts) in Workbook.getString
	 * @param alwaysShown the number format gives zero a section of its own, so a zero shows even
	 *            where the sheet hides zeros
	 */
	public Cell(int type, double number, int valueIndex, short formatIndex, boolean alwaysShown) {
		this.type = type;
		this.number = number;
		this.valueIndex = valueIndex;
		this.formatIndex = formatIndex;
		this.alwaysShown = alwaysShown;
	}

	public int getType() {
		return type;
	}

	public double getNumber() {
		return number;
	}

	public int getValueIndex() {
		return valueIndex;
	}

	/** Returns the index of the cell's format in Workbook's format list; -1 for no cell. */
	public short getFormatIndex() {
		return formatIndex;
	}

	public boolean isAlwaysShown() {
		return alwaysShown;
	}

	/** Whether the cell holds no value (only a format). */
	public boolean isBlank() {
		return type == CellTypes.EMPTY;
	}

	public boolean hasText() {
		return type == CellTypes.STRING;
	}

	/** Returns the characters of a string cell. */
	public char[] getChars(Workbook workbook) {
		return workbook.getString(valueIndex).toCharArray();
	}
}
