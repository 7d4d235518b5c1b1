package com.tf.cvcalc.doc;

/** A rectangle by its four edges, in its owner's units (a chart viewport's are columns and rows). */
public class PixelBounds {
	private final int left;
	private final int top;
	private final int right;
	private final int bottom;

	public PixelBounds(int left, int top, int right, int bottom) {
		this.left = left;
		this.top = top;
		this.right = right;
		this.bottom = bottom;
	}

	public int getLeft() {
		return left;
	}

	public int getTop() {
		return top;
	}

	public int getRight() {
		return right;
	}

	public int getBottom() {
		return bottom;
	}
}
