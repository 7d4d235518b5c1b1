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

	public void setShown(boolean sheetTabVisible, boolean commentsHidden) {
		this.sheetTabVisible = sheetTabVisible;
		this.commentsHidden = commentsHidden;
	}
}
