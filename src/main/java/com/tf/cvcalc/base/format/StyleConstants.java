package com.tf.cvcalc.base.format;

/**
 * Style constants of the cell styles (the painters use the values inline).
 */
public interface StyleConstants {
}
