package com.tf.cvcalc.base.format;

/**
 * Flag constants of the cell formats (the painters use the values inline).
 */
public interface FormatFlags {
}
