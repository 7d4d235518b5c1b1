package com.tf.cvcalc.view;

/** One laid-out row of a pane: its index, top and height in pixels (top -1 when hidden). */
class CellBounds {
	int row;
	int y;
	int height;
}
