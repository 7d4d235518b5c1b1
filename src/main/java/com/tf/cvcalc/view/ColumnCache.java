package com.tf.cvcalc.view;

/** One laid-out column of a pane: its index, left edge and width in pixels (left -1 when hidden). */
class ColumnCache {
	int index;
	int x;
	int width;
}
