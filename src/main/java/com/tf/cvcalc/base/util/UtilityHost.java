package com.tf.cvcalc.base.util;

/**
 * A host of the window's utilities.
 */
public interface UtilityHost {
}
