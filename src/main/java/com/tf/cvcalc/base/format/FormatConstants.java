package com.tf.cvcalc.base.format;

/**
 * Constants of the cell formats (the painters use the values inline).
 */
public interface FormatConstants {
}
