package com.tf.cvcalc.view;

import java.awt.Cursor;

/** The mouse cursors of the sheet view. */
public class Cursors {
	/** Over a header cell. */
	public static final Cursor HEADER = Cursor.getPredefinedCursor(Cursor.HAND_CURSOR);

	public static final Cursor DEFAULT_CURSOR = Cursor.getDefaultCursor();
}
