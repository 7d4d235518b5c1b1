package com.tf.cvcalc.base.format;

/**
 * Border constants of the cell formats (the painters use the values inline).
 */
public interface BorderConstants {
}
