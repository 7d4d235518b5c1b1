package com.tf.cvcalc.view;

import com.tf.cvcalc.doc.CellRange;
import com.tf.cvcalc.doc.Sheet;

/** The pane a header or a tracker works for: its sheet and the cells it shows. */
public interface SheetViewListener {
	Sheet getSheet();

	CellRange getVisibleRange();
}
