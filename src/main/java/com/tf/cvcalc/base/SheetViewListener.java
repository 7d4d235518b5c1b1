package com.tf.cvcalc.base;

/**
 * A listener for the property events of a sheet view.
 */
public interface SheetViewListener extends java.beans.PropertyChangeListener {
}
