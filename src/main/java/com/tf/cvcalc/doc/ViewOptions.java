package com.tf.cvcalc.doc;

/**
 * The workbook's view options: whether sheet tabs and comment marks are shown.
 */
public class ViewOptions {
	private boolean sheetTabVisible = true;
	private boolean commentsHidden;

	public boolean isSheetTabVisible() {
		return sheetTabVisible;
	}

	public boolean isCommentsHidden() {
		return commentsHidden;
	}

	public void setSheetTabVisible(boolean sheetTabVisible) {
		this.sheetTabVisible = sheetTabVisible;
	}

	// the tab area, as the sheet view's tab resizer reads it

	/** The widest the sheet tab area may be dragged, in points; 0 = no limit. */
	private int tabAreaWidth;

	public boolean hasTabAreaWidth() {
		return tabAreaWidth > 0;
	}

	public int getTabAreaWidth() {
		return tabAreaWidth;
	}
}
