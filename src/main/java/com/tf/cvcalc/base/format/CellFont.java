package com.tf.cvcalc.base.format;

/**
 * One font of the workbook's font list, as the book stores it.
 */
public class CellFont {
	private String name;
	private float size;
	private int style;
	private boolean underline;
	private boolean strikeout;
	private short colorIndex;

	/**
	 * @param size the size in points
	 * @param style java.awt.Font style bits (PLAIN, BOLD, ITALIC)
	 * @param colorIndex palette index of the text colour (64 = automatic)
	 */
	public CellFont(String name, float size, int style, boolean underline, boolean strikeout, short colorIndex) {
		this.name = name;
		this.size = size;
		this.style = style;
		this.underline = underline;
		this.strikeout = strikeout;
		this.colorIndex = colorIndex;
	}

	public String getName() {
		return name;
	}

	/** Returns the size in points. */
	public float getSize() {
		return size;
	}

	/** Returns the java.awt.Font style bits. */
	public int getStyle() {
		return style;
	}

	public boolean isUnderline() {
		return underline;
	}

	public boolean isStrikeout() {
		return strikeout;
	}

	public short getColorIndex() {
		return colorIndex;
	}

	public boolean equals(Object o) {
		if (!(o instanceof CellFont)) {
			return false;
		}
		CellFont f = (CellFont) o;
		return name.equals(f.name) && size == f.size && style == f.style && underline == f.underline
				&& strikeout == f.strikeout && colorIndex == f.colorIndex;
	}

	public int hashCode() {
		return name.hashCode() * 31 + Float.floatToIntBits(size) + style;
	}
}
