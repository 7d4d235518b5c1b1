package com.tf.cvcalc.view.print;

/**
 * A print preview whose pages the mouse wheel scrolls.
 */
public abstract class PrintPreviewPane extends PreviewPane {
	/**
	 * Scrolls by one step in direction (1 down, -1 up); completeScroll moves a whole page.
	 */
	public abstract void scroll(boolean completeScroll, int direction);
}
