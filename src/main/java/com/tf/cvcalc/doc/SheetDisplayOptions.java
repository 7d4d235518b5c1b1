package com.tf.cvcalc.doc;

/**
 * A sheet's grid line options: whether horizontal and vertical grid lines are hidden.
 */
public class SheetDisplayOptions {
	private boolean gridlineOptions;
	private int horizontalGridHidden;
	private int verticalGridHidden;

	/** Whether the sheet sets its grid lines apart from the "show grid lines" switch. */
	public boolean hasGridlineOptions() {
		return gridlineOptions;
	}

	/** Returns more than 0 when horizontal grid lines are hidden. */
	public int getHorizontalGridHidden() {
		return horizontalGridHidden;
	}

	/** Returns more than 0 when vertical grid lines are hidden. */
	public int getVerticalGridHidden() {
		return verticalGridHidden;
	}

	public void setGridHidden(int horizontalGridHidden, int verticalGridHidden) {
		gridlineOptions = true;
		this.horizontalGridHidden = horizontalGridHidden;
		this.verticalGridHidden = verticalGridHidden;
	}

	/** Returns the pixels kept free between a cell's text and its side edges. */
	public short getPadding() {
		return 2;
	}
}
