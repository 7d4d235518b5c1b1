package com.tf.cvcalc.base;

/**
 * A component attached to a sheet pane.
 */
public interface SheetComponent {
}
