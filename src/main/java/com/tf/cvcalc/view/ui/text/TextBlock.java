package com.tf.cvcalc.view.ui.text;

import java.awt.Insets;

/**
 * Laid-out text: its lines, their extents unrotated and rotated, and its rotation.
 */
public class TextBlock {
	TextLine[] lines;
	float totalWidth;
	int totalHeight;
	/** The rotation as the cell format gives it (0 none, 1-90 up, 91-180 down, 255 stacked). */
	short rotation;
	/** The scale (cell size) the block was laid out at. */
	float scale;
	/** The width the lines were laid out in. */
	float layoutWidth;
	private Insets borderInfo;
	private TextCursor cursor;
	private boolean overflow;
	private int textWidth;
	private int textHeight;

	TextBlock(TextLine[] lines, float totalWidth, int totalHeight, short rotation, float scale, float layoutWidth,
			Insets borderInfo, TextCursor cursor) {
		this.lines = lines;
		this.layoutWidth = layoutWidth;
		this.totalWidth = totalWidth;
		this.totalHeight = totalHeight;
		this.rotation = rotation;
		this.scale = scale;
		this.borderInfo = borderInfo;
		this.cursor = cursor;
		updateLayout();
	}

	/** Returns the width of the block as drawn (rotated, with the cursor offset), rounded up. */
	public int getTextWidth() {
		return textWidth;
	}

	/** Returns the height of the block as drawn (rotated, with the cursor offset), rounded up. */
	public int getTextHeight() {
		return textHeight;
	}

	/** Returns the advance of the widest line, unrotated. */
	public float getTotalWidth() {
		return totalWidth;
	}

	/** Returns the height of all lines, unrotated. */
	public int getTotalHeight() {
		return totalHeight;
	}

	/** Returns the margin kept between the text and the cell's left and right edges. */
	public Insets getBorderInfo() {
		return borderInfo;
	}

	public int getLineCount() {
		return lines.length;
	}

	public TextLine[] getLines() {
		return lines;
	}

	/** Returns the angle (radians, 0 to pi/2) between the baseline and the horizontal. */
	public double getWidthAngle() {
		return isTurned() ? Math.toRadians(Math.abs(getDegrees())) : 0;
	}

	/** Returns the angle (radians) between the line stacking direction and the horizontal. */
	public double getHeightAngle() {
		return Math.PI / 2 - getWidthAngle();
	}

	/** Returns the rotation, or null for text that is not rotated. */
	public Short getRotation() {
		return rotation == 0 ? null : new Short(rotation);
	}

	/** Returns the pen position, or null when the text stays where it was built. */
	public TextCursor getTextCursor() {
		return cursor;
	}

	/** Marks the block as the "####" shown for a number too wide for its cell. */
	public void setOverflow(boolean overflow) {
		this.overflow = overflow;
	}

	public boolean isOverflow() {
		return overflow;
	}

	/** Whether the text is wider than the width it was laid out in, so it reaches over its neighbours. */
	public boolean isOverflowing() {
		return totalWidth > layoutWidth;
	}

	/** Works out the drawn extents again, after the cursor has moved. */
	public void updateLayout() {
		float width = totalWidth + (cursor == null ? 0 : cursor.offset);
		double widthAngle = getWidthAngle();
		double heightAngle = getHeightAngle();
		textWidth = (int) Math.ceil(width * Math.cos(widthAngle) + totalHeight * Math.cos(heightAngle) - 0.001);
		textHeight = (int) Math.ceil(width * Math.sin(widthAngle) + totalHeight * Math.sin(heightAngle) - 0.001);
	}

	/** Whether the lines are turned: rotated, but not stacked. */
	boolean isTurned() {
		return rotation != 0 && rotation != 255;
	}

	/** Returns the counter-clockwise angle in degrees: 1-90 up, 91-180 down as -1 to -90. */
	int getDegrees() {
		return rotation <= 90 ? rotation : 90 - rotation;
	}
}
