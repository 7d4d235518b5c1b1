package com.tf.cvcalc.view;

import com.tf.cvcalc.base.format.CellFormat;
import com.tf.cvcalc.doc.util.Cell;

/** The value and format of the cell a CellPainter paints. */
class CellState {
	Cell info;
	CellFormat style;

	CellState(Cell info, CellFormat style) {
		update(info, style);
	}

	void update(Cell info, CellFormat style) {
		this.info = info;
		this.style = style;
	}
}
