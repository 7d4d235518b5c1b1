package com.tf.cvcalc.view;

/** Thrown when a cell of a merged region is to be painted on its own. */
public class InvalidCellException extends RuntimeException {
	public InvalidCellException(int row, int column) {
		super("covered cell " + row + "," + column + " painted alone");
	}
}
