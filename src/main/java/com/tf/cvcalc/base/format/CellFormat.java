package com.tf.cvcalc.base.format;

/**
 * The resolved style of a cell (an XF record): number format, font, fill, borders and alignment.
 * Horizontal alignments: 0 general, 0x800000 left, 0x1000000 centre, 0x2000000 right,
 * 0x4000000 fill (single line), 0x8000000 justify (wraps), 0x10000000 centre across the
 * following empty cells, 0x20000000 distributed (wraps). Vertical: 0x40000 top, 0x80000 centre,
 * 0x100000 bottom, 0x200000 justify, 0x400000 distributed (both wrap). Rotation as in xls: 0 none,
 * 1-90 up, 91-180 down, 255 stacked.
 */
public class CellFormat implements Cloneable {
	private boolean empty;
	private boolean merged;
	private CellFormat mergedFormat;
	private String numberFormat = "General";
	private short fontIndex;
	private byte pattern;
	private short foregroundColor = 64;
	private short backgroundColor = 65;
	private byte[] borderStyles = new byte[5];
	private byte[] borderColors = { 64, 64, 64, 64, 64 };
	private byte diagonalType;
	private int horizontalAlignment;
	private int verticalAlignment = 0x100000;
	private byte indentLevel;
	private short rotation;
	private boolean wrapText;
	private int textFlags;
	private byte textDirection;

	/** Side indexes of setBorder. */
	public static final int TOP = 0, BOTTOM = 1, LEFT = 2, RIGHT = 3, DIAGONAL = 4;

	/** A format for a cell record; empty is true only for the format of a cell that does not exist. */
	public CellFormat(boolean empty) {
		this.empty = empty;
	}

	/** Whether text is rotated at all (any rotation but 0, stacked included). */
	public static boolean isVerticalRotation(short rotation) {
		return rotation != 0;
	}

	/** Whether the letters are stacked one above the other. */
	public static boolean isStackedRotation(short rotation) {
		return rotation == 255;
	}

	/** Whether a laid-out text block's rotation (null = not rotated) is rotated. */
	public static boolean isVertical(Short rotation) {
		return rotation != null && isVerticalRotation(rotation.shortValue());
	}

	/** Whether this is the format of a cell that does not exist. */
	public boolean isEmpty() {
		return empty;
	}

	/** Whether the cell lies in a merged region. */
	public boolean isMerged() {
		return merged;
	}

	/** Returns this format as worn by a cell of a merged region. */
	public CellFormat getMergedFormat() {
		if (mergedFormat == null) {
			try {
				mergedFormat = (CellFormat) clone();
			} catch (CloneNotSupportedException e) {
				throw new InternalError();
			}
			mergedFormat.merged = true;
			mergedFormat.mergedFormat = mergedFormat;
		}
		return mergedFormat;
	}

	/** Returns the number format string, as Excel writes it ("General", "0.00", "d-mmm-yy"). */
	public String getNumberFormat() {
		return numberFormat;
	}

	public void setNumberFormat(String numberFormat) {
		this.numberFormat = numberFormat;
	}

	public short getFontIndex() {
		return fontIndex;
	}

	public void setFontIndex(short fontIndex) {
		this.fontIndex = fontIndex;
	}

	/** Returns the fill pattern, 0 = none, 1 = solid. */
	public byte getPattern() {
		return pattern;
	}

	public short getForegroundColor() {
		return foregroundColor;
	}

	public short getBackgroundColor() {
		return backgroundColor;
	}

	public void setFill(byte pattern, short foregroundColor, short backgroundColor) {
		this.pattern = pattern;
		this.foregroundColor = foregroundColor;
		this.backgroundColor = backgroundColor;
	}

	/** Sets one side's line style (0 = none, xls line styles 1-13) and palette colour (as a byte, like grid and tab colours). */
	public void setBorder(int side, byte style, byte color) {
		borderStyles[side] = style;
		borderColors[side] = color;
	}

	/** Sets which diagonals are drawn: 1 down, 2 up, 3 both. */
	public void setDiagonalType(byte diagonalType) {
		this.diagonalType = diagonalType;
	}

	/** Whether any side or diagonal has a line. */
	public boolean hasBorders() {
		for (int i = 0; i < borderStyles.length; i++) {
			if (borderStyles[i] != 0) {
				return true;
			}
		}
		return false;
	}

	/** Returns non-zero when the cell has a left or right line, which hides the separator beside it. */
	public byte getBorder() {
		return (byte) (borderStyles[LEFT] | borderStyles[RIGHT]);
	}

	public byte getTopBorderStyle() {
		return borderStyles[TOP];
	}

	public byte getBottomBorderStyle() {
		return borderStyles[BOTTOM];
	}

	public byte getLeftBorderStyle() {
		return borderStyles[LEFT];
	}

	public byte getRightBorderStyle() {
		return borderStyles[RIGHT];
	}

	public byte getDiagonalStyle() {
		return borderStyles[DIAGONAL];
	}

	public byte getTopBorderColor() {
		return borderColors[TOP];
	}

	public byte getBottomBorderColor() {
		return borderColors[BOTTOM];
	}

	public byte getLeftBorderColor() {
		return borderColors[LEFT];
	}

	public byte getRightBorderColor() {
		return borderColors[RIGHT];
	}

	public byte getDiagonalColor() {
		return borderColors[DIAGONAL];
	}

	public byte getDiagonalType() {
		return diagonalType;
	}

	public int getHorizontalAlignment() {
		return horizontalAlignment;
	}

	public int getVerticalAlignment() {
		return verticalAlignment;
	}

	public byte getIndentLevel() {
		return indentLevel;
	}

	public short getRotation() {
		return rotation;
	}

	public boolean isWrapText() {
		return wrapText;
	}

	public void setAlignment(int horizontalAlignment, int verticalAlignment, byte indentLevel, short rotation, boolean wrapText) {
		this.horizontalAlignment = horizontalAlignment;
		this.verticalAlignment = verticalAlignment;
		this.indentLevel = indentLevel;
		this.rotation = rotation;
		this.wrapText = wrapText;
	}

	/** Returns the text flags: 1 = shrink to fit. */
	public int getTextFlags() {
		return textFlags;
	}

	/** Returns the reading order: 0 by context, 1 left to right, 2 right to left. */
	public byte getTextDirection() {
		return textDirection;
	}

	public void setText(int textFlags, byte textDirection) {
		this.textFlags = textFlags;
		this.textDirection = textDirection;
	}
}
