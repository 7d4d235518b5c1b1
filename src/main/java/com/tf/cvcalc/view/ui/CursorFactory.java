package com.tf.cvcalc.view.ui;

import java.awt.Cursor;

/** The mouse cursors of the view's controls. */
public class CursorFactory {
	/** The cursor over a bar that is dragged sideways to resize. */
	public static Cursor getResizeCursor() {
		return Cursor.getPredefinedCursor(Cursor.E_RESIZE_CURSOR);
	}
}
