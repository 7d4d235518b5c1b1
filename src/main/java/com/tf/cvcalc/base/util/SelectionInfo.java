package com.tf.cvcalc.base.util;

/**
 * The selection state a sheet view hands over.
 */
public interface SelectionInfo {
}
