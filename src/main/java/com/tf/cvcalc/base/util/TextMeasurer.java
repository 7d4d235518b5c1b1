package com.tf.cvcalc.base.util;

/**
 * Something that measures cell text: row heights and column widths.
 */
public interface TextMeasurer {
}
