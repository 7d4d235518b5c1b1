package com.tf.cvcalc.view.ui;

/**
 * The view of an embedded sheet's cells.
 */
public interface EmbeddedSheetView extends SheetView {
}
