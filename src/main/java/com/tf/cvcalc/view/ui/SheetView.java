package com.tf.cvcalc.view.ui;

/**
 * The view of cells that a drawing shows.
 */
public interface SheetView {
}
