package com.tf.cvcalc.view;

import com.tf.cvcalc.doc.PageBreak;

/** Where a walk over the page-break lines of a sheet stands. */
public class GridLineCursor {
	int position;

	/** 0 for an automatic page break (or the end of the range), 1 for a manual one. */
	int breakType;

	/** Whether the step to this line came from the page size alone, so it may repeat. */
	boolean repeatable;

	/** The manual break at the line, with the cells it spans; null for a full-length automatic line. */
	PageBreak segment;

	/** Returns the border line style the line is drawn in: dotted for automatic, dashed for manual breaks. */
	int getLineStyle() {
		return breakType == 0 ? 4 : 3;
	}
}
