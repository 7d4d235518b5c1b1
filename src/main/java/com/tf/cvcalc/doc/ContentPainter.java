package com.tf.cvcalc.doc;

/**
 * A painter of a sheet's content (grid lines, print areas, page breaks).
 */
public interface ContentPainter {
}
