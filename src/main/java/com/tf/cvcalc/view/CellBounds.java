package com.tf.cvcalc.view;

/**
 * One laid-out row of a pane: its index, top and height in pixels (top -1 when hidden); for a
 * rectangle of the pane (SheetPane.toCellBounds), also the column at its left edge, its left and width.
 */
class CellBounds {
	int row;
	int y;
	int height;
	int column;
	int x;
	int width;
}
